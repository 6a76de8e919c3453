/*
 * Base connection settings (name, port, path, secure flag). getDefaultHost returns hostOverride
 * when it is non-null, else a fixed host chosen by Environment2.type: 2, 3, or any other value.
 */
package unnamed;

public abstract class AbstractConfig implements Cloneable {
    public static String hostOverride = null;
    public String name;
    public int port;
    public String path;
    public boolean secure;

    public static final String getDefaultHost() {
        String str = hostOverride;
        if (str != null) {
            return str;
        }
        if (Environment2.type == 2) {
            return "sandbox.xmpush.xiaomi.com";
        }
        if (Environment2.type == 3) {
            return "10.38.162.35";
        }
        return "app.chat.xiaomi.net";
    }
}
