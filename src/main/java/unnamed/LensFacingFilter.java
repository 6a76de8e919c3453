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
        // Only type 0 uses CameraFilters.a. Every other value, including negative ones, uses b.
        switch (filterType) {
            case 0:
                return CameraFilters.a(list);
            default:
                return CameraFilters.b(list);
        }
    }
}
