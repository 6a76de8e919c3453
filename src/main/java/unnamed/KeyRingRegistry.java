package unnamed;

import java.util.HashSet;

/** The keys a message is encrypted to, gathered from the recipients' key rings. */
public class KeyRingRegistry {
    public final HashSet<KeyEntry> encryptionKeys = new HashSet<>();
}
