package unnamed;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Completer callback for SurfaceRequest futures. kind selects which SurfaceRequest helper receives
 * the reference, tag and completer.
 */
public final class SurfaceRequestResolver implements CallbackToFutureAdapter.Resolver {

    public final int kind;

    public final AtomicReference reference;

    public final String tag;

    public SurfaceRequestResolver(AtomicReference reference, String tag, int kind) {
        this.kind = kind;
        this.reference = reference;
        this.tag = tag;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int kind = this.kind;
        String tag = this.tag;
        AtomicReference reference = this.reference;
        switch (kind) {
            case 0:
                return SurfaceRequest.a(reference, tag, completer);
            case 1:
                return SurfaceRequest.h(reference, tag, completer);
            // Every kind other than 0 and 1 goes to b.
            default:
                return SurfaceRequest.b(reference, tag, completer);
        }
    }
}
