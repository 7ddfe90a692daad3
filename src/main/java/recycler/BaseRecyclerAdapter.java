package recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items, each shown in one item layout; subclasses fill a row in convert.
 */
public abstract class BaseRecyclerAdapter<T, VH extends ViewHolder> extends RecyclerView.Adapter<VH> {
    public final int layoutRes;
    /**
     * The context of the row being bound.
     */
    protected Context context;
    public List<T> data = new ArrayList<T>();

    public BaseRecyclerAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * Shows a copy of the given items and redraws every row.
     */
    public void setData(List<T> data) {
        // Copying keeps later edits to the caller's list from reaching the adapter unnotified; a
        // null list throws.
        this.data = new ArrayList<T>(data);
        notifyDataSetChanged();
    }

    protected abstract void convert(VH holder, T item);

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // This always builds a plain ViewHolder, so VH must be ViewHolder itself or the cast fails
        // where the holder is used.
        return (VH) new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Set on each bind for convert to use; it is null until the first row is bound.
        context = holder.itemView.getContext();
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
