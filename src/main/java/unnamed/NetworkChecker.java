/*
 * Probes a host by opening and closing a TCP connection within 5 seconds; any failure to connect
 * reads as unreachable.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Socket;

/** Checks whether a host can be reached. */
public final class NetworkChecker {
    /** hostPort is "host:port" (port 80 when absent); true when a connection opens within 5 s. */
    public static boolean isReachable(String hostPort) {
        // The last colon splits host from port, so "example.com:443" gives port 443; a colon at
        // index 0 makes the whole text the host.
        int colon = hostPort.lastIndexOf(':');
        String host = colon > 0 ? hostPort.substring(0, colon) : hostPort;
        int port = colon > 0 ? Integer.parseInt(hostPort.substring(colon + 1)) : 80;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 5000);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
