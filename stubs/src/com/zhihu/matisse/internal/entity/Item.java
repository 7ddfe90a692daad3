// Stands in for Matisse's Item (com.zhihu.matisse, not served): one picked image, as the filters see it.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public final class Item {

    public final Uri uri;
    public final String mimeType;
    public final long size;
    public final int width;
    public final int height;

    public Item(Uri uri, String mimeType, long size, int width, int height) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    public Uri getContentUri() {
        return uri;
    }
}
