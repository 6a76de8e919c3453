package unnamed;

import androidx.camera.core.SurfaceRequest;

/**
 * Runs one of the TransformationInfo notifications of a {@link SurfaceRequest}.
 */
public final class TransformationNotifier implements Runnable {

    public final SurfaceRequest.TransformationInfo mTransformInfo;
    public final SurfaceRequest.TransformationInfoListener mConsumer;
    public final int mNotifierType;

    public TransformationNotifier(SurfaceRequest.TransformationInfoListener consumer,
            SurfaceRequest.TransformationInfo transformationInfo, int notifierType) {
        mNotifierType = notifierType;
        mConsumer = consumer;
        mTransformInfo = transformationInfo;
    }

    @Override
    public final void run() {
        // mNotifierType picks the static call: 0 goes to f, and every other value goes to d, both
        // with the same listener and info.
        switch (mNotifierType) {
            case 0:
                SurfaceRequest.f(mConsumer, mTransformInfo);
                break;
            default:
                SurfaceRequest.d(mConsumer, mTransformInfo);
                break;
        }
    }
}
