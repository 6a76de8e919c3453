// Stand-in for PRDownloader (com.mindorks.android:prdownloader is not served by Maven Central): each
// request fetches its URL with HttpURLConnection on a worker thread, writes the body to dirPath/fileName
// and reports on the main thread.
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads run at most three at a time on one shared pool. Each fetch reads its timeouts from
 * whatever config initialize last stored, at the moment it starts. This stub ignores the Context
 * passed to initialize, unlike PRDownloader, which uses it for its own set-up.
 */
public final class PRDownloader {
    private static PRDownloaderConfig config = new PRDownloaderConfig();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final AtomicInteger IDS = new AtomicInteger();

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static RequestBuilder download(String url, String dirPath, String fileName) {
        return new RequestBuilder(url, dirPath, fileName);
    }

    public static class RequestBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        RequestBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, dirPath, fileName);
        }
    }

    public static class DownloadRequest {
        private final String url;
        private final String dirPath;
        private final String fileName;

        DownloadRequest(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /** Starts the download; returns its id. */
        public int start(OnDownloadListener listener) {
            Handler main = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(() -> {
                Error error = fetch();
                main.post(() -> {
                    if (error == null) {
                        listener.onDownloadComplete();
                    } else {
                        listener.onError(error);
                    }
                });
            });
            // Ids here are a running count, so the same url, dirPath and fileName get a new id
            // each time. PRDownloader itself derives the id from those three values.
            return IDS.incrementAndGet();
        }

        private Error fetch() {
            HttpURLConnection connection = null;
            File file = new File(dirPath, fileName);
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(config.connectTimeout);
                connection.setReadTimeout(config.readTimeout);
                int code = connection.getResponseCode();
                if (code >= 400) {
                    return new Error(true, false, connection.getResponseMessage());
                }
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                return null;
            } catch (IOException e) {
                file.delete();
                return new Error(false, true, e.getMessage());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
