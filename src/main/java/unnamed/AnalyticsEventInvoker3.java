package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * The constructor's argument order sets mode. (windowIndex, mediaTimeMs) gives mode 0, which reports
 * dropped frames. (mediaTimeMs, windowIndex) gives mode 1, which reports a frame processing offset. Both pass the same three values with
 * the listener.
 */
public final class AnalyticsEventInvoker3 implements ListenerSet.Event {
  public final int mode;

  public final AnalyticsListener.EventTime eventTime;

  public final int windowIndex;

  public final long mediaTimeMs;

  @Override
  public final void invoke(Object obj) {
    switch (mode) {
      case 0:
        long mediaTimeMs = this.mediaTimeMs;
        AnalyticsListener listener = (AnalyticsListener) obj;
        listener.onDroppedVideoFrames(eventTime, windowIndex, mediaTimeMs);
        return;
      default:
        int windowIndex = this.windowIndex;
        AnalyticsListener listener1 = (AnalyticsListener) obj;
        listener1.onVideoFrameProcessingOffset(eventTime, this.mediaTimeMs, windowIndex);
    }

  }

  public AnalyticsEventInvoker3(AnalyticsListener.EventTime eventTime, int windowIndex, long mediaTimeMs) {
    this.mode = 0;
    this.eventTime = eventTime;
    this.windowIndex = windowIndex;
    this.mediaTimeMs = mediaTimeMs;
  }

  public AnalyticsEventInvoker3(AnalyticsListener.EventTime eventTime, long mediaTimeMs, int windowIndex) {
    this.mode = 1;
    this.eventTime = eventTime;
    this.mediaTimeMs = mediaTimeMs;
    this.windowIndex = windowIndex;
  }
}
