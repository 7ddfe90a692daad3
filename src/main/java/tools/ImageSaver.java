package tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageSaver {

    /**
     * File path behind a saved image's Uri: a file Uri gives its path, a MediaStore content Uri
     * the DATA column of its row. Null when it cannot be resolved.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri carries its path directly; every other scheme goes through the content
        // resolver.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // query returns null when the provider is missing or fails.
        if (cursor == null) {
            return null;
        }
        try {
            // An empty result gives null; getColumnIndexOrThrow throws if the provider omits the
            // DATA column.
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
