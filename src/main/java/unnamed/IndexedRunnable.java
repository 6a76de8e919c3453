/*
 * A runnable that streams raw audio to a file. It reads the recorder's recording flag and
 * AudioRecord on every pass, so the owner stops the loop by clearing either one.
 */
package unnamed;

import android.media.AudioRecord;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Job 3 of the recorder: while the AudioRecorder is recording, copies its PCM samples to its output
 * file in chunks of bufferSize bytes.
 */
public final class IndexedRunnable implements Runnable {
    public final int bufferSize;
    public final int index;
    public final AudioRecorder recorder;

    public IndexedRunnable(int bufferSize, int index, AudioRecorder recorder) {
        this.bufferSize = bufferSize;
        this.index = index;
        this.recorder = recorder;
    }

    @Override
    public void run() {
        // One buffer is reused for every read.
        byte[] buffer = new byte[bufferSize];
        // FileOutputStream truncates an existing file, so each run starts it empty. The stream is
        // closed when the loop ends.
        try (FileOutputStream out = new FileOutputStream(recorder.outputFile)) {
            // The flag is checked before each read, so a read already in progress finishes and is
            // written.
            while (recorder.recording) {
                AudioRecord record = recorder.recorder;
                // If the AudioRecord has been nulled, the loop ends even while recording is still
                // true.
                if (record == null) {
                    break;
                }
                int read = record.read(buffer, 0, bufferSize);
                // Only positive counts are written. Zero or negative results from read are
                // skipped, and the loop goes on.
                if (read > 0) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException ignored) {
        }
    }
}
