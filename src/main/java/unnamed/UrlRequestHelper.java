/*
 * Static helpers for the platform UrlRequest.Builder and UploadDataSink. Each forwards one setting
 * or header to the matching platform call.
 */
package unnamed;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;
import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

public abstract class UrlRequestHelper {

    public static void setMethod(UrlRequest.Builder box, String str) {
        box.setHttpMethod(str);
    }

    public static UrlRequest.Builder allowDirectExecutor(UrlRequest.Builder box) {
        // Returns the builder, so calls can be chained.
        return box.setDirectExecutorAllowed(true);
    }

    public static void finishRead(UploadDataSink obj) {
        // Reports a successful read with false as the final-chunk flag.
        obj.onReadSucceeded(false);
    }

    public static void setUploadData(UrlRequest.Builder builder, UploadDataProvider provider, Executor executor) {
        builder.setUploadDataProvider(provider, executor);
    }

    public static void addRangeHeader(UrlRequest.Builder builder, String str) {
        // The value is sent as given, for example "bytes=0-99".
        builder.addHeader("Range", str);
    }

    public static void addHeader(UrlRequest.Builder builder, String str, String str2) {
        builder.addHeader(str, str2);
    }

    public static void addUserAgentHeader(UrlRequest.Builder builder, String str) {
        builder.addHeader("User-Agent", str);
    }
}
