// Stand-in for CameraX (androidx.camera): Maven Central serves only 1.5.3 and 1.6.1, which no longer
// hold the androidx.camera.core.VideoCapture that the app records with. There is no camera here:
// the preview area stays dark and takes no surface.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

/**
 * CameraX's scale-type, implementation-mode and controller setters are absent here.
 */
public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = request -> request.willNotProvideSurface();

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
