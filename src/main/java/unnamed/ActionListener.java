/*
 * Each confirm walks a chain of defaults: onConfirm, then requestPermissions, then
 * requestPermission, then requestLocationPermissions, which does nothing by default. An
 * implementer overrides whichever link its screen uses. onCreateMenu builds a new MenuBuilder for
 * each row, lets populateMenu fill it and adds every item to the right menu; the left menu is
 * never filled.
 */
package unnamed;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;

/**
 * Callbacks of the app's dialogs and swipe menus: onConfirm for a dialog's positive button (by
 * default the listener's permission request),
 * populateMenu to fill a row's right swipe menu.
 */
public interface ActionListener extends SwipeMenuCreator {
    default void onConfirm() {
        requestPermissions();
    }

    /** The permission request a dialog's positive button makes, under the name each screen gave it. */
    default void requestPermissions() {
        requestPermission();
    }

    default void requestPermission() {
        requestLocationPermissions();
    }

    default void requestLocationPermissions() {
    }

    default void populateMenu(MenuBuilder menuBuilder, int position) {
    }

    @Override
    default void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        MenuBuilder builder = new MenuBuilder();
        populateMenu(builder, position);
        for (MenuItem2 item : builder.items) {
            rightMenu.addMenuItem(item.toSwipeMenuItem());
        }
    }
}
