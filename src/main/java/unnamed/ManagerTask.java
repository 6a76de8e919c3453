/*
 * Runnable that acts on a TakePictureManager according to kind. Kind 0 passes it to
 * TakePictureManager.b, and any other kind calls issueNextRequest on it.
 */
package unnamed;

import androidx.camera.core.imagecapture.TakePictureManager;

public final class ManagerTask implements Runnable {

    public final int kind;

    public final TakePictureManager value;

    public ManagerTask(TakePictureManager value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        TakePictureManager value = this.value;
        switch (kind) {
            case 0:
                TakePictureManager.b(value);
                break;
            default:
                value.issueNextRequest();
        }
    }
}
