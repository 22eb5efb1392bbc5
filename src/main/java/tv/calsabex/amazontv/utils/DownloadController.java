/*
 * Streams a URL's response body on a new thread and hands each chunk read to a listener. It then
 * reports completion, or reports an IOException if one occurs.
 */
package tv.calsabex.amazontv.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadController {

    public interface ProgressListener {
        void onComplete();
        void onProgress(byte[] buffer, int length, int progress);
        void onError(Exception exception);
    }

    public void download(String urlString, final ProgressListener listener) {
        // Every listener callback runs on this worker thread, not on the caller's thread.
        new Thread(() -> {
            try {
                URL url = new URL(urlString);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                InputStream input = connection.getInputStream();

                byte[] buffer = new byte[1024];
                int bytesRead = 0;
                int progress = 0;

                while ((bytesRead = input.read(buffer)) != -1) {
                    progress += bytesRead;
                    // The same buffer is refilled by the next read, so the listener must use or
                    // copy the bytes before returning. progress is the running total of bytes, not
                    // a percentage.
                    listener.onProgress(buffer, bytesRead, progress);
                }

                input.close();
                listener.onComplete();
            }
            catch (IOException exception) {
                listener.onError(exception);
            }
        }).start();
    }
}
