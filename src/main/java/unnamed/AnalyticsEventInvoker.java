/*
 * Packages one analytics event, an event time plus a long value, so that a listener set can
 * deliver it to each registered analytics listener. The listener set calls invoke once for each
 * listener. The type field, chosen at construction, fixes which callback receives the time and the
 * value.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventInvoker implements ListenerSet.Event {

   /**
    * Callback selector read by invoke. It is fixed at construction, so one instance always
    * delivers to the same callback.
    */
   public final int type;
   public final AnalyticsListener.EventTime eventTime;
   /**
    * Passed unchanged as the long argument of whichever callback type selects.
    */
   public final long value;


   public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, long value, int type) {
      this.type = type;
      this.eventTime = eventTime;
      this.value = value;
   }

   @Override
   public final void invoke(Object listenerObject) {
      // type picks one of four listener callbacks: 0, 1 and 2 each have their own,
      // and every other value goes to the last. listenerObject must be an AnalyticsListener, or
      // the cast throws.
      switch(this.type) {
      case 0: {
         long value = this.value;
         AnalyticsListener listener = (AnalyticsListener)listenerObject;
         listener.onAudioPositionAdvancing(this.eventTime, value);
         return;
      }
      case 1: {
         long value = this.value;
         AnalyticsListener listener = (AnalyticsListener)listenerObject;
         listener.onSeekBackIncrementChanged(this.eventTime, value);
         return;
      }
      case 2: {
         long value = this.value;
         AnalyticsListener listener = (AnalyticsListener)listenerObject;
         listener.onSeekForwardIncrementChanged(this.eventTime, value);
         return;
      }
      default: {
         long value = this.value;
         AnalyticsListener listener = (AnalyticsListener)listenerObject;
         listener.onMaxSeekToPreviousPositionChanged(this.eventTime, value);
      }
      }
   }
}
