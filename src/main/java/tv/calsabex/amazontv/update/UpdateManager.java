/*
 * Downloads an APK into a file in external storage and then opens the system installer on it.
 * update() prepares the file and output stream, calls onStart, and passes itself to
 * DownloadController as the progress listener. The controller's onProgress calls write each chunk
 * and report a percentage, and onComplete closes the stream and installs. updateFile, buf and
 * writeError are shared between update() and these callbacks, so update() must run before the
 * callbacks of a download.
 */
package tv.calsabex.amazontv.update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import tv.calsabex.amazontv.utils.DownloadController;
import tv.calsabex.amazontv.utils.EnvUtils;

public class UpdateManager implements DownloadController.ProgressListener {

    private final Context context;
    private final DownloadController downloadController;
    /**
     * Set by update() and read by install(), so install() relies on an earlier update() call.
     */
    private File updateFile;
    private FileOutputStream buf;
    private int updateSize = 0;
    /**
     * Holds the first write failure. Once it is set, later chunks are dropped and onComplete skips
     * the install. It is cleared at the start of every update().
     */
    private IOException writeError;

    private UpdateEventListener updateListener;

    public UpdateManager(Context context, DownloadController downloadController) {
        this.context = context;
        this.downloadController = downloadController;
    }

    // required for progress indication
    public void setUpdateSize(int updateSize) {
        // Total expected bytes, used as the denominator of the progress percentage.
        this.updateSize = updateSize;
    }

    public void setUpdateListener(UpdateEventListener listener) {
        updateListener = listener;
    }

    /** Download and install new APK */
    public void update(String downloadUrl, Version testVersion) {
        File dstDir = EnvUtils.getExternalStorageDirectory();
        // The name carries the version text, so Version 2.1.0-dev gives "~update_2.1.0-dev.apk".
        String fileName = "~update_" + testVersion.toString() + ".apk";
        updateFile = new File(dstDir, fileName);
        writeError = null;
        try {
            // clean old update
            if (updateFile.exists()) {
                // The old file is removed first because createNewFile returns false when the file
                // already exists.
                if (!updateFile.delete()) {
                    throw new RuntimeException("Delete old update file failed");
                }
            }

            if (!updateFile.createNewFile()) {
                throw new IOException("Create new update file failed");
            }
            // The stream is opened before the download starts so the first onProgress call has
            // somewhere to write.
            buf = new FileOutputStream(updateFile);
            if (updateListener != null) updateListener.onStart();
            downloadController.start(downloadUrl, this);
        } catch (IOException e) {
            e.printStackTrace();
            // Setup failures reach the listener through the same path as write failures.
            onError(e);
        }
    }

    @Override
    public void onProgress(byte[] buffer, int len, int bytesRead) {
        if (writeError != null) return;
        try {
            buf.write(buffer, 0, len);
            // The percentage is bytesRead over one hundredth of updateSize; with updateSize
            // 2,000,000 and bytesRead 500,000 that is 500,000 / 20,000 = 25.
            final int progress = Math.round(bytesRead / ((updateSize / 100f)));
            if (updateListener != null) updateListener.onProgress(progress);
        } catch (IOException e) {
            e.printStackTrace();
            writeError = e;
            onError(e);
        }
    }

    @Override
    public void onComplete() {
        try {
            // After a write failure the stream is only closed. The listener already received
            // onError from onProgress.
            if (writeError != null) {
                buf.close();
                return;
            }
            // The file is flushed and closed before install so the installer reads the complete
            // APK.
            buf.flush();
            buf.close();
            if (updateListener != null) updateListener.onComplete();
            install();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        if (updateListener != null) updateListener.onError(e);
    }

    public void install() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
        }

        // grant access to the file that we want to install
        Uri upgradeFileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            upgradeFileUri = FileProvider.getUriForFile(context.getApplicationContext(), "tv.calsabex.amazontv.provider", updateFile);
        } else {
            upgradeFileUri = Uri.fromFile(updateFile);
        }
        intent.setDataAndType(upgradeFileUri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the stored Context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no installer activity present, the failure is only logged and the listener is
            // not told.
            e.printStackTrace();
        }
    }
}
