package res;

import com.galvilio.passport.R;

/**
 * Styleables of the com.ng.common custom views (declared in res/values/attrs.xml).
 */
public final class CustomViewAttrs {
    public static final int[] TypefaceTextView = R.styleable.TypefaceTextView;
    public static final int TypefaceTextView_typeface = R.styleable.TypefaceTextView_typeface;

    public static final int[] LeftDrawableNiceSpinner = R.styleable.LeftDrawableNiceSpinner;
    public static final int LeftDrawableNiceSpinner_leftDrawable = R.styleable.LeftDrawableNiceSpinner_leftDrawable;
}
