/*
 * Map from the key of each of four Scheme constants to the constant itself, filled at
 * construction; a repeated key would keep the later scheme.
 */
package unnamed;

import java.util.HashMap;

public final class KnownSchemeMap extends HashMap
{
    public KnownSchemeMap()
    {
        Scheme scheme = Scheme.first;
        put(scheme.key, scheme);
        scheme = Scheme.second;
        put(scheme.key, scheme);
        scheme = Scheme.third;
        put(scheme.key, scheme);
        scheme = Scheme.fourth;
        put(scheme.key, scheme);
    }
}
