/*
 * Wraps one event time and one int so a ListenerSet can deliver them to analytics listeners;
 * invoke casts each listener and forwards both values to the callback that eventId selects. No
 * field changes after construction, so one instance can go to every listener in the set.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * This is one Event type for six collector callbacks. The eventId field picks which listener
 * callback receives the event time and the index.
 */
public final class AnalyticsEvent implements ListenerSet.Event {
    /**
     * Selects the callback: 0 timeline, 1 playback state, 2 suppression reason, 3 repeat mode, 4
     * audio session id, anything else DRM session acquired.
     */
    public final int eventId;
    public final AnalyticsListener.EventTime eventTime;
    public final int index;

    /**
     * The int order differs from the field order: the second argument is the index and the third
     * is the event id, so new AnalyticsEvent(t, 2, 1) reports playback state 2.
     */
    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, int i2, int i3) {
        this.eventId = i3;
        this.eventTime = eventTime;
        this.index = i2;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventId) {
            case 0:
                int i2 = this.index;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                analyticsListener.onTimelineChanged(this.eventTime, i2);
                return;
            case 1:
                int i3 = this.index;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                analyticsListener2.onPlaybackStateChanged(this.eventTime, i3);
                return;
            case 2:
                int i4 = this.index;
                AnalyticsListener analyticsListener3 = (AnalyticsListener) obj;
                analyticsListener3.onPlaybackSuppressionReasonChanged(this.eventTime, i4);
                return;
            case 3:
                int i5 = this.index;
                AnalyticsListener analyticsListener4 = (AnalyticsListener) obj;
                analyticsListener4.onRepeatModeChanged(this.eventTime, i5);
                return;
            case 4:
                int i6 = this.index;
                AnalyticsListener analyticsListener5 = (AnalyticsListener) obj;
                analyticsListener5.onAudioSessionIdChanged(this.eventTime, i6);
                return;
            // Any eventId outside 0 to 4, including negatives, lands here and reports a DRM session acquired.
            default:
                int i7 = this.index;
                AnalyticsListener analyticsListener6 = (AnalyticsListener) obj;
                analyticsListener6.onDrmSessionAcquired(this.eventTime, i7);
                return;
        }
    }
}
