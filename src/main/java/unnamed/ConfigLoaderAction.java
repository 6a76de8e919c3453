/*
 * Runs one of two actions inside a privileged block, chosen by mode. Mode 0 calls setup on a
 * SetupTask target and returns null. Any other mode treats the target as a URL and opens a
 * connection with caching disabled. It loads the response into a Properties object and returns it.
 * It returns null when no stream is available or reading fails with an IOException, and it logs
 * those failures only when debug logging is enabled.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.security.PrivilegedAction;
import java.util.Properties;

public final class ConfigLoaderAction implements PrivilegedAction {
    public final int mode;
    public final Serializable target;

    public ConfigLoaderAction(Serializable serializable, int i) {
        this.mode = i;
        this.target = serializable;
    }

    @Override // java.security.PrivilegedAction
    public final Object run() {
        switch (this.mode) {
            case 0:
                ((SetupTask) this.target).setup();
                return null;
            default:
                URL url = (URL) this.target;
                InputStream inputStream = null;
                try {
                    // The inner try turns an IOException into a logged null result; the outer
                    // catch closes the stream on any other throwable and rethrows it.
                    try {
                        URLConnection connection = url.openConnection();
                        // Caching is turned off so every call reads the current resource instead
                        // of a cached copy.
                        connection.setUseCaches(false);
                        inputStream = connection.getInputStream();
                        if (inputStream == null) {
                            return null;
                        }
                        Properties properties = new Properties();
                        properties.load(inputStream);
                        // On success the stream is closed here, because the return skips the
                        // cleanup below.
                        inputStream.close();
                        return properties;
                    } catch (IOException e) {
                        if (DebugLog.isDebugEnabled()) {
                            DebugLog.debug("Unable to read URL " + url);
                        }
                    }
                } catch (Throwable th) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            if (DebugLog.isDebugEnabled()) {
                                DebugLog.debug("Unable to close stream for URL " + url);
                            }
                        }
                    }
                    throw th;
                }
                // Reached only after an IOException; closes the stream if it was opened before the
                // failure.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        if (DebugLog.isDebugEnabled()) {
                            DebugLog.debug("Unable to close stream for URL " + url);
                        }
                    }
                }
                return null;
        }
    }
}
