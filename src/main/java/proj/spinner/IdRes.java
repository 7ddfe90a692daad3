package proj.spinner;

import com.galvilio.passport.R;

public final class IdRes {
    /**
     * Id of the spinner item's text view.
     */
    public static final int textId = R.id.text_view_spinner;

    public IdRes() {
    }
}
