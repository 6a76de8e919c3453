package unnamed;

import android.os.Bundle;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;

import com.google.common.base.Function;

import java.util.Map;

/** @noinspection all*/
public final class TrackBundleFunction implements Function {
    public final int variant;

    public TrackBundleFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(Object input) {
        // Variants 0, 2 and 4 rebuild objects from a Bundle, and 1 and 3 write one. Any other
        // value returns an iterator over a Map's keys.
        switch (this.variant) {
            case 0:
                // Inputs are cast without checks, so a mismatched type throws ClassCastException.
                return TrackGroup.fromBundle((Bundle) input);
            case 1:
                return ((TrackSelectionOverride) input).toBundle();
            case 2:
                return TrackSelectionOverride.fromBundle((Bundle) input);
            case 3:
                return ((Tracks.Group) input).toBundle();
            case 4:
                return Tracks.Group.fromBundle((Bundle) input);
            default:
                return ((Map) input).keySet().iterator();
        }
    }
}
