package proj.matisse;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Size filter for the album pick: refuses an image narrower or lower than the minimum,
 * or bigger in bytes than the maximum.
 */
public class SizeFilter extends Filter {

    public final int minWidth;
    public final int minHeight;
    public final int maxSize;

    public SizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return MimeType.ofImage();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Items whose type is not an image skip the size check.
        if (!needFiltering(context, item))
            return null;
        // The limits are inclusive: exactly minWidth wide, or exactly maxSize bytes, passes.
        if (item.width < minWidth || item.height < minHeight || item.size > maxSize) {
            // The division truncates: a maxSize of 5242880 shows 5M, while 1500000 shows 1M.
            return new IncapableCause("图片尺寸不能小于" + minWidth + "x" + minHeight + "，大小不能超过" + (maxSize / 1024 / 1024) + "M");
        }
        return null;
    }
}
