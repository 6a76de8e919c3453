/*
 * Groups static helpers that each build a message by appending arguments to a prefix and then
 * throw, together with single-method callback implementations for Media3 playback, image decoding,
 * caching and Smack XMPP filtering. Each static helper always throws, so a call ends the caller's
 * path; CoroutineBlock uses throwIllegalState this way. One class can stand in for many callbacks
 * because each instance carries a kind code.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.FlagSet;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.BitmapUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.exoplayer.image.ImageDecoderException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.EOFException;
import java.io.IOException;
import java.util.ConcurrentModificationException;

import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.MessageWithBodiesFilter;
import org.jivesoftware.smack.filter.NotFilter;
import org.jivesoftware.smack.filter.OrFilter;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.filter.ToTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.util.Function;
import org.jivesoftware.smack.util.Predicate;
import org.jivesoftware.smackx.chat_markers.filter.ChatMarkersFilter;
import org.jivesoftware.smackx.chat_markers.filter.EligibleForChatMarkerFilter;

/**
 * kind picks the delegate in accept and test. apply, buildCacheKey, decode, invoke and
 * getDebugPreviewSurfaceView ignore it.
 */
public final class ThrowingFunctions implements Function, ListenerSet.IterationFinishedEvent, BitmapFactoryImageDecoder.BitmapDecoder, CacheKeyFactory, Predicate, DebugViewProvider, Consumer {
    /**
     * Fixed per instance; 28 is the code accept singles out and 21 the one test singles out.
     */
    public final int kind;

    public ThrowingFunctions(int i) {
        this.kind = i;
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * For i=10 and i2=3 the message is "DEF length 10 object truncated by 3".
     */
    public static void throwTruncatedEof(int i, int i2) throws EOFException {
        throw new EOFException("DEF length " + i + " object truncated by " + i2);
    }

    /**
     * myChar is appended as a decimal number and theOtherChar as a character: str "x" with 65 and
     * 66 gives "x65B".
     */
    public static void throwIllegalCharArg(int myChar, int theOtherChar, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(myChar).append((char) theOtherChar).toString());
    }

    /**
     * The objects are appended through String.valueOf, so null shows as "null"; i comes last, as a
     * character.
     */
    public static void throwIllegalArgWithValues(int i, Object obj, Object obj2, Object obj3, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append((char) i).toString());
    }

    public static void throwDecodingError(int i, String str) throws IOException {
        throw new IOException(new StringBuilder(str).append(i).toString());
    }

    /**
     * A null fragment throws NullPointerException from toString instead of the
     * IllegalStateException.
     */
    public static void throwAlreadyAttached(Fragment fragment, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
    }

    /**
     * If obj is a Throwable, AssertionError also makes it the cause.
     */
    public static void throwAssertion(Object obj) {
        throw new AssertionError(obj);
    }

    /**
     * obj.toString is called directly, so a null obj yields NullPointerException.
     */
    public static void throwJsonIo(Object obj, String str) {
        throw new JsonIOException(new StringBuilder(str).append(obj.toString()).toString());
    }

    /**
     * The order is str, i, obj, i2: "bad ", 1, "-" and 2 give "bad 1-2".
     */
    public static void throwIllegalArgFormatted(Object obj, String str, int i, int i2) {
        throw new IllegalArgumentException(new StringBuilder(str).append(i).append(obj).append(i2).toString());
    }

    public static void throwIllegalStateFormatted(Object obj, String str, Object obj1, Object obj2, Object obj3) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj1).append(obj2).append(obj3).toString());
    }

    public static void throwIllegalArg(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void throwIllegalArgPair(String str, Object obj, Object obj1) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj1).toString());
    }

    /**
     * th becomes the IOException's cause, keeping the original stack trace.
     */
    public static void throwIoWithCause(String str, Object obj, Throwable th) throws IOException {
        throw new IOException(new StringBuilder(str).append(obj).toString(), th);
    }

    /**
     * The caller's StringBuilder is changed in place, with obj appended to it.
     */
    public static void throwJsonSyntax(StringBuilder sb, Object obj, Throwable th) {
        throw new JsonSyntaxException(sb.append(obj).toString(), th);
    }

    /**
     * sneakyThrow throws the EOFException itself, so the outer throw is never reached, and this
     * method needs no throws IOException clause.
     */
    public static void throwEof() {
        throw sneakyThrow(new EOFException());
    }

    /**
     * Unlike throwIllegalArgValueOf, a null obj fails here with NullPointerException.
     */
    public static void throwIllegalArgObject(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }

    public static void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static void throwIllegalArgValueOf(Object obj) {
        throw new IllegalArgumentException(String.valueOf(obj));
    }

    public static void throwNullPointer(String str) {
        throw new NullPointerException(str);
    }

    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    /**
     * obj must be a DrmSessionEventListener.EventDispatcher; kind 28 reports keys removed, and any
     * other kind reports keys loaded.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 28:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
                return;
        }
    }

    /**
     * obj must be a String, or the cast throws ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        return StanzaBuilder.buildIqData((String) obj);
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec);
    }

    /**
     * The IOException is wrapped in ImageDecoderException, the only checked exception this method
     * declares.
     */
    @Override
    public Bitmap decode(byte[] bArr, int i) throws ImageDecoderException {
        try {
            return BitmapUtil.decode(bArr, i, null);
        } catch (IOException e) {
            throw new ImageDecoderException(e);
        }
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        return DebugViewProvider.NONE.getDebugPreviewSurfaceView(i, i2);
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        // The preload (kind 8) and analytics listener sets do nothing when an iteration finishes.
    }

    @Override
    public boolean test(Object obj) {
        // Kind 21 is ChatManager's outgoing-message filter, every other kind ChatMarkersManager's.
        switch (this.kind) {
            case 21:
                // Passes normal or chat messages that carry a body or an XHTML-IM extension and
                // are addressed to a full or bare JID.
                return new AndFilter(MessageTypeFilter.NORMAL_OR_CHAT, new OrFilter(MessageWithBodiesFilter.INSTANCE,
                        new StanzaExtensionFilter("html", "http://jabber.org/protocol/xhtml-im")), ToTypeFilter.ENTITY_FULL_OR_BARE_JID).accept((Message) obj);
            default:
                // Passes normal or chat messages with a body that are not chat markers themselves
                // and are eligible for one.
                return new AndFilter(MessageTypeFilter.NORMAL_OR_CHAT, MessageWithBodiesFilter.INSTANCE,
                        new NotFilter(ChatMarkersFilter.INSTANCE), EligibleForChatMarkerFilter.INSTANCE).accept((Message) obj);
        }
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is erased, so th is thrown unchanged; each caller infers T as
        // RuntimeException, so the compiler requires no throws clause.
        throw (T) th;
    }
}
