/*
 * Thread that encodes H.264 (video/avc) video fed through an input surface and writes the output
 * to one muxer track, reporting progress along the way. Before it starts, the owner must set the
 * extractor, track index, muxer, both latches, the stop flag, size, key-frame interval and
 * bitrate; frameRate and progress are optional. encode creates the surface and then counts down
 * surfaceReady so another thread can draw into inputSurface. muxerStarted is counted down once the
 * muxer has its track and has started. Setting stopRequested ends input, the loop then drains
 * output until an end-of-stream buffer or ten empty polls, and run stores any failure in error.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoEncoderThread extends Thread {
    public VideoEncoderThread(String name) {
        super(name);
    }

    public MediaCodec encoder;
    public MediaExtractor extractor;
    public MediaMuxer muxer;
    public ProgressTracker progress;
    public AtomicBoolean stopRequested;
    public CountDownLatch muxerStarted;
    public int trackIndex;
    public volatile Surface inputSurface;
    public volatile CountDownLatch surfaceReady;
    public int width;
    public int height;
    public int frameRate;
    public int iFrameInterval;
    public int bitrate;
    public Exception error;

    public final void encode() throws IOException {
        int rate;
        MediaFormat trackFormat = this.extractor.getTrackFormat(this.trackIndex);
        int configuredRate = this.frameRate;
        // A frameRate of 0 or less takes the source track's frame-rate, or 20 when the track has
        // none.
        if (configuredRate <= 0) {
            rate = trackFormat.containsKey("frame-rate") ? trackFormat.getInteger("frame-rate") : 20;
        } else {
            rate = configuredRate;
        }
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", this.width, this.height);
        // The surface color format means frames arrive through the input surface, not through
        // input buffers.
        format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger("frame-rate", rate);
        format.setInteger("i-frame-interval", this.iFrameInterval);
        MediaCodec avcEncoder = MediaCodec.createEncoderByType("video/avc");
        this.encoder = avcEncoder;
        MediaCodecInfo.CodecProfileLevel[] profileLevels = avcEncoder.getCodecInfo().getCapabilitiesForType("video/avc").profileLevels;
        if (profileLevels != null) {
            int length = profileLevels.length;
            int idx = 0;
            while (true) {
                if (idx >= length) {
                    break;
                }
                MediaCodecInfo.CodecProfileLevel profileLevel = profileLevels[idx];
                // Requests High profile at level 3.1 only if the encoder lists that exact pair;
                // otherwise the encoder chooses its own profile and level.
                if (profileLevel.profile == MediaCodecInfo.CodecProfileLevel.AVCProfileHigh && profileLevel.level == MediaCodecInfo.CodecProfileLevel.AVCLevel31) {
                    format.setInteger("profile", MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
                    format.setInteger("level", MediaCodecInfo.CodecProfileLevel.AVCLevel31);
                    break;
                }
                idx++;
            }
        }
        int idleCount = 0;
        int maxBitrate = -1;
        try {
            // If the capability lookup fails, maxBitrate stays -1 and the bitrate is used as set.
            maxBitrate = (Integer) this.encoder.getCodecInfo().getCapabilitiesForType("video/avc").getVideoCapabilities().getBitrateRange().getUpper();
        } catch (Exception ignored) {
        }
        if (maxBitrate > 0) {
            if (this.bitrate > maxBitrate) {
                // A bitrate above the encoder's limit drops to 80% of that limit; for example,
                // limit 10,000,000 and request 12,000,000 give 8,000,000. The field itself is
                // overwritten.
                this.bitrate = (int) (maxBitrate * 0.8f);
            }
        }
        format.setInteger("bitrate", this.bitrate);
        this.encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec requires createInputSurface to be called after configure and before start.
        this.inputSurface = this.encoder.createInputSurface();
        this.encoder.start();
        // inputSurface is assigned before this countdown, so any waiter released by it finds the
        // surface already set.
        this.surfaceReady.countDown();
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // Frame spacing in microseconds; for example, 30 fps gives 33333.
        int frameIntervalUs = (int) (1000000.0f / rate);
        boolean eosSignalled = false;
        boolean fixTimestamp = false;
        long lastPtsUs = -1;
        // -5 marks that no muxer track exists yet.
        int muxerTrack = -5;
        while (true) {
            if (this.stopRequested.get() && !eosSignalled) {
                // End of input is signalled only once; later passes keep draining output.
                this.encoder.signalEndOfInputStream();
                eosSignalled = true;
            }
            // Waits up to 2500 microseconds for an output buffer.
            int outputIndex = this.encoder.dequeueOutputBuffer(bufferInfo, 2500L);
            // after end of input, give up once no output arrived for more than 10 polls
            if (eosSignalled && outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                int nextIdle = idleCount + 1;
                if (nextIdle > 10) {
                    return;
                } else {
                    idleCount = nextIdle;
                }
            } else {
                idleCount = 0;
            }
            if (outputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outputFormat = this.encoder.getOutputFormat();
                    // The first format change adds the track and starts the muxer, which
                    // writeSampleData needs. Later format changes leave the muxer alone.
                    if (muxerTrack == -5) {
                        muxerTrack = this.muxer.addTrack(outputFormat);
                        this.muxer.start();
                        this.muxerStarted.countDown();
                    }
                    Objects.toString(outputFormat);
                } else if (outputIndex >= 0) {
                    ByteBuffer outputBuffer = this.encoder.getOutputBuffer(outputIndex);
                    int flags = bufferInfo.flags;
                    if (flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM && bufferInfo.presentationTimeUs < 0) {
                        bufferInfo.presentationTimeUs = 0;
                    }
                    // keep timestamps at least half a frame apart
                    if (!fixTimestamp && lastPtsUs != -1 && bufferInfo.presentationTimeUs < (frameIntervalUs / 2) + lastPtsUs) {
                        fixTimestamp = true;
                    }
                    // Example: interval 33333 and last timestamp 100000. A buffer at 110000 is
                    // below 116666, so it is rewritten to 133333.
                    if (fixTimestamp) {
                        bufferInfo.presentationTimeUs = frameIntervalUs + lastPtsUs;
                        fixTimestamp = false;
                    }
                    // Buffers whose flags equal exactly BUFFER_FLAG_CODEC_CONFIG do not move the
                    // timestamp reference.
                    if (flags != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                        lastPtsUs = bufferInfo.presentationTimeUs;
                    }
                    this.muxer.writeSampleData(muxerTrack, outputBuffer, bufferInfo);
                    ProgressTracker progressTracker = this.progress;
                    if (progressTracker != null) {
                        // A buffer with the end-of-stream flag set counts as fully done; the clamp
                        // below turns it into a progress of 1.
                        long ptsUs = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) > 0 ? Long.MAX_VALUE : bufferInfo.presentationTimeUs;
                        MultiCallbackAdapter callback = progressTracker.callback;
                        if (callback != null) {
                            // Video progress is the timestamp in milliseconds over durationMs,
                            // clamped to 0..1 and then averaged with secondaryProgress. For
                            // example, 5,000,000 us over 10,000 ms is 0.5, and with a secondary
                            // progress of 0.3 the callback gets 0.4.
                            float fraction = ptsUs / 1000.0f / progressTracker.durationMs;
                            progressTracker.videoProgress = fraction;
                            if (fraction < 0.0f) {
                                fraction = 0.0f;
                            }
                            progressTracker.videoProgress = fraction;
                            if (fraction > 1.0f) {
                                fraction = 1.0f;
                            }
                            progressTracker.videoProgress = fraction;
                            callback.onProgress((fraction + progressTracker.secondaryProgress) / 2.0f);
                        }
                    }
                    // The buffer is released only after writeSampleData, which reads from it.
                    this.encoder.releaseOutputBuffer(outputIndex, false);
                    // The loop ends on a buffer whose flags equal BUFFER_FLAG_END_OF_STREAM, or
                    // after the idle limit above.
                    if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                        return;
                    }
                }
            }
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        super.run();
        try {
            try {
                encode();
            } catch (Exception encodeError) {
                // Failures are kept in error instead of escaping the thread.
                this.error = encodeError;
            }
        } finally {
            CountDownLatch latch = this.surfaceReady;
            if (latch != null) {
                // Counting down here frees waiters even when encode failed before the surface was
                // created. An extra countdown on a latch already at zero has no effect.
                latch.countDown();
            }
            try {
                MediaCodec mediaCodec = this.encoder;
                // encoder is null if creating it failed, and then there is nothing to stop.
                if (mediaCodec != null) {
                    mediaCodec.stop();
                    this.encoder.release();
                }
            } catch (Exception releaseError) {
                // A stop or release failure is recorded only when encode itself succeeded, so the
                // first error is the one kept.
                if (this.error == null) {
                    this.error = releaseError;
                }
            }
        }
    }
}
