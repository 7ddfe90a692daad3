// Stands in for Matisse's SelectionCreator (com.zhihu.matisse, not served): the picker's settings, set by chained calls.
// The system picker draws its own grid, so the grid and preview settings (countable, gridExpectedSize, thumbnailScale,
// imageEngine, showSingleMediaType, autoHideToolbarOnSingleTap, showPreview) have nothing to act on here.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        spec = SelectionSpec.newInstance();
        spec.mimeTypes = mimeTypes;
    }

    // Numbered check marks in the grid.
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    // How many images may be picked.
    public SelectionCreator maxSelectable(int maxSelectable) {
        // Values below one are kept here; Matisse throws IllegalArgumentException for them.
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        // Null is added here, unlike Matisse, which throws IllegalArgumentException.
        spec.filters.add(filter);
        return this;
    }

    // The expected size of a grid cell in pixels.
    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    // The screen orientation while picking (an ActivityInfo.SCREEN_ORIENTATION_* value).
    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    // Loads the grid's thumbnails.
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        spec.onSelectedListener = listener;
        return this;
    }

    // Show only the chosen media type.
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    // Hide the preview's toolbar on a tap.
    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        return this;
    }

    // Open a preview when a grid item is tapped.
    public SelectionCreator showPreview(boolean showPreview) {
        return this;
    }

    // Starts the picking; the paths come back to the activity's onActivityResult (read them with Matisse.obtainPathResult).
    public void forResult(int requestCode) {
        matisse.activity.startActivityForResult(new Intent(matisse.activity, MatisseActivity.class), requestCode);
    }
}
