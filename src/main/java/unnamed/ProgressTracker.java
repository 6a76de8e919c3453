/*
 * Plain mutable state with no logic of its own; the transcoding code sets and reads the callback,
 * the duration and both shares.
 */
package unnamed;

/**
 * Progress of one transcode: the video track's share and a second share (such as the audio
 * track), reported to callback as their average.
 */
public final class ProgressTracker {
    public MultiCallbackAdapter callback;
    /** Length of the source in milliseconds. */
    public long durationMs;
    public float videoProgress;
    public float secondaryProgress;
}
