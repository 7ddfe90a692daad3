/*
 * Copies a file byte for byte to a path, creating the parent folders first.
 */
package tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Copies source to destPath, creating the destination folder when missing.
     */
    public static void copyFile(File source, String destPath) throws IOException {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the folders cannot be made, opening the output below throws
            // FileNotFoundException.
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(source);
        try {
            // Opened inside the outer try so the input is closed even when the output cannot be
            // opened; an existing file at dest is overwritten.
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at end of file; each round writes only the bytes read, up to
                // 8192.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
