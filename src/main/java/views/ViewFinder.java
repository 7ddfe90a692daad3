package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookup for the bindings.
 */
public final class ViewFinder {

    /**
     * Returns the view with the given id under rootView, or null when there is none.
     */
    public static View findRequiredView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
