/*
 * Guava Supplier that hands back the MediaSource.Factory it was built with. builderType is stored
 * and switched on in get.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier implements Supplier {
    public final int builderType;
    public final MediaSource.Factory mediaSourceFactory;

    public MediaSourceFactorySupplier(MediaSource.Factory factory, int builderType) {
        this.builderType = builderType;
        this.mediaSourceFactory = factory;
    }

    @Override
    public final Object get() {
        int builderType = this.builderType;
        MediaSource.Factory factory = this.mediaSourceFactory;
        // Every branch, default included, returns the same factory, so builderType never changes
        // the result.
        switch (builderType) {
            case 0:
                return factory;
            case 1:
                return factory;
            case 2:
                return factory;
            case 3:
                return factory;
            default:
                return factory;
        }
    }
}
