package proj.spinner;

import com.galvilio.passport.R;

public final class ColorRes {
   /**
    * Text colour and background colour of the spinner item.
    */
   public static  final int colorFirst = R.color.spinner_color_first;
   public static final int colorSecond = R.color.spinner_color_second;

    public ColorRes() {
    }
}
