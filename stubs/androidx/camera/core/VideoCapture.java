// Stand-in for CameraX (androidx.camera): Maven Central serves only 1.5.3 and 1.6.1, which no longer
// hold the androidx.camera.core.VideoCapture that the app records with. There is no camera here:
// a recording bound to the (absent) camera writes a small, media-less MP4 file when it stops.
package androidx.camera.core;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class VideoCapture extends UseCase {
    /**
     * CameraX also defines encoder and muxer error codes, and nothing here can raise them.
     */
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_RECORDING_IN_PROGRESS = 3;
    public static final int ERROR_FILE_IO = 4;
    public static final int ERROR_INVALID_CAMERA = 5;

    /** An MP4 file-type box ('isom'): the file starts as a video file does but holds no frames. */
    private static final byte[] EMPTY_MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm',
            0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    private OutputFileOptions recordingOptions;
    private Executor recordingExecutor;
    private OnVideoSavedCallback recordingCallback;

    private VideoCapture() {
    }

    public void startRecording(OutputFileOptions options, Executor executor,
            OnVideoSavedCallback callback) {
        if (!bound) {
            executor.execute(() -> callback.onError(ERROR_INVALID_CAMERA, "Not bound to a Camera", null));
            return;
        }
        if (recordingOptions != null) {
            executor.execute(() -> callback.onError(ERROR_RECORDING_IN_PROGRESS,
                    "It is still in video recording!", null));
            return;
        }
        recordingOptions = options;
        recordingExecutor = executor;
        recordingCallback = callback;
    }

    /** Ends the recording, writes its file and reports it on the recording's executor. */
    public void stopRecording() {
        OutputFileOptions options = recordingOptions;
        if (options == null) {
            return;
        }
        OnVideoSavedCallback callback = recordingCallback;
        recordingOptions = null;
        recordingCallback = null;
        recordingExecutor.execute(() -> {
            try (FileOutputStream out = new FileOutputStream(options.file)) {
                out.write(EMPTY_MP4);
            } catch (IOException e) {
                callback.onError(ERROR_FILE_IO, "Failed to write " + options.file, e);
                return;
            }
            callback.onVideoSaved(new OutputFileResults(Uri.fromFile(options.file)));
        });
    }

    @Override
    public void onBound(boolean bound) {
        super.onBound(bound);
        if (!bound) {
            stopRecording();
        }
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            /**
             * Only a File target exists here, while CameraX's builder also takes a FileDescriptor,
             * or a ContentResolver with a MediaStore Uri and values.
             */
            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        /**
         * CameraX's builder also sets frame rate, bit rate and audio, but this one takes no
         * settings.
         */
        public VideoCapture build() {
            return new VideoCapture();
        }
    }
}
