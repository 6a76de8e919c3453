/*
 * Supplier whose get chooses its result by kind: 0 and 1 pass source to AbstractNetwork.d and
 * AbstractNetwork.e, and any other kind reads source as an AtomicBoolean.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.graph.AbstractNetwork;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SupplierImpl implements Supplier {
    public final int kind;
    public final Object source;

    public SupplierImpl(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return AbstractNetwork.d(this.source);
            case 1:
                return AbstractNetwork.e(this.source);
            default:
                // source must be an AtomicBoolean here, or the cast throws ClassCastException; its
                // value is read fresh on every get.
                return Boolean.valueOf(((AtomicBoolean) this.source).get());
        }
    }
}
