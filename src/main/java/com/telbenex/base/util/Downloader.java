/*
 * A blocking HTTP fetch that streams a response body into a file in 8192-byte chunks. It reports
 * progress and checks for cancellation through the caller's Callback. Because the network I/O runs
 * on the calling thread, Android requires it to run off the main thread.
 */
package com.telbenex.base.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

    private static final String TAG = "Downloader";

    public interface Callback {
        void onStart();

        /**
         * total is the Content-Length, or -1 when the server does not send one.
         */
        void onProgress(int current, int total);

        boolean isCancelled();
    }

    /**
     * Fetches url into the file at path. Returns the elapsed milliseconds, or -1 when the request
     * fails, the server does not answer 200 or the callback reports cancellation.
     */
    public static int download(String url, String path, Callback callback) {
        long start = System.currentTimeMillis();
        // Called before connecting, so it fires even for requests that then fail.
        callback.onStart();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 counts as failure, including 206 and 304.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return -1;
            }
            int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(path);
            try {
                byte[] buffer = new byte[8192];
                int current = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    // Checked after each read and before the write, so the chunk just read is
                    // dropped; the part already written stays in the file.
                    if (callback.isCancelled()) {
                        return -1;
                    }
                    out.write(buffer, 0, len);
                    current += len;
                    // For a 20000-byte body whose reads fill the buffer, the progress calls report
                    // 8192, 16384 and then 20000, each out of 20000.
                    callback.onProgress(current, total);
                }
            } finally {
                // Both streams are closed on every way out of the loop, cancellation included.
                out.close();
                in.close();
            }
            return (int) (System.currentTimeMillis() - start);
        } catch (IOException e) {
            // A malformed url also ends here, since MalformedURLException is an IOException.
            LogUtil.e(TAG, "Exception", e);
            return -1;
        } finally {
            // Runs on every return, including the early -1 results.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
