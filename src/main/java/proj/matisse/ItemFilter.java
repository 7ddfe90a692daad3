package proj.matisse;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

import proj.matisse.result.FilterResult;

/**
 * Base class for domain-specific Item Filter
 */

public abstract class ItemFilter {

    /**
     * Return MIME types this filter apply to.
     *
     * @return MIME type set.
     */
    public abstract Set<MimeType> getMimeTypes();

    /**
     * Whether the {@link Item} should be filtered out.
     *
     * @param context A {@link Context} for you to communicate with system
     * @param item    An {@link Item} object to filter.
     * @return {@link FilterResult} to indicate whether the {@link Item} should be filtered out.
     */
    public abstract FilterResult filter(Context context, Item item);

    /**
     * Whether the item's content matches one of the MIME types of this filter.
     */
    public boolean accept(Context context, Item item) {
        // Checks the item's content URI through the resolver against each type and stops at the
        // first match. An empty type set matches nothing, so every item is rejected.
        for (MimeType type : getMimeTypes()) {
            if (type.checkType(context.getContentResolver(), item.getContentUri())) {
                return true;
            }
        }
        return false;
    }
}
