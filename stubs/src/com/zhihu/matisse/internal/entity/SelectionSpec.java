// Stands in for Matisse's SelectionSpec (com.zhihu.matisse, not served): the settings of the current picking.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This stub keeps only five picking settings, unlike Matisse's SelectionSpec, which holds many
 * more.
 */
public final class SelectionSpec {

    private static SelectionSpec current = new SelectionSpec();

    public Set<MimeType> mimeTypes;
    public int maxSelectable = 1;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public final List<Filter> filters = new ArrayList<>();
    public OnSelectedListener onSelectedListener;

    public static SelectionSpec newInstance() {
        current = new SelectionSpec();
        return current;
    }

    public static SelectionSpec getInstance() {
        return current;
    }
}
