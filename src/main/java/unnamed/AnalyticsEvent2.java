/*
 * Packages one player-error notification as a ListenerSet event so it can be queued and later
 * delivered to each registered AnalyticsListener. The constructor only stores its three arguments,
 * and invoke dispatches them once for each listener it is called with.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * Deferred listener callback carrying one event time and one playback error. The type chooses
 * which listener callback they are passed to.
 */
public final class AnalyticsEvent2 implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException error;

    public AnalyticsEvent2(AnalyticsListener.EventTime eventTime, PlaybackException error, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.error = error;
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackException error = this.error;
        AnalyticsListener eventListener = (AnalyticsListener) obj;
        // Type 0 selects onPlayerError; every other value, including negative ones, falls through
        // to onPlayerErrorChanged.
        switch (this.type) {
            case 0:
                eventListener.onPlayerError(this.eventTime, error);
                return;
            default:
                eventListener.onPlayerErrorChanged(this.eventTime, error);
                return;
        }
    }
}
