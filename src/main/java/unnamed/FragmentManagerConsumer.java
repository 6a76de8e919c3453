/*
 * Adapts one Consumer class to four FragmentManager callbacks, choosing the target by the kind
 * fixed at construction.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentManagerConsumer implements Consumer {

    /**
     * 0 takes a Configuration, 1 an Integer, 2 a MultiWindowModeChangedInfo; any other value takes
     * a PictureInPictureModeChangedInfo.
     */
    public final int kind;
    public final FragmentManager fragmentManager;

    public FragmentManagerConsumer(FragmentManager fragmentManager, int i) {
        this.kind = i;
        this.fragmentManager = fragmentManager;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        FragmentManager fragmentManager = this.fragmentManager;
        // The argument is cast to the type the kind expects, so a mismatched value throws
        // ClassCastException before the FragmentManager is reached.
        switch (i) {
            case 0:
                FragmentManager.e(fragmentManager, (Configuration) obj);
                break;
            case 1:
                FragmentManager.a(fragmentManager, (Integer) obj);
                break;
            case 2:
                FragmentManager.d(fragmentManager, (MultiWindowModeChangedInfo) obj);
                break;
            default:
                FragmentManager.c(fragmentManager, (PictureInPictureModeChangedInfo) obj);
                break;
        }
    }
}
