/*
 * NiceSpinner whose left compound drawable always comes from the leftDrawable XML attribute. Each
 * constructor loads it and sizes it to its intrinsic bounds, and it replaces whatever left
 * drawable any caller passes.
 */
package com.ng.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import org.angmarch.views.NiceSpinner;

import com.galvilio.passport.R;

public class LeftDrawableNiceSpinner extends NiceSpinner {
	
	public Drawable leftDrawable;
	
	public LeftDrawableNiceSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadLeftDrawable(context, attrs);
	}

    public LeftDrawableNiceSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		loadLeftDrawable(context, attrs);
    }
    
    private void loadLeftDrawable(Context context, AttributeSet attrs) {
    	TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LeftDrawableNiceSpinner);
		// Only the id is needed, so the array is recycled before the drawable is fetched.
		int resId = typedArray.getResourceId(R.styleable.LeftDrawableNiceSpinner_leftDrawable, 0);
		typedArray.recycle();
		leftDrawable = getContext().getResources().getDrawable(resId);
		leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
    }
    
    @Override
	public void setCompoundDrawablesWithIntrinsicBounds(
			Drawable left, Drawable top, Drawable right, Drawable bottom) {
		// Top, right and bottom pass through unchanged. Until loadLeftDrawable has run the field
		// is null, so a call made before then passes no left drawable.
		super.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, top, right, bottom);
	}
}
