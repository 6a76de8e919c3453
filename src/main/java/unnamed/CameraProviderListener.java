/*
 * Runs when the camera provider future is ready and wires the activity's preview view and a video
 * capture use case to the camera, storing both on the activity.
 */
package unnamed;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.tordafen.miao.activity.PromiseVideoActivity;

/**
 * The camera is available: the promise video screen's preview and video capture are bound to
 * the chosen camera (the back one first) for the screen's lifetime.
 */
public final class CameraProviderListener implements Runnable {
    public final int kind;
    public final PromiseVideoActivity activity;
    public final ListenableFuture<ProcessCameraProvider> future;

    public CameraProviderListener(int kind, PromiseVideoActivity activity, ListenableFuture<ProcessCameraProvider> future) {
        this.kind = kind;
        this.activity = activity;
        this.future = future;
    }

    @Override
    public void run() {
        ProcessCameraProvider provider;
        try {
            // If the provider cannot be obtained, nothing is bound and the failure is not
            // reported.
            provider = future.get();
        } catch (Exception e) {
            return;
        }
        // A selector already set on the activity is kept; only a missing one defaults to the back
        // camera.
        if (activity.cameraSelector == null) {
            activity.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        }
        activity.preview = new Preview.Builder().build();
        activity.preview.setSurfaceProvider(activity.previewView.getSurfaceProvider());
        activity.videoCapture = new VideoCapture.Builder().build();
        // Unbinding first releases earlier use cases before the new ones are attached to the
        // activity's lifecycle.
        provider.unbindAll();
        provider.bindToLifecycle(activity, activity.cameraSelector, activity.preview, activity.videoCapture);
    }
}
