/*
 * Gathers static helpers around the app's API and local storage. They build endpoint URLs from a
 * base URL, describe the chat store's tables, compare values with null-safe equality, and handle a
 * count-prefixed binary format for TinyDataItem records. toBytes and deserialize work as a pair:
 * the first writes through item.toBytes, and the second reads that layout back into an item.
 */
package unnamed;

import android.os.IBinder;

import com.tordafen.miao.model.DatafieldBean;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Where the app's API is. The base URL comes from the system property {@code miao.api.url} or
 * {@link #setBaseUrl}; by default it is the local stand-in (stubs/apistub) on port 8960. Each
 * endpoint is the base URL followed by the endpoint's name.
 */
public final class ApiConfig {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8960/";

    /**
     * Volatile, so a URL set by setBaseUrl on one thread is seen by requests on other threads.
     * withSlash runs on every value, so endpoint names can be appended directly.
     */
    public static volatile String BASE_URL = withSlash(System.getProperty("miao.api.url", DEFAULT_BASE_URL));

    public static void setBaseUrl(String baseUrl) {
        BASE_URL = withSlash(baseUrl);
    }

    /** The URL of the endpoint {@code name}, such as "user_login". */
    public static String apiUrl(String name) {
        return BASE_URL + name;
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Throws for a late-set property read before it was set. */
    public static void throwNotInitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    /** The local chat store's tables (ChatDatabase) with the columns the app writes and reads. */
    public static DatafieldBean messageTable() {
        // Every call builds a new bean, so a caller may change its columns without affecting later
        // calls.
        return table("Message", "id", "from_uid", "to_uid", "from_rid", "to_rid", "hid", "thread", "body", "media",
                "state", "flag", "viewed", "picked", "timeline", "other");
    }

    public static DatafieldBean sessionTable() {
        return table("Session", "rid", "my_rid", "uid", "hid", "nickname", "avatar", "gender", "active", "locked",
                "unread_count", "last_flag", "last_text", "last_time", "hidden");
    }

    public static DatafieldBean roleTable() {
        return table("Role", "rid", "uid", "hid", "nickname", "avatar", "avatar_large", "update_time");
    }

    public static DatafieldBean blockTable() {
        return table("Block", "rid", "block_rid", "state", "update_time");
    }

    /** Quick-chat matches and the voices waiting in them. */
    public static DatafieldBean qchatTable() {
        return table("QChat", "media", "timeline", "viewed");
    }

    /**
     * Columns are appended to the bean's listfield in the order given, after anything already in
     * it.
     */
    private static DatafieldBean table(String name, String... columns) {
        DatafieldBean bean = new DatafieldBean();
        bean.table = name;
        bean.listfield.addAll(Arrays.asList(columns));
        return bean;
    }

    private static String withSlash(String url) {
        // Adds the trailing slash only when it is missing, so "a/" and "a" both become "a/".
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The answer of another maker's identifier service bound by {@link ServiceSession}. No such
     * service is on the devices the app runs on here, so there is none.
     */
    public static Object readResult(IBinder binder) {
        return null;
    }

    /** Checks the bound identifier service; with none present there is nothing to check. */
    public static void verify(IBinder binder) {
    }

    /** Reads a tiny-data record written by {@link TinyDataItem#toBytes} into item. */
    public static void deserialize(TinyDataItem item, byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        // The layout is a four-byte count followed by that many key-then-value pairs, each a
        // modified-UTF-8 string. Data that ends early throws EOFException.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            item.put(in.readUTF(), in.readUTF());
        }
    }

    /** The bytes of item as {@link #deserialize} reads them. */
    public static byte[] toBytes(TinyDataItem item) {
        try {
            return item.toBytes();
        } catch (IOException e) {
            // A write failure yields an empty array, which deserialize then rejects with
            // EOFException because the count cannot be read.
            return new byte[0];
        }
    }
}
