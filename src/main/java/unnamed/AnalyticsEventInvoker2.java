/*
 * Wraps one analytics notification so a ListenerSet can hand it to each AnalyticsListener. The
 * constructors store an event time, an int, a boolean and a type, and invoke casts the listener
 * and calls the callback the type selects. Type 0 calls onDeviceVolumeChanged, type 1 calls
 * onPlayWhenReadyChanged, and any other value calls onPlayerStateChanged.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * Listener event that forwards the stored time, index and flag to one of three
 * listener callbacks, chosen by eventType.
 */
public final class AnalyticsEventInvoker2 implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;
    /**
     * Passed as the volume for type 0, as the change reason for type 1, and as the playback state
     * for every other type.
     */
    public final int windowIndex;

    @Override
    public final void invoke(Object listener) {
        int eventTypeFlag;
        AnalyticsListener eventListener = (AnalyticsListener) listener;

        // The boolean goes last for type 0, where it is the muted flag, but first for the other
        // types, where it is playWhenReady.
        switch (this.eventType) {
            case 0:
                eventTypeFlag = this.windowIndex;
                boolean isSizeChanged = this.flag;
                eventListener.onDeviceVolumeChanged(this.eventTime, eventTypeFlag, isSizeChanged);
                return;

            case 1:
                isSizeChanged = this.flag;
                eventTypeFlag = this.windowIndex;
                eventListener.onPlayWhenReadyChanged(this.eventTime, isSizeChanged, eventTypeFlag);
                return;

            default:
                eventTypeFlag = this.windowIndex;
                isSizeChanged = this.flag;
                eventListener.onPlayerStateChanged(this.eventTime, isSizeChanged, eventTypeFlag);
                return;
        }
    }

    public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, int windowIndex, boolean isSizeChanged) {
        this.eventType = 1;  // Default event type
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.flag = isSizeChanged;
    }

    /**
     * Argument order differs from field order, with the int before the type: (t, 5, 0, true)
     * reports volume 5 and muted.
     */
    public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, int windowIndex, int eventType, boolean isSizeChanged) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.flag = isSizeChanged;
        this.windowIndex = windowIndex;
    }
}
