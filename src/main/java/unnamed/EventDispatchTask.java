/*
 * Carries one input-format change to the AnalyticsListener instances that a ListenerSet passes to
 * invoke. The change is an event time, the new Format and a decoder reuse evaluation. eventType
 * chooses the callback: 0 reports an audio input format change and any other value reports a video
 * one.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class EventDispatchTask implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation decoderReuseEvaluation;

    public EventDispatchTask(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.format = format;
        this.decoderReuseEvaluation = decoderReuseEvaluation;
    }

    @Override
    public final void invoke(Object listener) {
        // Only 0 selects audio, so 1, 2 or a negative value all reach the video callback. The cast
        // means each listener passed in must be an AnalyticsListener, or a ClassCastException is
        // thrown.
        switch (this.eventType) {
            case 0:
                ((AnalyticsListener) listener).onAudioInputFormatChanged(this.eventTime, this.format, this.decoderReuseEvaluation);
                break;
            default:
                ((AnalyticsListener) listener).onVideoInputFormatChanged(this.eventTime, this.format, this.decoderReuseEvaluation);
                break;
        }
    }
}
