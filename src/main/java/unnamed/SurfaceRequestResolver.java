package unnamed;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Completer callback for SurfaceRequest futures. kind selects which future of the request the
 * completer is stored for; the tag names it.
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
                reference.set(completer);
                return tag + "-cancellation";
            case 1:
                reference.set(completer);
                return tag + "-status";
            // Every kind other than 0 and 1 holds the surface completer.
            default:
                reference.set(completer);
                return tag + "-Surface";
        }
    }
}
