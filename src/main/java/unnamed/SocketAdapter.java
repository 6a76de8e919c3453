/*
 * isSupported and matchesSocket decide whether an adapter applies. configureProtocols prepares a
 * socket for a host and protocol list before the handshake, and getSelectedProtocol reads the
 * negotiated protocol afterwards.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

/** Platform-specific TLS set-up of a socket (ALPN protocols, SNI). */
public interface SocketAdapter {
    boolean isSupported();

    boolean matchesSocket(SSLSocket socket);

    String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException;

    void configureProtocols(SSLSocket socket, String hostname, List protocols) throws IOException, NoSuchMethodException;
}
