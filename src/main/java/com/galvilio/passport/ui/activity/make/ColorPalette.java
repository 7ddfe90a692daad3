/*
 * Holds one shared, static list of seven colour entries, built once when the class loads, each
 * with equal fill and stroke values. Helpers return the first entry, find the first entry whose
 * selected flag is set, and reset every selected flag. Selection lives on the shared ColorItem
 * objects, so a flag set by one caller is seen by every other reader. Calling clearSelection
 * before marking an item keeps at most one entry selected.
 */
package com.galvilio.passport.ui.activity.make;

import java.util.ArrayList;
import java.util.List;

public class ColorPalette {
    /**
     * This field is public and mutable, and getColors returns this same list, so callers that add,
     * remove or reorder entries change it for every other user.
     */
    public static List<ColorItem> colors = new ArrayList<>();

    static {
        // The first entry is the only one flagged isDefault.
        ColorItem colorItem = new ColorItem(0xffffff, 0xffffff);
        colorItem.isDefault = true;
        colorItem.setLabel("color1");
        colors.add(colorItem);

        colorItem = new ColorItem(0x418ddb, 0x418ddb);
        colorItem.setLabel("color2");
        colors.add(colorItem);

        colorItem = new ColorItem(0xff0000, 0xff0000);
        colorItem.setLabel("color3");
        colors.add(colorItem);

        colorItem = new ColorItem(0x204e82, 0x204e82);
        colorItem.setLabel("color4");
        colors.add(colorItem);

        colorItem = new ColorItem(0xac010a, 0xac010a);
        colorItem.setLabel("color5");
        colors.add(colorItem);

        colorItem = new ColorItem(0x7eceff, 0x7eceff);
        colorItem.setLabel("color6");
        colors.add(colorItem);

        colorItem = new ColorItem(0xcbcbcb, 0xcbcbcb);
        colorItem.setLabel("color7");
        colors.add(colorItem);
    }

    public static List<ColorItem> getColors() {
        return colors;
    }

    // 第一个
    public static ColorItem getFirstColor() {
        // Returns null only when the list is empty, which can happen only if a caller has removed
        // its entries.
        if (colors.size() > 0) {
            return colors.get(0);
        }
        return null;
    }

    // 获取被选中的
    public static ColorItem getSelectedColor() {
        // Scans in list order and returns the first selected entry, or null if none is selected.
        for (int i = 0; i < colors.size(); i++) {
            ColorItem ci = colors.get(i);
            if (ci.selected) {
                return ci;
            }
        }
        return null;
    }

    public static void clearSelection() {
        for (int i = 0; i < colors.size(); i++) {
            ColorItem ci = colors.get(i);
            ci.selected = false;
        }
    }


    public static class ColorItem {
        public String label;
        public int fillColor;
        public int strokeColor;
        /**
         * Starts false, so nothing is selected until a caller sets it.
         */
        public boolean selected;
        public boolean isDefault = false;

        public ColorItem(int fillColor, int strokeColor) {
            this.fillColor = fillColor;
            this.strokeColor = strokeColor;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
