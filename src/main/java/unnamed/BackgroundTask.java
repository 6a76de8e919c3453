/*
 * Runs one of two background jobs, selected by mode, reusing its fields differently for each. In
 * mode 0, a file is streamed in chunks of resultCode bytes into the AudioPlayer's AudioTrack.
 * Playback starts first, and data is written only while the track is playing and initialized. In
 * any other mode, resultCode and a Bundle are delivered to a ResultReceiver.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class BackgroundTask implements Runnable {
    public final Object data;
    public final int mode;
    public final int resultCode;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                AudioPlayer player = (AudioPlayer) this.target;
                // Chunk size comes from resultCode; with 4096, each read and write moves at most
                // 4096 bytes.
                byte[] buffer = new byte[this.resultCode];
                DataInputStream dataInputStream = null;
                try {
                    dataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream((String) this.data)));
                    // Playback starts before the loop so that the play-state check can pass on the
                    // first chunk.
                    player.audioTrack.play();
                    // Loops while the stream reports bytes available without blocking. A read of
                    // -1 or 0 never reaches write, because write needs a positive count.
                    while (dataInputStream.available() > 0) {
                        int read = dataInputStream.read(buffer);
                        if (read != -2 && read != -3) {
                            AudioTrack track = player.audioTrack;
                            if (track == null) {
                                // Stops at once if the player's track field has been cleared; the
                                // finally block still closes the stream.
                                return;
                            }
                            // write only while the track is playing (3) and initialized (1)
                            if (read > 0 && track != null && track.getPlayState() == 3
                                    && player.audioTrack.getState() == 1) {
                                player.audioTrack.write(buffer, 0, read);
                            }
                        }
                    }
                    dataInputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (dataInputStream != null) {
                        try {
                            dataInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            default:
                ((ResultReceiver) this.target).send(this.resultCode, (Bundle) this.data);
                return;
        }
    }

    /**
     * Parameter order is result code, mode, target, data; the mode is the second argument.
     */
    public BackgroundTask(int i, int i2, Object obj, Object obj2) {
        this.mode = i2;
        this.resultCode = i;
        this.data = obj2;
        this.target = obj;
    }
}
