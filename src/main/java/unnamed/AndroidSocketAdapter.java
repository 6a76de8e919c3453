/*
 * Drives TLS options on one SSL socket class through reflection. The constructor looks up four
 * methods. Every other method first checks that the socket is an instance of that class, and only
 * then invokes them. configureProtocols turns a protocol list into ALPN bytes, then sets session
 * tickets, the SNI host name and ALPN, in that order. getSelectedProtocol reads the chosen ALPN
 * name back. Reflective failures, including exceptions thrown inside the invoked method, are
 * rethrown as AssertionError.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * TLS set-up through the hidden methods of the platform's OpenSSL socket class: session tickets,
 * SNI host name and ALPN protocols.
 */
public final class AndroidSocketAdapter implements SocketAdapter {
    public final Class sslSocketClass;
    public final Method setUseSessionTickets;
    public final Method setHostname;
    public final Method getAlpnSelectedProtocol;
    public final Method setAlpnProtocols;

    /**
     * A missing method throws NoSuchMethodException here, so every adapter that gets built holds
     * all four methods. setUseSessionTickets must be declared on the class itself; the other three
     * may be public and inherited.
     */
    public AndroidSocketAdapter(Class sslSocketClass) throws NoSuchMethodException {
        this.sslSocketClass = sslSocketClass;
        this.setUseSessionTickets = sslSocketClass.getDeclaredMethod("setUseSessionTickets", boolean.class);
        this.setHostname = sslSocketClass.getMethod("setHostname", String.class);
        this.getAlpnSelectedProtocol = sslSocketClass.getMethod("getAlpnSelectedProtocol");
        this.setAlpnProtocols = sslSocketClass.getMethod("setAlpnProtocols", byte[].class);
    }

    /**
     * Always true, because construction has already proved that the methods exist.
     */
    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean matchesSocket(SSLSocket socket) {
        return this.sslSocketClass.isInstance(socket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        // A socket of another class gets null rather than an exception.
        if (!matchesSocket(socket)) {
            return null;
        }
        try {
            byte[] alpn = (byte[]) this.getAlpnSelectedProtocol.invoke(socket);
            // A null result passes through as null; otherwise the bytes are decoded as UTF-8.
            return alpn == null ? null : new String(alpn, StandardCharsets.UTF_8);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }

    /** The protocol names go to ALPN as one byte of length before each name. */
    @Override
    public void configureProtocols(SSLSocket socket, String hostname, List protocols) throws IOException {
        if (!matchesSocket(socket)) {
            return;
        }
        ByteArrayOutputStream alpn = new ByteArrayOutputStream();
        for (Object protocol : protocols) {
            // Each name is written as its byte count followed by its bytes; for example, "h2"
            // becomes 2, 'h', '2'.
            byte[] name = protocol.toString().getBytes(StandardCharsets.UTF_8);
            alpn.write(name.length);
            alpn.write(name);
        }
        try {
            this.setUseSessionTickets.invoke(socket, true);
            // A null host name skips SNI, but session tickets and ALPN are still set.
            if (hostname != null) {
                this.setHostname.invoke(socket, hostname);
            }
            this.setAlpnProtocols.invoke(socket, alpn.toByteArray());
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }
}
