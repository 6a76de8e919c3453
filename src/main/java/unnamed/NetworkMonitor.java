/*
 * Process-wide record of the latest answer per host; getInstance creates the single instance
 * lazily, and both methods synchronize so every thread shares one map.
 */
package unnamed;

import java.util.HashMap;

/** The push SDK's host manager: whether each host answered on the current network. */
public class NetworkMonitor {
    private static NetworkMonitor instance;
    private final HashMap<String, Boolean> reachable = new HashMap<>();

    public static synchronized NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    public synchronized void update(String host, boolean answered) {
        reachable.put(host, answered);
    }
}
