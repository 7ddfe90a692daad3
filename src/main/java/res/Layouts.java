package res;

import com.galvilio.passport.R;

/**
 * Layout ids used by the com.ng.common widgets.
 */
public final class Layouts {
    public static final int switcher_item = R.layout.switcher_item;
}
