/*
 * List-backed TextSpinnerAdapter that hides the element at index skipCount. getCount is the size
 * minus one and getItem maps past that index, while getRawItem indexes the list directly.
 */
package proj.spinner;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import java.util.List;

public class ObjectListAdapter<T> extends TextSpinnerAdapter {

    public final List<T> items;

    public ObjectListAdapter(Context context, List<T> items, @ColorInt int textColor, @DrawableRes int drawableId, SpannableFactory spannableFactory, Alignment alignment) {
        super(context, textColor, drawableId, spannableFactory, alignment);
        this.items = items;
    }

    @Override
    public T getRawItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size() - 1;
    }

    @Override
    public T getItem(int position) {
        // Example: skipCount 0 on [a, b, c] yields b and c for positions 0 and 1.
        int realPosition = position >= skipCount ? position + 1 : position;
        return items.get(realPosition);
    }
}
