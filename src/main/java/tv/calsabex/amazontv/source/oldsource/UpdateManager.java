/*
 * Downloads an update APK into the downloads directory and then opens the system installer on it.
 * update() recreates the target file, opens a stream on it and registers this object with
 * DownloadController as its progress listener. onProgress appends each chunk and reports a
 * percentage; onComplete closes the stream and calls install(). Call setUpdateSize and
 * setUpdateListener before update(). The stream, the file and the first write error are shared
 * between these callbacks, so one manager handles one download at a time.
 */
package tv.calsabex.amazontv.source.oldsource;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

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
     * Expected total size, used as the 100% mark. While it is 0, a nonzero count divided by 0f is
     * infinite and Math.round yields Integer.MAX_VALUE; a count of 0 gives NaN, which rounds to 0.
     */
    private int updateSize = 0;
    private FileOutputStream buf;
    private File updateFile;
    private UpdateEventListener updateListener;
    /**
     * First write failure of the current download. Once set, later chunks are skipped and
     * onComplete only closes the stream. It is reset at the start of each update.
     */
    private IOException writeError;

    public UpdateManager(Context context, DownloadController downloadController) {
        this.context = context;
        this.downloadController = downloadController;

    }

    public void setUpdateSize(int updateSize) {
        this.updateSize = updateSize;
    }

    public void setUpdateListener(UpdateEventListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Names the file after the version, so 1.2.3-dev becomes ~update_1.2.3-dev.apk. An earlier
     * file of the same version is deleted first; if that delete fails, a RuntimeException is
     * thrown instead of being reported to the listener.
     */
    public void update(String updateUrl, Version version) {
        File directory = EnvUtils.getDownloadsDirectory(context);
        String name = "~update_" + version.toString() + ".apk";
        updateFile = new File(directory, name);
        writeError = null;

        if (updateFile.exists()) {
            boolean isDeleted = updateFile.delete();
            if (!isDeleted) {
                throw new RuntimeException("Delete old update file failed");
            }
        }

        try {
            boolean isCreated = updateFile.createNewFile();
            // If createNewFile returns false, the file still exists. This is turned into an
            // IOException so that it, like stream errors, reaches onError.
            if (!isCreated) {
                throw new IOException("Create new update file failed");
            }

            buf = new FileOutputStream(updateFile);

            if (updateListener != null) {
                updateListener.onStart();
            }

            // Chunks and completion arrive through this object's ProgressListener methods, so buf
            // must already be open here.
            downloadController.download(updateUrl, this);
        } catch (IOException e) {
            e.printStackTrace();
            onError(e);
        }
    }

    /**
     * Writes the first downloadSize bytes of the chunk, then reports fullDownloadSize as a
     * percentage of updateSize.
     */
    @Override
    public void onProgress(byte[] bytes, int downloadSize, int fullDownloadSize) {
        if (writeError != null) return;
        try {
            buf.write(bytes, 0, downloadSize);

            // one percent of the expected update size
            float onePercent = updateSize / 100f;
            // Example: updateSize 2,000,000 gives onePercent 20,000, so fullDownloadSize 500,000
            // reports 25. Counts above updateSize report more than 100.
            int percent = Math.round(fullDownloadSize / onePercent);

            if (updateListener != null) {
                updateListener.onProgress(percent);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Recorded so later chunks are dropped and onComplete skips the install.
            writeError = e;
            onError(e);
        }
    }

    /**
     * Closes the stream in every case. Only a download with no write error flushes, notifies the
     * listener and starts install(); a failure while closing is only printed.
     */
    @Override
    public void onComplete() {
        try {
            if (writeError != null) {
                buf.close();
                return;
            }
            buf.flush();
            buf.close();

            if (updateListener != null) {
                updateListener.onComplete();
            }

            Log.wtf("test", "updateManager complete");

            install();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Both write failures and errors reported by DownloadController end here. They are forwarded
     * only when a listener is set.
     */
    @Override
    public void onError(Exception e) {
        if (updateListener != null) {
            updateListener.onError(e);
        }
    }

    /**
     * Opens the package installer on updateFile, so update() must have set that file first.
     */
    public void install() {
        Log.wtf("test", "updateManager install");

        Intent intent = null;

        // From Android N on, the install action is used with a content URI, since exposing file
        // URIs to other apps throws there. Older versions view a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
        }

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "tv.calsabex.amazontv.provider", updateFile);
        } else {
            uri = Uri.fromFile(updateFile);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        // NEW_TASK is needed because the context need not be an Activity. The read grant lets the
        // installer open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
