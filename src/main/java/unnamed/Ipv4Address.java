/*
 * Formats an IPv4 address held by IpAddress as dotted decimal from its first four bytes.
 */
package unnamed;

import java.net.InetAddress;

public final class Ipv4Address extends IpAddress {
    @Override
    public final String toString() {
        byte[] bytes = this.addressBytes;
        // Masking with 255 turns each signed byte into 0..255, so byte -64 prints as 192.
        return Integer.toString(bytes[0] & 255) + "." + Integer.toString(bytes[1] & 255) + "." + Integer.toString(bytes[2] & 255) + "." + Integer.toString(bytes[3] & 255);
    }

    public Ipv4Address(InetAddress inetAddress) {
        super(inetAddress);
    }

    public Ipv4Address(byte[] bytes) {
        super(bytes);
    }
}
