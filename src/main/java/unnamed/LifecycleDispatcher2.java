/*
 * Lifecycle observer that forwards each state change to one of two static handlers chosen by kind,
 * passing the stored target and argument with the owner and event. Kind 0 treats them as a
 * LifecycleController and a JobParent; every other kind treats them as a MenuHostHelper and a
 * MenuProvider.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDispatcher2 implements LifecycleEventObserver {

    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The target and argument must have the types the chosen kind casts them to, or onStateChanged
     * throws ClassCastException.
     */
    public LifecycleDispatcher2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                LifecycleController
                        .a(((LifecycleController) target),
                                ((JobParent) argument),
                                lifecycleOwner,
                                event);
                break;
            default:
                MenuHostHelper
                        .b(((MenuHostHelper) target),
                                ((MenuProvider) argument),
                                lifecycleOwner,
                                event);
                break;
        }
    }
}
