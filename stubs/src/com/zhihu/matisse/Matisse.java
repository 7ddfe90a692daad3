// Stands in for Matisse (com.zhihu.matisse, not served): a small working replacement written from the app's calls.
// It picks images through the system image picker (see ui.MatisseActivity) and hands back their file paths.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.Set;

public final class Matisse {

    public final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * mediaTypeExclusive is ignored, unlike Matisse, which stores it.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    // The file paths of the images picked, from the result intent of forResult.
    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }

    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
}
