package proj.spinner;

import com.galvilio.passport.R;

public final class LayoutRes  {
    /**
     * Layout of one spinner item.
     */
    public static final int itemLayout = R.layout.spinner_list_item;

    public LayoutRes() {
    }
}
