/*
 * Shows a ListAdapter's items in a TextSpinnerAdapter with one position hidden. getCount reports
 * one fewer than the adapter, and getItem shifts positions at or past skipCount up by one.
 * getRawItem reads the unshifted position.
 */
package proj.spinner;

import android.content.Context;
import android.widget.ListAdapter;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

public class ListAdapterWrapper extends TextSpinnerAdapter {

    public final ListAdapter adapter;

    public ListAdapterWrapper(Context context, ListAdapter adapter, @ColorInt int textColor, @DrawableRes int drawableId, SpannableFactory spannableFactory, Alignment alignment) {
        super(context, textColor, drawableId, spannableFactory, alignment);
        this.adapter = adapter;
    }

    @Override
    public Object getRawItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public int getCount() {
        return adapter.getCount() - 1;
    }

    @Override
    public Object getItem(int position) {
        // Example: skipCount 1 on 4 items maps positions 0, 1, 2 to 0, 2, 3.
        int realPosition = position >= skipCount ? position + 1 : position;
        return adapter.getItem(realPosition);
    }
}
