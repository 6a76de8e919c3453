/*
 * Holds an address's raw bytes: the InetAddress constructor takes them from getAddress (4 for
 * IPv4, 16 for IPv6), and the byte array is stored as given.
 */
package unnamed;

import java.net.InetAddress;

/** An IP address kept as its raw bytes. */
public abstract class IpAddress {
    public final byte[] addressBytes;

    public IpAddress(InetAddress inetAddress) {
        this(inetAddress.getAddress());
    }

    public IpAddress(byte[] bytes) {
        this.addressBytes = bytes;
    }
}
