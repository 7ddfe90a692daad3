// Stands in for Matisse's SelectionCreator (com.zhihu.matisse, not served): the picker's settings, set by chained calls.
// The minified member names are kept as the app calls them. The system picker draws its own grid, so the grid and
// preview settings (c, e, thumbnailScale, f, k, b, j) have nothing to act on here.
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

    // countable: numbered check marks in the grid.
    public SelectionCreator c(boolean countable) {
        return this;
    }

    // maxSelectable: how many images may be picked.
    public SelectionCreator g(int maxSelectable) {
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        spec.filters.add(filter);
        return this;
    }

    // gridExpectedSize: the expected size of a grid cell in pixels.
    public SelectionCreator e(int size) {
        return this;
    }

    // restrictOrientation: the screen orientation while picking (an ActivityInfo.SCREEN_ORIENTATION_* value).
    public SelectionCreator h(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    // imageEngine: loads the grid's thumbnails.
    public SelectionCreator f(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        spec.onSelectedListener = listener;
        return this;
    }

    // showSingleMediaType: show only the chosen media type.
    public SelectionCreator k(boolean showSingleMediaType) {
        return this;
    }

    // autoHideToolbarOnSingleTap: hide the preview's toolbar on a tap.
    public SelectionCreator b(boolean enable) {
        return this;
    }

    // showPreview: open a preview when a grid item is tapped.
    public SelectionCreator j(boolean showPreview) {
        return this;
    }

    // forResult: starts the picking; the paths come back to the activity's onActivityResult (read them with Matisse.e).
    public void d(int requestCode) {
        matisse.activity.startActivityForResult(new Intent(matisse.activity, MatisseActivity.class), requestCode);
    }
}
