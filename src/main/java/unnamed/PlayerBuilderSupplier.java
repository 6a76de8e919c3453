/*
 * Supplies a fixed LoadControl through Guava's Supplier interface.
 */
package unnamed;

import androidx.media3.exoplayer.LoadControl;

import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier implements Supplier {
    public final int mode;
    public final LoadControl loadControl;

    public PlayerBuilderSupplier(LoadControl loadControl, int mode) {
        this.mode = mode;
        this.loadControl = loadControl;
    }

    @Override
    public final Object get() {
        LoadControl loadControl = this.loadControl;
        // Every mode value, whether 0, 1 or any other, returns the same stored LoadControl, so
        // mode never changes the result.
        switch (this.mode) {
            case 0:
                return loadControl;
            case 1:
                return loadControl;
            default:
                return loadControl;
        }
    }
}
