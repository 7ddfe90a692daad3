/*
 * Binds category rows that show a name and a Glide-loaded icon, and highlights the row at
 * selectedPosition. A tap does not move the highlight; it only reports the position to the
 * registered listener. Selection changes through setSelectedPosition, which stores the index and
 * rebinds every row.
 */
package picker;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvilio.passport.R;

import recycler.BaseRecyclerAdapter;
import recycler.ViewHolder;

import proj.http_retrofit.bean.ResCategory;

public class CategoryAdapter extends BaseRecyclerAdapter<ResCategory.Category, ViewHolder> {
    public CategoryClickListener listener;
    /**
     * Starts at -1, below every valid adapter position, so no row is highlighted until a selection
     * is set.
     */
    public int selectedPosition=-1;
    public CategoryAdapter() {
        super(R.layout.item_spectype);
    }

    @Override
    public void convert(final ViewHolder holder, ResCategory.Category category) {
        holder.setText(R.id.tv_title, category.name);
        Glide.with(context).load(category.icon).into((ImageView) holder.findView(R.id.iv_pic));
        TextView textView = (TextView) holder.findView(R.id.tv_title);
        // Both branches set text color and background, because a recycled view keeps whatever an
        // earlier bind left on it.
        if (selectedPosition == holder.getAdapterPosition()) {
            textView.setTextColor(Color.WHITE);
            holder.itemView
                    .setBackgroundResource(R.drawable.shape_colorprimary_rr8dp);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_r8dp_white);
            textView.setTextColor(0xFF9BA3B8);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onCategorySelected(holder.getAdapterPosition());
                }

            }
        });
    }

    /**
     * Fires the same callback a tap would, so code can select a category without user input; a
     * null listener is ignored.
     */
    public void notifyCategorySelected(int position){
        if (listener != null){
            listener.onCategorySelected(position);
        }
    }
    public void setListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    public interface CategoryClickListener {
        void onCategorySelected(int position);
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
