/*
 * matchesSocket lets a caller choose a factory before create builds the adapter for that socket.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

/** Makes a {@link SocketAdapter} for the sockets it matches. */
public interface SocketAdapterFactory {
    boolean matchesSocket(SSLSocket socket);

    SocketAdapter create(SSLSocket socket) throws NoSuchMethodException;
}
