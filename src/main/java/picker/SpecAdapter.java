/*
 * Lists photo specs, each with a title and a description line, and reports taps to the listener by
 * adapter position.
 */
package picker;

import android.text.TextUtils;
import android.view.View;

import com.galvilio.passport.R;

import recycler.BaseRecyclerAdapter;
import recycler.ViewHolder;

import proj.http_retrofit.bean.ResSpecs;

public class SpecAdapter extends BaseRecyclerAdapter<ResSpecs.Spec, ViewHolder> {
    public SpecClickListener listener;

    public SpecAdapter() {
        super(R.layout.item_spec);
    }

    @Override
    public void convert(final ViewHolder holder, ResSpecs.Spec spec) {
        holder.setText(R.id.tv_title, spec.getTitle());
        String desc;
        // Specs flagged isZdy show their dimension text unchanged; all others get a composed line
        // with units.
        if (spec.isZdy()) {
            desc = spec.getDimension();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // With dimension "A", pixel "B" and size "C" this builds "Apx | Bmm | Ckb"; an empty
            // or null size drops the last part and leaves "Apx | Bmm ".
            stringBuilder.append(spec.getDimension())
                    .append("px | ")
                    .append(spec.getPixel())
                    .append("mm ");
            if (!TextUtils.isEmpty(spec.getSize())) {
                stringBuilder.append("| ")
                        .append(spec.getSize())
                        .append("kb");
            }
            desc = stringBuilder.toString();
        }
        holder.setText(R.id.tv_desc, desc);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when tapped, so it stays current after other rows move.
                listener.onSpecSelected(holder.getAdapterPosition());
            }
        });
    }

    public void setListener(SpecClickListener listener) {
        this.listener = listener;
    }

    public interface SpecClickListener {
        void onSpecSelected(int position);
    }
}
