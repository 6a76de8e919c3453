package unnamed;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraFilters;

import java.util.List;

public final class LensFacingFilter implements CameraFilter {
    public final int filterType;

    public LensFacingFilter(final int type) {
        filterType = type;
    }

    @Override
    public final List filter(List list) {
        // Only type 0 keeps every camera. Every other value, including negative ones, keeps none.
        switch (filterType) {
            case 0:
                return CameraFilters.ANY.filter(list);
            default:
                return CameraFilters.NONE.filter(list);
        }
    }
}
