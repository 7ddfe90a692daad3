package proj.spinner;

import com.galvilio.passport.R;

public final class DimenRes {
    /**
     * Padding and text size of the spinner item.
     */
    public static final int dimenFirst = R.dimen.spinner_dimen_first;
    public static final int dimenSecond = R.dimen.spinner_dimen_second;

    public DimenRes() {
    }
}
