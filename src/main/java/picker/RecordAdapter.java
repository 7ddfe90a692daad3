/*
 * Lists photo records with title, message and date, and forwards the adapter position of a tapped
 * row to the registered listener. It keeps no selection state.
 */
package picker;

import android.view.View;

import com.galvilio.passport.R;

import entity.PhotoRecord;

import recycler.BaseRecyclerAdapter;
import recycler.ViewHolder;

public class RecordAdapter extends BaseRecyclerAdapter<PhotoRecord, ViewHolder> {

    public RecordClickListener listener;

    public RecordAdapter() {
        super(R.layout.item_order);
    }

    @Override
    public void convert(final ViewHolder holder, PhotoRecord photoRecord) {
        holder.setText(R.id.tv_title, photoRecord.title);
        holder.setText(R.id.tv_desc, photoRecord.message);
        holder.setText(R.id.tv_date, photoRecord.date);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so it stays
                // correct after rows are inserted or removed.
                listener.onRecordSelected(holder.getAdapterPosition());
            }
        });
    }

    public void setListener(RecordClickListener listener) {
        this.listener = listener;
    }

    public interface RecordClickListener {
        void onRecordSelected(int position);
    }


}
