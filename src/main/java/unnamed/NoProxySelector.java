/*
 * Proxy selector that sends every non-null URI direct, shared through INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override // java.net.ProxySelector
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }

    @Override // java.net.ProxySelector
    public final List<Proxy> select(URI uri) {
        // Returns a one-element list holding Proxy.NO_PROXY. A null URI goes to throwIllegalArg,
        // and the null return is reached only if that call returns.
        if (uri != null) {
            return java.util.Collections.singletonList(Proxy.NO_PROXY);
        }
        ThrowingFunctions.throwIllegalArg("uri must not be null");
        return null;
    }
}
