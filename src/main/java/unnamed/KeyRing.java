/*
 * Keeps the given list of public keys without copying it, plus a separate list of SnapshotItem
 * that starts empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An OpenPGP public key ring: the master key first, then its subkeys. */
public class KeyRing {
    public final List<KeyEntry> publicKeys;
    public final List<SnapshotItem> keys = new ArrayList<>();

    public KeyRing(List<KeyEntry> publicKeys) {
        this.publicKeys = publicKeys;
    }
}
