/*
 * Applies a font from the app's assets, named by the typeface XML attribute, when the view is
 * built. Both constructors end in setCustomTypeface, which reads the attribute, loads the font,
 * keeps it in a map keyed by asset path and sets it on the view.
 */
package com.ng.common.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

import com.galvilio.passport.R;

public class TypefaceTextView extends AppCompatTextView {

    /**
     * Fonts keyed by asset path; the map belongs to each instance, so a font is loaded again for
     * each new view.
     */
    public HashMap<String, Typeface> typefaces = new HashMap<>();

    public TypefaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomTypeface(context, attrs);
    }

    public final void setCustomTypeface(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.TypefaceTextView);
        String typefaceAssetPath = array.getString(R.styleable.TypefaceTextView_typeface);
        // Without the attribute the view keeps the typeface set by the parent, and the array is
        // still recycled before returning.
        if (typefaceAssetPath == null) {
            array.recycle();
            return;
        }
        Typeface typeface = null;
        if (TextUtils.isEmpty(typefaceAssetPath)) {

        } else {
            if (!typefaces.containsKey(typefaceAssetPath)) {
                typeface = Typeface.createFromAsset(context.getAssets(), typefaceAssetPath);
                typefaces.put(typefaceAssetPath, typeface);
            } else {
                if (!TextUtils.isEmpty(typefaceAssetPath))
                    typeface = typefaces.get(typefaceAssetPath);
                else
                    typeface = null;
            }
        }

        // An empty path leaves typeface null, which falls back to Typeface.DEFAULT here.
        setTypeface(typeface == null ? Typeface.DEFAULT : typeface);

        array.recycle();
    }

}
