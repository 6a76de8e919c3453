/*
 * Guava Supplier that defers one of eight static SimpleBasePlayer functions, chosen by operation,
 * until get is called with the captured state.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

import com.google.common.base.Supplier;

public final class PlayerStateSupplier2 implements Supplier {
    /**
     * Fixed at construction, so every get on the same instance calls the same function.
     */
    public final int operation;
    public final SimpleBasePlayer.State state;

    public PlayerStateSupplier2(SimpleBasePlayer.State state, int operation) {
        this.operation = operation;
        this.state = state;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int operation = this.operation;
        SimpleBasePlayer.State state = this.state;
        switch (operation) {
            case 0:
                return SimpleBasePlayer.L(state);
            case 1:
                return SimpleBasePlayer.S(state);
            case 2:
                return SimpleBasePlayer.H(state);
            case 3:
                return SimpleBasePlayer.l0(state);
            case 4:
                return SimpleBasePlayer.G(state);
            case 5:
                return SimpleBasePlayer.f(state);
            case 6:
                return SimpleBasePlayer.n(state);
            // Any operation outside 0 to 6, including negatives, takes this branch.
            default:
                return SimpleBasePlayer.g(state);
        }
    }
}
