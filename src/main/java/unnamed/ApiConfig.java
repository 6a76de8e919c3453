package unnamed;

/**
 * Where the app's API is. The base URL comes from the system property {@code miao.api.url} or
 * {@link #setBaseUrl}; by default it is the local stand-in (stubs/apistub) on port 8960. Each
 * endpoint is the base URL followed by the endpoint's name.
 */
public final class ApiConfig {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8960/";

    public static volatile String BASE_URL = withSlash(System.getProperty("miao.api.url", DEFAULT_BASE_URL));

    public static void setBaseUrl(String baseUrl) {
        BASE_URL = withSlash(baseUrl);
    }

    /** The URL of the endpoint {@code name}, such as "user_login". */
    public static String apiUrl(String name) {
        return BASE_URL + name;
    }

    public static String url(String name) {
        return apiUrl(name);
    }

    public static String endpoint(String name) {
        return apiUrl(name);
    }

    public static String getUrl(String name) {
        return apiUrl(name);
    }

    public static String getApiUrl(String name) {
        return apiUrl(name);
    }

    public static String buildUrl(String name) {
        return apiUrl(name);
    }

    public static String apiPath(String name) {
        return apiUrl(name);
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Throws for a late-set property read before it was set. */
    public static void throwNotInitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
