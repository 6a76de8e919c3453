/*
 * Adapts TLS sockets through a delegate SocketAdapter that the factory creates on first use, for
 * the first socket the factory matches. getSelectedProtocol and configureProtocols both go through
 * getDelegate, and they return null or do nothing while no delegate exists. Once created, the same
 * delegate serves every later socket.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DeferredSocketAdapter implements SocketAdapter {
    public final SocketAdapterFactory factory;
    public SocketAdapter delegate;

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean matchesSocket(final SSLSocket socket) {
        return this.factory.matchesSocket(socket);
    }

    @Override
    public final String getSelectedProtocol(final SSLSocket socket) throws NoSuchMethodException {
        SocketAdapter adapter = this.getDelegate(socket);
        return adapter == null ? null : adapter.getSelectedProtocol(socket);
    }

    @Override
    public final void configureProtocols(final SSLSocket socket, final String hostname, final List protocols) throws IOException, NoSuchMethodException {
        // A null protocol list throws NullPointerException here, before any delegate lookup.
        protocols.getClass();
        SocketAdapter adapter = this.getDelegate(socket);
        if (adapter != null) {
            adapter.configureProtocols(socket, hostname, protocols);
        }
    }

    public DeferredSocketAdapter(final SocketAdapterFactory factory) {
        super();
        this.factory = factory;
    }

    /**
     * Synchronized so that concurrent callers create at most one delegate; once one is set, this
     * method no longer consults the factory.
     */
    public final synchronized SocketAdapter getDelegate(final SSLSocket socket) throws NoSuchMethodException {
        if (this.delegate == null && this.factory.matchesSocket(socket)) {
            this.delegate = this.factory.create(socket);
        }
        return this.delegate;
    }
}
