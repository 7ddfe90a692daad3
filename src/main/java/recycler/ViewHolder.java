/*
 * Wraps a row view and offers shortcuts that find a child by id and set its text, visibility or
 * image.
 */
package recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder with shortcuts on the row's child views, looked up by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        // The child is looked up anew on every call; nothing is cached.
        return itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
    }

    public void setVisible(int id, boolean visible) {
        // Hiding uses INVISIBLE, so the view keeps its space in the layout.
        findView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setImageResource(int id, int resId) {
        ((ImageView) findView(id)).setImageResource(resId);
    }
}
