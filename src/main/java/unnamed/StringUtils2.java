/*
 * A set of static helpers that share nothing except the chat database field: string tests,
 * progression builders, a height animator, multipart part construction and session-data unpadding.
 * The store is opened lazily by getDatabase and dropped by resetSession. Both are static
 * synchronized methods on the class lock, so they must stay on that same monitor to keep the field
 * consistent.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers shared by the screens: string tests, int progressions, a view height animation and
 * the local chat store.
 */
public final class StringUtils2 {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(CharSequence s) {
        // Null counts as blank, and so does an empty string, because the loop never runs for it.
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean q(CharSequence s) {
        return isBlank(s);
    }

    /** The ints from start up to end, end excluded. */
    public static IntRange indices(int start, int end) {
        // end is exclusive, so the range stops at end - 1; for example, (2, 5) gives 2..4 with
        // step 1, and (5, 5) gives the shared empty range.
        return end <= start ? IntRange.EMPTY : new IntRange(start, end - 1, 1);
    }

    /** The same progression with every step-th element, keeping its direction. */
    public static IntRange step(IntProgression progression, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        // first and last stay as they are and only the step's size changes; for example, a
        // progression from 10 down to 1 with step 3 becomes step -3.
        return new IntRange(progression.first, progression.last, progression.step > 0 ? step : -step);
    }

    public static String hexAddress(Object o) {
        // Uses the identity hash, not the object's hashCode, so an overridden hashCode does not
        // change the text.
        return Integer.toHexString(System.identityHashCode(o));
    }

    public static String hexIdentity(Object o) {
        return hexAddress(o);
    }

    /** Animates the view's layout height from one value to another over 300 ms. */
    public static void animateHeight(View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        // Each frame writes the animated value into the height and sets the params again, so the
        // view is laid out again on every frame.
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (Integer) a.getAnimatedValue();
            view.setLayoutParams(params);
        });
        animator.start();
    }

    /** A multipart form part named {@code name}, with {@code fileName} when not null. */
    public static ChannelPair createFormPart(String name, String fileName, ChannelOptions body) {
        // A null fileName leaves the filename part out entirely; for example, "avatar" and "a.png"
        // give form-data; name="avatar"; filename="a.png".
        String disposition = "form-data; name=" + quoted(name) + (fileName == null ? "" : "; filename=" + quoted(fileName));
        return new ChannelPair(new HeaderList(new String[]{"Content-Disposition", disposition}), body);
    }

    public static ChannelPair createPart(String name, String fileName, ChannelOptions body) {
        return createFormPart(name, fileName, body);
    }

    public static ChannelPair filePart(String name, String fileName, ChannelOptions body) {
        return createFormPart(name, fileName, body);
    }

    /**
     * Shared across calls and guarded by the class lock in getDatabase and resetSession; null
     * means no store is open.
     */
    public static ChatDatabase database;

    /** The local chat store of the user that AppConstants.userTag names, opened once. */
    public static synchronized ChatDatabase getDatabase(Context context) {
        if (database == null) {
            String tag = AppConstants.userTag;
            // An empty tag falls back to a fixed file name. The name is fixed at the first open,
            // so a later change of userTag is only seen after resetSession. The application
            // context is stored rather than the passed one, so the store does not keep a screen
            // alive.
            database = new ChatDatabase(context.getApplicationContext(), (tag.isEmpty() ? "miao" : tag) + ".db");
        }
        return database;
    }

    /** Closes the open chat store, so the next getDatabase opens the current user's. */
    public static synchronized void resetSession(Context context) {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    private static String quoted(String s) {
        // Newlines, carriage returns and double quotes are percent-escaped, so a value cannot end
        // the quoted string or the header line early.
        return "\"" + s.replace("\n", "%0A").replace("\r", "%0D").replace("\"", "%22") + "\"";
    }

    /** Strips the PKCS #5 style padding OpenPGP ECDH puts on session data (n bytes of value n). */
    public static byte[] unpadSessionData(byte[] encoded) throws KeyMaterialException {
        // The last byte gives the pad length n. A value of zero, or one longer than the array, is
        // rejected before any indexing.
        int padValue = encoded[encoded.length - 1] & 0xff;
        if (padValue == 0 || padValue > encoded.length) {
            throw new KeyMaterialException("bad padding found in session data");
        }
        // Every one of the last n bytes must equal n; for example, an array ending in 03 03 03
        // keeps all but its last three bytes.
        for (int i = encoded.length - padValue; i != encoded.length; i++) {
            if ((encoded[i] & 0xff) != padValue) {
                throw new KeyMaterialException("bad padding found in session data");
            }
        }
        // Copies the leading bytes into a new array and leaves the input unchanged.
        byte[] taken = new byte[encoded.length - padValue];
        System.arraycopy(encoded, 0, taken, 0, taken.length);
        return taken;
    }
}
