/*
 * Bundles one captured pair of arguments with a numeric kind so that a single object can serve as
 * any of nine callback interfaces from CameraX, Media3, Smack, Navigation and Material. Each
 * interface method forwards to a static helper, passing the two stored values cast to the types
 * that helper needs, together with whatever the caller supplies. Only attachCompleter and the
 * one-argument invoke read kind to choose a helper. Every other method ignores it, so the
 * constructor's first and second arguments alone decide what those methods do. The stored values
 * are cast only when a callback fires, never at construction.
 */
package unnamed;

import android.content.Context;
import android.util.Size;
import android.view.MenuItem;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraX;
import androidx.camera.core.ImageProcessor;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.InternalImageProcessor;
import androidx.camera.core.processing.SettableSurface;
import androidx.camera.core.processing.ShaderProvider;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.VideoCapture;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.util.List;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackReactor;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.ConnectionAttemptState;
import org.jivesoftware.smack.util.Predicate;
import org.jivesoftware.smack.util.Supplier;
import org.jivesoftware.smack.util.rce.RemoteConnectionEndpoint;

/**
 * A wrong pairing of kind and argument types shows up only later, as a ClassCastException inside
 * the callback.
 */
public final class ArgBoundCallback implements Supplier, CallbackToFutureAdapter.Resolver, Config.OptionMatcher, SmackReactor.ChannelSelectedCallback, ListenerSet.Event, ListenerSet.IterationFinishedEvent, Consumer, NavigationView.OnNavigationItemSelectedListener, Predicate {
   /**
    * For attachCompleter, any value other than 1, 15, 16, 19 or 20 takes the VideoCapture route.
    * For invoke(Object), any value not listed there, including 7, takes the CueGroup route.
    */
   public final int kind;
   /**
    * Cast at call time to whatever type the chosen helper takes for its first slot.
    */
   public final Object first;
   /**
    * Cast at call time to the type the chosen helper takes next. For test it must be a Class.
    */
   public final Object second;

   public ArgBoundCallback(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Ignores kind. The consumed object is the listener and is passed last, after the stored
    * dispatcher and load data.
    */
   public void accept(Object o) {
      MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher)this.first, (MediaLoadData)this.second, (MediaSourceEventListener)o);
   }

   /**
    * Whatever the chosen helper returns is handed back unchanged as the resolver's result. For
    * example, kind 15 sends the stored processor, the shader provider and the completer to
    * DefaultSurfaceProcessor.g.
    */
   public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
      switch(this.kind) {
      case 1:
         return CameraX.c((CameraX)this.first, (Context)this.second, completer);
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 17:
      case 18:
      default:
         return VideoCapture.b((VideoCapture)this.first, (SessionConfig.Builder)this.second, completer);
      case 15:
         return DefaultSurfaceProcessor.g((DefaultSurfaceProcessor)this.first, (ShaderProvider)this.second, completer);
      case 16:
         // The helper takes the request before the processor, the reverse of the stored order,
         // hence the local.
         InternalImageProcessor processor = (InternalImageProcessor)this.first;
         return InternalImageProcessor.b((ImageProcessor.Request)this.second, processor, completer);
      case 19:
         // Here the completer goes in the middle and the stored CameraX goes last.
         return ProcessCameraProvider.a((ProcessCameraProvider)this.first, completer, (CameraX)this.second);
      case 20:
         return SettableSurface.d((SettableSurface)this.first, (Size)this.second, completer);
      }
   }

   /**
    * Ignores kind. It passes the stored connection and the inner supplier through and returns what
    * the helper yields.
    */
   public Object get() {
      return AbstractXMPPConnection.e((AbstractXMPPConnection)this.first, (Supplier)this.second);
   }

   /**
    * The flag-set form used when an iteration finishes. It ignores kind and passes the stored
    * collector and player ahead of the listener and flags.
    */
   public void invoke(Object o, FlagSet flags) {
      DefaultAnalyticsCollector.A((DefaultAnalyticsCollector)this.first, (Player)this.second, (AnalyticsListener)o, flags);
   }

   /**
    * Every branch passes the stored event time, the stored payload and then the listener. Only the
    * payload type differs between branches.
    */
   public void invoke(Object o) {
      switch(this.kind) {
      case 4:
         DefaultAnalyticsCollector.I((AnalyticsListener.EventTime)this.first, (PlaybackParameters)this.second, (AnalyticsListener)o);
         break;
      case 5:
         DefaultAnalyticsCollector.a((AnalyticsListener.EventTime)this.first, (TrackSelectionParameters)this.second, (AnalyticsListener)o);
         break;
      case 6:
         DefaultAnalyticsCollector.d0((AnalyticsListener.EventTime)this.first, (Player.Commands)this.second, (AnalyticsListener)o);
         break;
      case 8:
         DefaultAnalyticsCollector.h((AnalyticsListener.EventTime)this.first, (AudioAttributes)this.second, (AnalyticsListener)o);
         break;
      case 9:
         DefaultAnalyticsCollector.E((AnalyticsListener.EventTime)this.first, (Metadata)this.second, (AnalyticsListener)o);
         break;
      case 10:
         DefaultAnalyticsCollector.v((AnalyticsListener.EventTime)this.first, (Tracks)this.second, (AnalyticsListener)o);
         break;
      case 11:
         DefaultAnalyticsCollector.M((AnalyticsListener.EventTime)this.first, (List)this.second, (AnalyticsListener)o);
         break;
      case 12:
         DefaultAnalyticsCollector.w((AnalyticsListener.EventTime)this.first, (DeviceInfo)this.second, (AnalyticsListener)o);
         break;
      case 13:
         DefaultAnalyticsCollector.o((AnalyticsListener.EventTime)this.first, (VideoSize)this.second, (AnalyticsListener)o);
         break;
      default:
         DefaultAnalyticsCollector.l0((AnalyticsListener.EventTime)this.first, (CueGroup)this.second, (AnalyticsListener)o);
      }

   }

   /**
    * Ignores kind. It passes the stored attempt state and address coupling on, together with the
    * selected channel and key.
    */
   public void onChannelSelected(SelectableChannel channel, SelectionKey key) {
      ConnectionAttemptState.b((ConnectionAttemptState)this.first, (RemoteConnectionEndpoint.InetSocketAddressCoupling)this.second, channel, key);
   }

   /**
    * Ignores kind. The helper's boolean is returned as the menu's handled flag.
    */
   public boolean onNavigationItemSelected(MenuItem item) {
      return NavigationUI.b((NavController)this.first, (NavigationView)this.second, item);
   }

   /**
    * Ignores kind. The helper's boolean is returned directly, so the matcher's iteration is
    * controlled by it.
    */
   public boolean onOptionMatched(Config.Option option) {
      return CaptureRequestOptions.Builder.a((CaptureRequestOptions.Builder)this.first, (Config)this.second, option);
   }

   /**
    * Builds a fresh predicate from the stored filter and class on every call, then tests the
    * argument cast to Stanza.
    */
   public boolean test(Object o) {
      return ((StanzaFilter)this.first).asPredicate((Class)this.second).test((Stanza)o);
   }
}
