/*
 * Picks a downloads folder. On Android 11 and above it is the app-specific external Downloads
 * directory; below that it is the shared public Downloads directory.
 */
package tv.calsabex.amazontv.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class EnvUtils {
    public static File getDownloadsDirectory(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }

        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }
}
