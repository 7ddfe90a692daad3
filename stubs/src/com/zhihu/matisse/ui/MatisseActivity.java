// Stands in for Matisse's MatisseActivity (com.zhihu.matisse, not served): opens the system image picker, turns the
// picked images into file paths, applies the added filters, and answers RESULT_OK with the paths only when every
// image passes (a refused image shows its cause as a toast and answers RESULT_CANCELED).
// Needs an <activity android:name="com.zhihu.matisse.ui.MatisseActivity"/> entry in the app's manifest.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectionSpec spec = SelectionSpec.getInstance();
        setRequestedOrientation(spec.orientation);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            if (spec.maxSelectable > 1)
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK)
            return;
        SelectionSpec spec = SelectionSpec.getInstance();
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // Picks beyond maxSelectable are dropped silently, whereas Matisse stops selection
                // at the limit with a notice.
                for (int i = 0; i < clip.getItemCount() && uris.size() < spec.maxSelectable; i++)
                    uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }

        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path == null)
                break;
            IncapableCause cause = check(uri, path, spec.filters);
            if (cause != null) {
                Toast.makeText(this, cause.message, Toast.LENGTH_SHORT).show();
                break;
            }
            paths.add(path);
        }

        if (paths.isEmpty() || paths.size() < uris.size()) {
            setResult(RESULT_CANCELED);
        } else {
            // Called once with the final picks, unlike Matisse, which calls it on every selection
            // change.
            if (spec.onSelectedListener != null)
                spec.onSelectedListener.onSelected(uris, paths);
            Intent result = new Intent();
            // Only paths are returned; Matisse also puts the picked uris in the result.
            result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** The first filter's refusal of the image, or null when all accept it. */
    private IncapableCause check(Uri uri, String path, List<Filter> filters) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        String type = getContentResolver().getType(uri);
        Item item = new Item(uri, type != null ? type : bounds.outMimeType, new File(path).length(),
                bounds.outWidth, bounds.outHeight);
        for (Filter filter : filters) {
            IncapableCause cause = filter.filter(this, item);
            if (cause != null)
                return cause;
        }
        return null;
    }

    /**
     * A readable file path for the picked uri: the file itself, the media store's DATA column, or else a copy of its
     * content in the cache folder. Null when its content cannot be read.
     */
    private String toPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return uri.getPath();
        ContentResolver resolver = getContentResolver();
        String path = null;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst())
                path = cursor.getString(0);
        } catch (RuntimeException e) {
            // Providers other than the media store have no DATA column: the content is copied below.
        }
        if (path != null && new File(path).canRead())
            return path;

        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File copy = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + (extension != null ? "." + extension : ""));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null)
                return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
        } catch (IOException e) {
            return null;
        }
        return copy.getAbsolutePath();
    }
}
