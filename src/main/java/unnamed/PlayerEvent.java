/*
 * Carries one of two player callbacks as a ListenerSet event: a media-item transition for an
 * AnalyticsListener, or a position discontinuity for a Player.Listener. Each constructor fixes
 * kind, and invoke switches on it, casting the stored pair and reason back to the callback's
 * argument types.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class PlayerEvent implements ListenerSet.Event {
    /**
     * 0 selects onMediaItemTransition and 1 selects onPositionDiscontinuity; invoke treats any
     * value other than 0 the same as 1.
     */
    public final int kind;
    public final int reason;
    public final Object first;
    public final Object second;

    public PlayerEvent(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int i) {
        this.kind = 0;
        this.first = eventTime;
        this.second = mediaItem;
        this.reason = i;
    }

    public PlayerEvent(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        this.kind = 1;
        this.reason = i;
        this.first = positionInfo;
        this.second = positionInfo2;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onMediaItemTransition((AnalyticsListener.EventTime) this.first, (MediaItem) this.second, this.reason);
                return;
            default:
                // In this branch the listener passed in must be a Player.Listener; any other type
                // fails the cast with a ClassCastException.
                Player.PositionInfo positionInfo = (Player.PositionInfo) this.first;
                Player.PositionInfo positionInfo2 = (Player.PositionInfo) this.second;
                Player.Listener listener = (Player.Listener) obj;
                listener.onPositionDiscontinuity(positionInfo, positionInfo2, this.reason);
                return;
        }
    }
}
