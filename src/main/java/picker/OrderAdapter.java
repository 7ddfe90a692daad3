package picker;

import android.view.View;

import com.galvilio.passport.R;

import entity.PhotoRecord;

import recycler.BaseRecyclerAdapter;
import recycler.ViewHolder;

public class OrderAdapter extends BaseRecyclerAdapter<PhotoRecord, ViewHolder> {

    public OrderClickListener listener;

    public OrderAdapter() {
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
                // listener has no null check here, so set it before rows can be clicked. The
                // position is taken at click time to follow item moves.
                listener.onOrderSelected(holder.getAdapterPosition());
            }
        });
    }

    public void setListener(OrderClickListener listener) {
        this.listener = listener;
    }

    public interface OrderClickListener {
        void onOrderSelected(int position);
    }


}
