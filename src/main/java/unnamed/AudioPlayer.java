/*
 * Records from the microphone on a worker thread. The thread writes raw samples to a file under
 * the user's folder and posts a loudness level to the handler for each buffer it reads, until
 * stopRecording clears the volatile flag. Playback stops any earlier track, creates a new
 * streaming AudioTrack and hands the file path to a BackgroundTask on a new thread. fileName must
 * be set before startRecording, because recordPath builds the file name from it.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import com.tordafen.miao.model.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Voice recorder and player of the hole and caring-voice screens: records 16 kHz mono PCM into
 * VOICE_DIR/&lt;user&gt;/&lt;name&gt;.pcm, telling the handler the loudness (what 0..8, arg1 1) as
 * it goes, and plays such a file back.
 */
public final class AudioPlayer {
    private static final int RATE = 16000;

    public final Handler handler;
    public String fileName;
    public AudioRecord audioRecord;
    public AudioTrack audioTrack;
    public volatile boolean recording;

    public AudioPlayer(Handler handler) {
        this.handler = handler;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The file a recording under fileName goes to. */
    public String recordPath() {
        return AppConstants.VOICE_DIR + User.currentUser().user_id + "/" + fileName + AppConstants.recordExt;
    }

    public void startRecording(Context context) {
        int bufferSize = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            // A non-positive result is an error code, so a fixed 3200 bytes is used instead: 1600
            // 16-bit samples, a tenth of a second at 16 kHz.
            bufferSize = RATE / 5;
        }
        File file = new File(recordPath());
        // The per-user folder may not exist yet.
        file.getParentFile().mkdirs();
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        audioRecord.startRecording();
        recording = true;
        // The thread works on this local copy because stopRecording sets the field to null.
        final AudioRecord record = audioRecord;
        final byte[] buffer = new byte[bufferSize];
        new Thread(() -> {
            try (FileOutputStream out = new FileOutputStream(file)) {
                while (recording) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read <= 0) {
                        continue;
                    }
                    out.write(buffer, 0, read);
                    long sum = 0;
                    for (int i = 0; i + 1 < read; i += 2) {
                        // Samples are little-endian: the low byte is masked to unsigned and the
                        // high byte keeps the sign.
                        short sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
                        sum += (long) sample * sample;
                    }
                    // Root mean square of the samples read; the divisor never drops below one.
                    double rms = Math.sqrt(sum / Math.max(1.0, read / 2.0));
                    Message message = Message.obtain();
                    // Gives a level from 0 to 8: an RMS of 3500 gives 3, and any RMS of 8000 or
                    // more gives 8.
                    message.what = (int) Math.min(8, rms / 1000);
                    message.arg1 = 1;
                    handler.sendMessage(message);
                }
            } catch (IOException ignored) {
            }
        }).start();
    }

    public void stopRecording() {
        recording = false;
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            // release runs even when stop failed, so the native recorder is freed whenever one
            // exists.
            audioRecord.release();
            audioRecord = null;
        }
    }

    /** Plays a recorded PCM file on a background thread. */
    public void play(String path) {
        // Only one track plays at a time; any earlier one is stopped and released first.
        stopPlaying();
        int bufferSize = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            bufferSize = RATE / 5;
        }
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        new Thread(new BackgroundTask(bufferSize, 0, this, path)).start();
    }

    public void stopPlaying() {
        AudioTrack track = audioTrack;
        // The field is cleared before the track stops, so later calls see no track.
        audioTrack = null;
        if (track != null) {
            try {
                track.stop();
            } catch (IllegalStateException ignored) {
            }
            track.release();
        }
    }
}
