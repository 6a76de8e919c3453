/*
 * Forwards each lifecycle state change to one of three handlers chosen by an integer given at
 * construction. This lets one observer class serve a dialog navigator, a navigation controller or
 * a saved-state registry.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.savedstate.SavedStateRegistry;

public final class LifecycleDispatcher implements LifecycleEventObserver {
    /**
     * A kind of 0 routes to the dialog navigator, 1 to the navigation controller, and any other
     * value to the saved-state registry; the target must match the chosen kind or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public LifecycleDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                DialogFragmentNavigator.a((DialogFragmentNavigator) obj, lifecycleOwner, event);
                return;
            case 1:
                NavController.a((NavController) obj, lifecycleOwner, event);
                return;
            default:
                SavedStateRegistry.a((SavedStateRegistry) obj, lifecycleOwner, event);
                return;
        }
    }
}
