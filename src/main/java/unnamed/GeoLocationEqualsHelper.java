package unnamed;

import org.jivesoftware.smack.util.EqualsUtil;
import org.jivesoftware.smack.util.HashCode;
import org.jivesoftware.smackx.geoloc.packet.GeoLocation;

/**
 * Passes the held location to GeoLocation's static helpers for both hash building and equality
 * building.
 */
public final class GeoLocationEqualsHelper implements EqualsUtil.EqualsComperator, HashCode.Calculator {
    public final GeoLocation location;

    public GeoLocationEqualsHelper(GeoLocation geoLocation) {
        this.location = geoLocation;
    }

    @Override // org.jivesoftware.smack.util.HashCode.Calculator
    public void calculateHash(HashCode.Builder builder) {
        GeoLocation.a(this.location, builder);
    }

    @Override // org.jivesoftware.smack.util.EqualsUtil.EqualsComperator
    public void compare(EqualsUtil.Builder builder, Object obj) {
        // The cast is unchecked: any non-GeoLocation argument throws ClassCastException.
        GeoLocation.b(this.location, builder, (GeoLocation) obj);
    }
}
