/*
 * Builds the Spannable from the item's toString, so the item must be non-null.
 */
package proj.spinner;

import android.text.Spannable;
import android.text.SpannableString;

public class ToStringSpannableFactory implements SpannableFactory {

    @Override
    public Spannable create(Object text) {
        return new SpannableString(text.toString());
    }
}
