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
        // Both notifier types hand the same info to the listener.
        switch (mNotifierType) {
            case 0:
                mConsumer.onTransformationInfoUpdate(mTransformInfo);
                break;
            default:
                mConsumer.onTransformationInfoUpdate(mTransformInfo);
                break;
        }
    }
}
