/*
 * Keeps one shared map from byte code to hash algorithm; unknown codes return null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Hash algorithms by their byte code; each constant adds itself when it is built.
 */
public final class HashTypeRegistry {
    public static final Map<Byte, Object> hashAlgorithmsByByte = new HashMap<>();

    private HashTypeRegistry() {
    }
}
