package unnamed;

import org.jivesoftware.smack.util.EqualsUtil;
import org.jivesoftware.smack.util.HashCode;
import org.jivesoftware.smackx.geoloc.packet.GeoLocation;

/**
 * Adds the held location, by GeoLocation's own hashCode and equals, to hash and equality
 * building.
 */
public final class GeoLocationEqualsHelper implements EqualsUtil.EqualsComperator, HashCode.Calculator {
    public final GeoLocation location;

    public GeoLocationEqualsHelper(GeoLocation geoLocation) {
        this.location = geoLocation;
    }

    @Override // org.jivesoftware.smack.util.HashCode.Calculator
    public void calculateHash(HashCode.Builder builder) {
        builder.append(this.location);
    }

    @Override // org.jivesoftware.smack.util.EqualsUtil.EqualsComperator
    public void compare(EqualsUtil.Builder builder, Object obj) {
        // The cast is unchecked: any non-GeoLocation argument throws ClassCastException.
        builder.append(this.location, (GeoLocation) obj);
    }
}
