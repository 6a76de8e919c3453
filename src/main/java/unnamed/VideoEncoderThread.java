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

/**
 * Encodes frames drawn onto inputSurface into an H.264 track and writes them through the muxer.
 * Failures are stored in error rather than thrown.
 */
public final class VideoEncoderThread extends Thread {
    public VideoEncoderThread(String str) {
        super(str);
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
        MediaExtractor mediaExtractor = this.extractor;
        int track = this.trackIndex;
        MediaFormat trackFormat = mediaExtractor.getTrackFormat(track);
        int configuredRate = this.frameRate;
        // Frame rate priority: the configured value if positive, then the source track's rate,
        // then 20.
        if (configuredRate <= 0) {
            rate = trackFormat.containsKey("frame-rate") ? trackFormat.getInteger("frame-rate") : 20;
        } else {
            rate = configuredRate;
        }
        MediaFormat createVideoFormat = MediaFormat.createVideoFormat("video/avc", this.width, this.height);
        createVideoFormat.setInteger("color-format", 2130708361);
        createVideoFormat.setInteger("frame-rate", rate);
        createVideoFormat.setInteger("i-frame-interval", this.iFrameInterval);
        MediaCodec createEncoderByType = MediaCodec.createEncoderByType("video/avc");
        this.encoder = createEncoderByType;
        MediaCodecInfo.CodecProfileLevel[] codecProfileLevelArr = createEncoderByType.getCodecInfo().getCapabilitiesForType("video/avc").profileLevels;
        if (codecProfileLevelArr != null) {
            int length = codecProfileLevelArr.length;
            int idx = 0;
            while (true) {
                if (idx >= length) {
                    break;
                }
                MediaCodecInfo.CodecProfileLevel codecProfileLevel = codecProfileLevelArr[idx];
                if (codecProfileLevel.profile == 8 && codecProfileLevel.level == 512) {
                    createVideoFormat.setInteger("profile", 8);
                    createVideoFormat.setInteger("level", 512);
                    break;
                }
                idx++;
            }
        }
        int idleCount = 0;
        MediaCodec mediaCodec = this.encoder;
        int maxBitrate = -1;
        try {
            maxBitrate = (Integer) mediaCodec.getCodecInfo().getCapabilitiesForType("video/avc").getVideoCapabilities().getBitrateRange().getUpper();
        } catch (Exception ignored) {
        }
        if (maxBitrate > 0) {
            int currentBitrate = this.bitrate;
            // A bitrate above the encoder's maximum is cut to 80% of that maximum. Example: a
            // maximum of 20,000,000 gives 16,000,000.
            if (currentBitrate > maxBitrate) {
                this.bitrate = (int) (maxBitrate * 0.8f);
            }
        }
        createVideoFormat.setInteger("bitrate", this.bitrate);
        this.encoder.configure(createVideoFormat, null, null, 1);
        // The input surface must be created after configure and before start. Producers block on
        // surfaceReady until both are done.
        this.inputSurface = this.encoder.createInputSurface();
        this.encoder.start();
        this.surfaceReady.countDown();
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // Example: at 30 fps the frame interval is 33,333 µs.
        int frameIntervalUs = (int) (1000000.0f / rate);
        boolean eosSignalled = false;
        boolean fixTimestamp = false;
        long lastPtsUs = -1;
        int muxerTrack = -5;
        while (true) {
            if (this.stopRequested.get() && !eosSignalled) {
                this.encoder.signalEndOfInputStream();
                eosSignalled = true;
            }
            int dequeueOutputBuffer = this.encoder.dequeueOutputBuffer(bufferInfo, 2500L);
            // after end of input, give up once no output arrived for more than 10 polls
            if (eosSignalled && dequeueOutputBuffer == -1) {
                int nextIdle = idleCount + 1;
                if (nextIdle > 10) {
                    return;
                } else {
                    idleCount = nextIdle;
                }
            } else {
                idleCount = 0;
            }
            if (dequeueOutputBuffer != -1) {
                if (dequeueOutputBuffer == -2) {
                    MediaFormat outputFormat = this.encoder.getOutputFormat();
                    // The track is added and the muxer started only once, on the first format
                    // change. writeSampleData needs a started muxer.
                    if (muxerTrack == -5) {
                        muxerTrack = this.muxer.addTrack(outputFormat);
                        this.muxer.start();
                        this.muxerStarted.countDown();
                    }
                    Objects.toString(outputFormat);
                } else if (dequeueOutputBuffer >= 0) {
                    ByteBuffer outputBuffer = this.encoder.getOutputBuffer(dequeueOutputBuffer);
                    int flags = bufferInfo.flags;
                    if (flags == 4 && bufferInfo.presentationTimeUs < 0) {
                        bufferInfo.presentationTimeUs = 0;
                    }
                    // keep timestamps at least half a frame apart
                    if (!fixTimestamp && lastPtsUs != -1 && bufferInfo.presentationTimeUs < (frameIntervalUs / 2) + lastPtsUs) {
                        fixTimestamp = true;
                    }
                    if (fixTimestamp) {
                        bufferInfo.presentationTimeUs = frameIntervalUs + lastPtsUs;
                        fixTimestamp = false;
                    }
                    // Buffers whose flags equal exactly 2 do not move the timestamp reference.
                    if (flags != 2) {
                        lastPtsUs = bufferInfo.presentationTimeUs;
                    }
                    this.muxer.writeSampleData(muxerTrack, outputBuffer, bufferInfo);
                    ProgressTracker progressTracker = this.progress;
                    if (progressTracker != null) {
                        // A buffer with flag 4 set counts as fully done; the clamp below turns it
                        // into a progress of 1.
                        long ptsUs = (bufferInfo.flags & 4) > 0 ? Long.MAX_VALUE : bufferInfo.presentationTimeUs;
                        MultiCallbackAdapter multiCallbackAdapter = progressTracker.callback;
                        if (multiCallbackAdapter != null) {
                            float f = ptsUs / 1000.0f / progressTracker.durationMs;
                            progressTracker.videoProgress = f;
                            if (f < 0.0f) {
                                f = 0.0f;
                            }
                            progressTracker.videoProgress = f;
                            if (f > 1.0f) {
                                f = 1.0f;
                            }
                            progressTracker.videoProgress = f;
                            // Reported progress is the average of video progress and
                            // secondaryProgress.
                            multiCallbackAdapter.onProgress((f + progressTracker.secondaryProgress) / 2.0f);
                        }
                    }
                    this.encoder.releaseOutputBuffer(dequeueOutputBuffer, false);
                    // The loop ends on a buffer whose flags equal 4, or after the idle limit
                    // above.
                    if (bufferInfo.flags == 4) {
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
                this.error = encodeError;
            }
        } finally {
            CountDownLatch latch = this.surfaceReady;
            if (latch != null) {
                latch.countDown();
            }
            // A release error is recorded only when encoding itself did not fail, so the first
            // error is kept.
            try {
                MediaCodec mediaCodec = this.encoder;
                if (mediaCodec != null) {
                    mediaCodec.stop();
                    this.encoder.release();
                }
            } catch (Exception releaseError) {
                Exception existing = this.error;
                if (existing == null) {
                    this.error = releaseError;
                }
            }
        }
    }
}
