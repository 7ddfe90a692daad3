package res;

import com.galvilio.passport.R;

/**
 * View ids of switcher_item, used by com.ng.common.widget.RelativeSwitcherView.
 */
public final class Ids {
    public static final int switcher_title = R.id.switcher_title;
    public static final int switcher_content = R.id.switcher_content;
}
