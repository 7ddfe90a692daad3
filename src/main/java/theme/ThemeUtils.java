/*
 * Resolves theme attributes from a view's XML and builds a context themed with the material
 * overlay plus any explicit view theme. wrapThemedContext calls resolveStyleId to find the
 * overlay, then resolveThemeStyle to find the theme it applies on top.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.galvilio.passport.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeUtils {
    public static final int[] THEME_ATTRS =
            new int[] {android.R.attr.theme, R.attr.theme};
    public static final int[] STYLE_ATTRS = new int[] {R.attr.materialThemeOverlay};

    public static int resolveThemeStyle(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, ThemeUtils.THEME_ATTRS);
        // Index 0 reads android:theme and index 1 the app theme attribute, in THEME_ATTRS order;
        // each defaults to 0.
        int androidTheme = array.getResourceId(0, 0);
        int appTheme = array.getResourceId(1, 0);
        array.recycle();
        // android:theme wins; if it is absent, the app attribute is returned, which is itself 0
        // when unset.
        if (androidTheme == 0) {
            return appTheme;
        }

        return androidTheme;
    }

    public static int resolveStyleId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, ThemeUtils.STYLE_ATTRS, defStyleAttr, defStyleRes);
        // 0 means no materialThemeOverlay came from the attributes, the default attribute or the
        // default style.
        int styleId = array.getResourceId(0, 0);
        array.recycle();
        return styleId;
    }


    public static Context wrapThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int styleId = ThemeUtils.resolveStyleId(context, attrs, defStyleAttr, defStyleRes);
        boolean alreadyThemed;
        // A wrapper already built from this overlay is reused rather than wrapped again.
        if((context instanceof ContextThemeWrapper) && styleId == ((ContextThemeWrapper)context).getThemeResId()) {
            alreadyThemed = true;
        }
        else {
            alreadyThemed = false;
        }

        // No overlay, or the context already carries it
        if((styleId == 0) || alreadyThemed) {
            return context;
        }

        Context themedContext = new ContextThemeWrapper(context, styleId);
        int themeId = ThemeUtils.resolveThemeStyle(context, attrs);
        if(themeId != 0) {
            // Passing force=true lets the explicit view theme override values the overlay set.
            themedContext.getTheme().applyStyle(themeId, true);
        }

        return themedContext;
    }


}
