package app.ids;

import com.galvilio.passport.R;

/**
 * Attribute ids read by theme.ThemeUtils: the app "theme" attribute (from AppCompat) and the
 * theme overlay attribute declared in res/values/attrs.xml.
 */
public final class AttrIds {
    public static final int theme = R.attr.theme;
    public static final int themeOverlay = R.attr.materialThemeOverlay;
}
