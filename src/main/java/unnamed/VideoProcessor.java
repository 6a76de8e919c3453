/*
 * Remuxes the file at handler.path into an MP4 at outputPath on a background thread, copying every
 * track's compressed samples unchanged without decoding them. start spawns the thread, and process
 * opens the extractor, adds each track to the muxer and streams the samples. In every case process
 * then releases both, deletes the source and posts message 1 to activity.uiHandler. On failure
 * activity.cropDone is set to false before that message, so the handler must read the flag to tell
 * success from failure.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.tordafen.miao.activity.UcropVideoActivity;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Last step of the video cutter: writes the cut clip (handler.path) to outputPath, every track's
 * samples copied in order, removes the cut file and tells the cutter's handler (message 1).
 */
public final class VideoProcessor {
    public UcropVideoActivity activity;
    public int width;
    public int height;
    public AppEventHandler handler;
    public String outputPath;
    public TaskRunnable progressListener;

    public void start() {
        new Thread(this::process).start();
    }

    private void process() {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(handler.path);
            // The muxer cannot create the file if its directory is missing.
            new File(outputPath).getParentFile().mkdirs();
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int count = extractor.getTrackCount();
            int[] tracks = new int[count];
            // Starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE that any track declares,
            // so no single sample overflows the buffer.
            int bufferSize = 1 << 20;
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                // tracks maps each extractor track index to its muxer track index, which is used
                // when each sample is written.
                tracks[i] = muxer.addTrack(format);
                extractor.selectTrack(i);
            }
            // All tracks must be added before start, because the muxer accepts no addTrack
            // afterwards.
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                // A negative size means every selected track is exhausted.
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                // Keeps the source timestamp and flags, such as key frames, so the copy plays like
                // the source.
                info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } catch (Exception e) {
            activity.cropDone = false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    // release can throw IllegalStateException after a failed run; catching it
                    // keeps the deletion and the message below running.
                    muxer.release();
                } catch (IllegalStateException ignored) {
                }
            }
            // The source is deleted on failure as well as on success.
            new File(handler.path).delete();
            activity.uiHandler.sendEmptyMessage(1);
        }
    }
}
