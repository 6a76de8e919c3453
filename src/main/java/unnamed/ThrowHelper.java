/*
 * Bundles static helpers that build exception messages from the given pieces and throw them,
 * alongside instance callbacks for media, chat, dialog and DRM code. Several helpers throw
 * IOException through sneakyThrow, so it escapes methods that declare no checked exception. The
 * instance callbacks are mostly fixed answers: apply returns its input, onClick returns true,
 * evaluate returns false, and the invalidation and release hooks do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.view.listener.OnButtonClickListener;

import java.io.IOException;
import java.lang.reflect.Constructor;

import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.MessageWithBodiesFilter;
import org.jivesoftware.smack.filter.NotFilter;
import org.jivesoftware.smack.filter.PresenceTypeFilter;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.Function;
import org.jivesoftware.smack.util.Predicate;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;

/**
 * One object implements many single-method interfaces. kind matters only in getConstructor and
 * test; every other method ignores it.
 */
public final class ThrowHelper implements Consumer, TrackSelector.InvalidationListener, Predicate, DrmSessionManager.DrmSessionReference, Function, ConfigItems, OnButtonClickListener, Id3Decoder.FramePredicate {
    /**
     * Only 1 and 5 select a case; every other value takes the default branch of getConstructor and
     * test.
     */
    public final int kind;

    public ThrowHelper(int i2) {
        this.kind = i2;
    }

    public static void throwIllegalStateWithInt(int i2, String str) {
        // str must carry its own separator: ("size=", 4) gives "size=4".
        throw new IllegalStateException(new StringBuilder(str).append(i2).toString());
    }

    public static void throwIllegalState(Object obj) {
        throw new IllegalStateException(obj.toString());
    }

    public static void throwAssertion(Object obj, String str) {
        // An AssertionError is an Error, so catch blocks for Exception do not stop it.
        throw new AssertionError(new StringBuilder(str).append(obj).toString());
    }

    public static void throwIndexOutOfBounds(Object obj, String str, int i2, int i3) {
        // The order is str, i2, obj, i3: (":", "index ", 3, 2) gives "index 3:2".
        throw new IndexOutOfBoundsException(new StringBuilder(str).append(i2).append(obj).append(i3).toString());
    }

    public static void throwIllegalArgument(Object obj, String str, Object obj2, Object obj3) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwIllegalArgumentDetailed(Object obj, String str, Object obj2, Object obj3, Object obj4) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).toString());
    }

    public static void throwIoException(String str) {
        // The IOException leaves undeclared, so a caller cannot name IOException in a catch around
        // this call and must catch Exception or Throwable instead.
        throw sneakyThrow(new IOException(str));
    }

    public static void throwAssertionWithArgs(String str, Object obj, Object obj2) {
        throw new AssertionError(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwRuntime(Throwable th) {
        // Wraps the cause unchanged; the message becomes the cause's toString.
        throw new RuntimeException(th);
    }

    public static void throwIoExceptionWithInt(int i2, String str) {
        throw sneakyThrow(new IOException(new StringBuilder(str).append(i2).toString()));
    }

    public static void throwIoExceptionWithObject(Object obj, String str) {
        throw sneakyThrow(new IOException(new StringBuilder(str).append(obj).toString()));
    }

    public static void throwIllegalStateWithArgs(String str, Object obj, Object obj2) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwIllegalArgumentInt(int i2, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(i2).toString());
    }

    public static void throwIoExceptionWithValue(Object obj, String str) {
        throw sneakyThrow(new IOException(new StringBuilder(str).append(obj).toString()));
    }

    public static void throwIllegalArgumentWithArgs(String str, Object obj, Object obj2) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwIllegalArgumentQuoted(Object obj, String str) {
        // A closing quote is appended, so str is expected to end with an opening one: ("bad \"",
        // x) gives bad "x".
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append('\"').toString());
    }

    public static void throwIllegalStateWithObject(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    /**
     * Tells the DRM event dispatcher that keys were restored, which notifies its listeners.
     */
    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
    }

    @Override // org.jivesoftware.smack.util.Function
    public Object apply(Object obj) {
        return obj;
    }

    public TrackSelector createTrackSelector(Context context) {
        // Creates a fresh selector with default parameters on each call; nothing is cached.
        return new DefaultTrackSelector(context);
    }

    /** kind 1 gives the MIDI extension's extractor; every other kind the FLAC one, or null without its library. */
    public Constructor getConstructor() throws ReflectiveOperationException {
        switch (this.kind) {
            case 1:
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
            default:
                // isAvailable is static, hence the null receiver, and Boolean.TRUE.equals also
                // treats a null result as unavailable. A missing class throws
                // ReflectiveOperationException rather than returning null.
                if (!Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
                    return null;
                }
                // The FLAC constructor takes one int argument, while the MIDI one takes none.
                return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(int.class);
        }
    }

    @Override // com.mylhyl.circledialog.view.listener.OnButtonClickListener
    public boolean onClick(View view) {
        return true;
    }

    @Override // com.mylhyl.circledialog.callback.ConfigItems
    public void onConfig(ItemsParams itemsParams) {
        itemsParams.dividerHeight = 0;
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.InvalidationListener
    public void onTrackSelectionsInvalidated() {
    }

    @Override // androidx.media3.exoplayer.drm.DrmSessionManager.DrmSessionReference
    public void release() {
    }

    @Override // org.jivesoftware.smack.util.Predicate
    public boolean test(Object obj) {
        switch (this.kind) {
            case 5:
                // kind 5 passes messages of type normal, chat or headline that have a body and no
                // delivery receipt extension; any other kind passes only available presences. The
                // input must match the branch's type or the cast fails.
                return new AndFilter(MessageTypeFilter.NORMAL_OR_CHAT_OR_HEADLINE, new NotFilter(new StanzaExtensionFilter(DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE)), MessageWithBodiesFilter.INSTANCE).accept((Message) obj);
            default:
                return PresenceTypeFilter.AVAILABLE.accept((Presence) obj);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int i2, int i3, int i4, int i5, int i6) {
        // Returning false for every frame id makes the decoder skip all ID3 frames.
        return false;
    }
}
