/*
 * A public key type that also exposes its public data as raw bytes.
 */
package unnamed;

import java.security.Key;
import java.security.PublicKey;

public interface ExtendedPublicKey
    extends Key, PublicKey
{
    byte[] getPublicData();
}
