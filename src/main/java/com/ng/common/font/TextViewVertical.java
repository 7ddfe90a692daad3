/*
 * Turns text vertical by inserting a line break after each character except the last, so "abc"
 * reaches the parent view as "a\nb\nc".
 */
package com.ng.common.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewVertical extends TypefaceTextView {


    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {

        // Null or empty text returns without calling super, so the view keeps whatever text it
        // already showed.
        if (text == null || "".equals(text) || text.length() == 0)
            return;

        int len = text.length();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            CharSequence s = text.toString().subSequence(i, i + 1);
            if (i < len - 1) {
                sb.append(s + "\n");
            } else {
                sb.append(s);
            }
        }
        super.setText(sb, type);
    }

}
