/*
 * Each download call starts its own thread. That thread posts onStart, then calls fetch up to
 * three times for the same target file, posting onRetry between failed tries, and ends with one
 * onSuccess carrying the file path or one onFailure. fetch streams the HTTP body to disk and posts
 * progress whenever the whole percent changes. Every callback goes through a Handler on the main
 * looper, so listeners may touch views.
 */
package com.eltenex.subaddons.sync.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL over HTTP into a folder on a background thread, trying a few times, and reports
 * to the callback on the main thread.
 */
public class FileDownloader {

    /**
     * With 3 tries, a download that always fails gives onStart, two onRetry, then onFailure.
     */
    private static final int MAX_TRIES = 3;
    /**
     * Used for both connecting and each read, so a stalled try fails after 15 s without data and
     * counts as one try.
     */
    private static final int TIMEOUT_MS = 15000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void download(final String url, final String dirPath, final String fileName, final DownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                });
                final File file = new File(dirPath, fileName);
                // FileOutputStream truncates the file, so each try rewrites it from the start.
                for (int attempt = 1; attempt <= MAX_TRIES; attempt++) {
                    if (fetch(url, file, callback)) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(file.getPath());
                            }
                        });
                        // Returning ends the thread here, so onFailure is never posted after a
                        // success.
                        return;
                    }
                    if (attempt < MAX_TRIES) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onRetry();
                            }
                        });
                    }
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure();
                    }
                });
            }
        }).start();
    }

    private boolean fetch(String url, File file, final DownloadCallback callback) {
        HttpURLConnection connection = null;
        try {
            // The mkdirs result is ignored; a missing folder shows up when FileOutputStream
            // throws.
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any final status other than 200 fails the try without an exception, so no stack
            // trace is printed and the file is not deleted.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // This is -1 when the server sends no length, and then every progress value is 0.
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // done*100 is computed in long, so large files do not overflow. Example: 50000
                    // of 200000 bytes gives 50000*100/200000 = 25.
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Posting only on a change of whole percent keeps it to about one post per
                    // percent rather than one per 8 KB buffer. An unknown length posts 0 once.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(percent);
                            }
                        });
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partial file after an IOException, so that try leaves no truncated file
            // behind.
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Download events, each empty until overridden; all arrive on the main thread.
     */
    public static class DownloadCallback {
        public void onStart() {
        }

        public void onRetry() {
        }

        public void onProgress(int progress) {
        }

        public void onSuccess(String filePath) {
        }

        public void onFailure() {
        }
    }
}
