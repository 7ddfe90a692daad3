// Stands in for Matisse's MimeType (com.zhihu.matisse, not served): the image types the picker offers.
package com.zhihu.matisse;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Images only here, while Matisse's MimeType also lists video types.
 */
public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp");

    private final String mimeTypeName;
    private final Set<String> extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = new HashSet<>(Arrays.asList(extensions));
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    /** Whether the content at uri is of this type: by the resolver's type, else by the path's extension. */
    public boolean checkType(ContentResolver resolver, Uri uri) {
        if (uri == null)
            return false;
        String type = resolver.getType(uri);
        if (type != null)
            return mimeTypeName.equals(type) || extensions.contains(type.substring(type.indexOf('/') + 1).toLowerCase(Locale.US));
        String path = uri.getPath();
        return path != null && extensions.contains(path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US));
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
