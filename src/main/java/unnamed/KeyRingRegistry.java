/*
 * A plain holder of three hash sets, a key factory and five untyped fields, all set by callers.
 * KeyEntry defines no equals, so encryptionKeys drops only the same object added twice.
 */
package unnamed;

import java.util.HashSet;

/** The keys a message is encrypted to, gathered from the recipients' key rings. */
public class KeyRingRegistry {
    public final HashSet<KeyEntry> encryptionKeys = new HashSet<>();
    public final HashSet<SnapshotItem> recipients = new HashSet<>();
    public KeyFactory2 keyFactory;
    public final HashSet<SnapshotItem> items = new HashSet<>();
    public Object source;
    public Object target;
    public Object options;
    public Object attributes;
    public Object extras;
}
