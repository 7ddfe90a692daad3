/*
 * Lists purchasable goods as price cards and highlights the card at selectedPosition. A tap moves
 * the highlight by redrawing the old and new rows, then reports the position to the listener.
 * setSelectedPosition only stores the index, which takes effect the next time rows are bound.
 */
package picker;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.galvilio.passport.R;

import recycler.BaseRecyclerAdapter;
import recycler.ViewHolder;

import proj.http_retrofit.bean.ResGoodsList;

public class PriceAdapter extends BaseRecyclerAdapter<ResGoodsList.Good, ViewHolder> {
    public PriceClickListener listener;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Defaults to 0, so the first card is highlighted before any tap.
     */
    public int selectedPosition = 0;

    public PriceAdapter() {
        super(R.layout.item_price);
    }

    @Override
    public void convert(final ViewHolder holder, final ResGoodsList.Good good) {
        // For a sale price of 19.9 this yields "¥19.9", with the currency sign at 70% size and the
        // digits bold.
        SpannableString content = new SpannableString("¥" + good.salePrice);
        content.setSpan(new RelativeSizeSpan(0.7f), 0, 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setSpan(new StyleSpan(Typeface.BOLD), 1, content.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_price, content);
        holder.setText(R.id.tv_title, good.name);
        // The original price, prefixed with its label and currency sign, is struck through along
        // its whole length.
        SpannableString spannableString = new SpannableString("原价¥" + good.price);
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_origin_price, spannableString);
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.findView(R.id.csl_content).setBackgroundResource(R.drawable.shape_r12dp_f1f7ff);
        }else {
            holder.findView(R.id.csl_content).setBackgroundResource(R.drawable.shape_r12dp_f8f8fa);
        }
        // Only an isRecommend value of 1 shows the tv_chaozhi badge; any other value hides it.
        if (good.isRecommend == 1) {
            holder.setVisible(R.id.tv_chaozhi, true);
        } else {
            holder.setVisible(R.id.tv_chaozhi, false);
        }
        holder.findView(R.id.csl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old row must be notified before the index changes; otherwise it would keep
                // the highlighted background.
                notifyItemChanged(selectedPosition);
                selectedPosition = holder.getAdapterPosition();
                notifyItemChanged(selectedPosition);
                listener.onPriceSelected(holder.getAdapterPosition());
            }
        });
    }

    public void setListener(PriceClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public interface PriceClickListener {
        void onPriceSelected(int position);
    }
}
