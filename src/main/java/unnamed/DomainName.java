/*
 * A DNS name value. The constructor drops one trailing dot and rejects any label longer than 63
 * UTF-8 bytes. writeToStream emits each label as a length byte followed by its bytes, then a
 * closing zero byte.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A DNS name such as "example.com", written on the wire as length-prefixed labels ending in a
 * zero byte.
 */
public final class DomainName {
    public final String name;

    public DomainName(String name) {
        String trimmed = name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
        for (String label : trimmed.split("\\.")) {
            // The limit counts encoded bytes, not characters, because the single length byte
            // written for each label must hold that size.
            if (label.getBytes(StandardCharsets.UTF_8).length > 63) {
                throw new IllegalArgumentException("label too long: " + label);
            }
        }
        this.name = trimmed;
    }

    public void writeToStream(DataOutputStream out) throws IOException {
        // An empty name is written as the lone zero byte. For example, "a.b" becomes 1, 'a', 1,
        // 'b', 0.
        if (!name.isEmpty()) {
            for (String label : name.split("\\.")) {
                byte[] bytes = label.getBytes(StandardCharsets.UTF_8);
                out.writeByte(bytes.length);
                out.write(bytes);
            }
        }
        out.writeByte(0);
    }

    @Override
    public String toString() {
        return name;
    }
}
