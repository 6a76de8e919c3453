/*
 * Builds address strings of the form local@domain/resource from their parts, and takes the domain
 * or local part back out of such a string.
 */
package unnamed;

import org.jxmpp.util.cache.LruCache;

public abstract class JidUtils {

    /**
     * Shared static LRU caches, each holding at most 100 entries.
     */
    public static final LruCache<String, String> entityCache = new LruCache<>(100);
    public static final LruCache<String, String> bareJidCache = new LruCache<>(100);

    public static String buildJid(String partName, String domain, String roleId) {
        if (domain != null) {
            int roleLength = 0;
            int partLength;
            if (partName != null) {
                partLength = partName.length();
            } else {
                partLength = 0;
            }
            int domainLength = domain.length();
            if (roleId != null) {
                roleLength = roleId.length();
            }
            StringBuilder buffer = new StringBuilder(JsonUtils.capacityFor(partLength, domainLength, roleLength, 2));

            // A null or empty part is left out along with its separator. For example, (null, "d",
            // "r") gives "d/r" and ("u", "d", "") gives "u@d".
            boolean hasPartName = partLength > 0;
            if (hasPartName) {
                buffer.append(partName);
                buffer.append('@');
            }

            buffer.append(domain);
            if (roleLength > 0) {
                buffer.append('/');
                buffer.append(roleId);
            }

            return buffer.toString();
        }
        // A null domain goes to ThrowingFunctions.throwIllegalArg with this message, and null is
        // returned after that call.
        ThrowingFunctions.throwIllegalArg("domainpart must not be null");
        return null;

    }

    public static String parseDomain(String jid) {

        if (jid == null) {
            return null;
        }

        int atIndex = jid.indexOf('@');
        int index = jid.indexOf('/');
        // Examples: "u@d/r" gives "d". "d/r@x" has the slash before '@', so it gives "d". "u@d"
        // gives "d". "d" has no '@', so it gives the whole string, because atIndex + 1 is 0.
        if (index >= 0) {
            if (index > atIndex) {
                return jid.substring(atIndex + 1, index);
            }
            return jid.substring(0, index);
        }
        return jid.substring(atIndex + 1);
    }

    public static String parseLocalpart(String jid) {
        int localpartEnd = jid.indexOf('@');
        // No '@' gives null and a leading '@' gives an empty string. Otherwise "u@d/r" gives "u",
        // and null is returned when the character searched next appears before '@'.
        if (localpartEnd < 0) {
            return null;
        }
        if (localpartEnd == 0) {
            return "";
        }
        int i = jid.indexOf(47);
        if (i < 0 || i >= localpartEnd) {
            return jid.substring(0, localpartEnd);
        }
        return null;
    }
}
