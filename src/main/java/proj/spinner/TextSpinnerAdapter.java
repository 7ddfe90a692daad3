/*
 * Base spinner adapter that renders each visible item as a TextView row. Subclasses supply the
 * count and an item lookup that skips the skipCount position. getView turns that item into text
 * through the SpannableFactory, then applies the text colour and alignment. Rows are reused
 * through a ViewHolder stored in the view's tag.
 */
package proj.spinner;

import android.content.Context;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public abstract class TextSpinnerAdapter<T> extends BaseAdapter {
    /**
     * Index of the source item that subclass getCount and getItem leave out; 0 until setSkipCount
     * is called.
     */
    public int skipCount;

    public final SpannableFactory spannableFactory;
    public int backgroundRes;
    public int textColor;
    public final Alignment alignment;

    public TextSpinnerAdapter(Context context, @ColorInt int textColor, @DrawableRes int drawableId, SpannableFactory spannableFactory, Alignment alignment) {
        this.spannableFactory = spannableFactory;
        this.backgroundRes = drawableId;
        this.textColor = textColor;
        this.alignment = alignment;
    }

    /**
     * Returns the source item at a position with no skip applied.
     */
    public abstract T getRawItem(int position);

    public void setSkipCount(int count) {
        skipCount = count;
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract T getItem(int i);

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        TextView textView;
        if (view == null) {
            view = View.inflate(context, LayoutRes.itemLayout, null);
            textView = view.findViewById(IdRes.textId);
            // The background is set only when a row is inflated, so a reused row keeps the
            // drawable it was created with.
            textView.setBackground(ContextCompat.getDrawable(context, backgroundRes));
            view.setTag(new ViewHolder(textView));
        } else {
            ViewHolder holder = (ViewHolder) view.getTag();
            textView = holder.textView;
        }
        // getItem, not getRawItem, is used here, so the text follows the skipped-position mapping.
        Spannable spannable = spannableFactory.create(getItem(position));
        textView.setText(spannable);
        textView.setTextColor(textColor);
        applyAlignment(textView);
        return view;
    }

    public final void applyAlignment(TextView textView) {
        int gravity = 0;
        switch (alignment) {
            case START:
                gravity = Gravity.START;
                break;
            case CENTER:
                // CENTER returns early with CENTER_HORIZONTAL; START and END fall through to the
                // shared setGravity call below.
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                return;
            case END:
                gravity = Gravity.END;
                break;
        }
        textView.setGravity(gravity);
    }


    public static class ViewHolder {

        public TextView textView;

        public ViewHolder(TextView textView) {
            this.textView = textView;
        }
    }

}
