/*
 * Holds a recorder, a surface request and a timebase so they can be run later as a Runnable. When
 * run, it passes all three to one of two static Recorder methods chosen by an integer.
 */
package unnamed;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.Timebase;
import androidx.camera.video.Recorder;

public final class RecorderTask implements Runnable {
    /**
     * A kind of 0 selects Recorder.d, and any other value selects Recorder.k.
     */
    public final int kind;
    public final Recorder recorder;
    public final SurfaceRequest request;
    public final Timebase timebase;

    public RecorderTask(Recorder recorder, SurfaceRequest surfaceRequest, Timebase timebase, int i) {
        this.kind = i;
        this.recorder = recorder;
        this.request = surfaceRequest;
        this.timebase = timebase;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Timebase timebase = this.timebase;
        SurfaceRequest surfaceRequest = this.request;
        Recorder recorder = this.recorder;
        switch (i) {
            case 0:
                Recorder.d(recorder, surfaceRequest, timebase);
                return;
            default:
                Recorder.k(recorder, surfaceRequest, timebase);
                return;
        }
    }
}
