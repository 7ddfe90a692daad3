/*
 * Turns one item into the Spannable text shown in a spinner row.
 */
package proj.spinner;

import android.text.Spannable;

public interface SpannableFactory<T> {
    Spannable create(T item);
}
