// Stands in for Matisse's Filter (com.zhihu.matisse, not served): the base of a filter that refuses picked images.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /** The types this filter applies to. */
    protected abstract Set<MimeType> constraintTypes();

    /** Why the item is refused, or null when it is accepted. */
    public abstract IncapableCause filter(Context context, Item item);

    /** Whether the item is of one of this filter's types. */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            // Unlike Matisse, also matches the item's mimeType string first.
            if (type.toString().equals(item.mimeType) || type.checkType(context.getContentResolver(), item.getContentUri()))
                return true;
        }
        return false;
    }
}
