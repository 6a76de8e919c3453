/*
 * Static percent-encoding, decoding and query-splitting helpers, plus no-op callback methods for
 * instances that act as dialog actions or request callbacks by kind. encode and percentDecode
 * share isPercentEncoded, so in both a '%' followed by two hex digits counts as an existing
 * escape. The mask bits settle the range defaults before either method walks the input.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Percent-encoding of URL and form components, with okhttp's rules. The int {@code mask} of
 * encode and percentDecode says which of the optional arguments take their defaults: bit 1 the
 * start (0), bit 2 the end (the length); for encode bit 8 "not already encoded", for percentDecode
 * bit 4 "'+' stays '+'".
 */
public final class UrlEncoder implements SimpleAction, com.tordafen.miao.model.ReqCallBack<String> {
    /**
     * Upper-case digits, each indexed by one nibble, so escapes come out as %2B rather than %2b.
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Dialog role: which screen's list dialog or cancel button this instance serves. */
    public final int kind;

    public UrlEncoder(int kind) {
        this.kind = kind;
    }

    /** An instance with no role; its callers discard it. */
    public UrlEncoder(boolean flag, Object value) {
        this(0);
    }

    private static final UrlEncoder INSTANCE = new UrlEncoder(0);

    /** The shared instance with no role; its callers discard it. */
    public static UrlEncoder getInstance() {
        return INSTANCE;
    }

    /** A permission dialog's cancel button only closes the dialog. */
    @Override
    public void perform() {
    }

    /** The answer to a device registration (kind 28) is not used. */
    @Override
    public void onReqSuccess(String result) {
    }

    @Override
    public void onReqFailed(String errorMsg) {
    }

    /**
     * Encodes {@code input}: code points below 0x20, 0x7f, non-ASCII, those in {@code encodeSet},
     * '%' (unless already encoded) and '+' become %XX escapes of their UTF-8 bytes.
     */
    public static String encode(String input, int pos, int limit, int mask, String encodeSet) {
        int start = (mask & 1) != 0 ? 0 : pos;
        int end = (mask & 2) != 0 ? input.length() : limit;
        // With bit 8 clear, existing %XX escapes and '+' pass through unchanged; with it set, both
        // are escaped. For example, "a+b" gives "a+b" or "a%2Bb".
        boolean alreadyEncoded = (mask & 8) == 0;
        StringBuilder out = new StringBuilder();
        int i = start;
        while (i < end) {
            // Walks by code point, so a surrogate pair is encoded as the four UTF-8 bytes of one
            // character rather than as two broken halves.
            int c = input.codePointAt(i);
            if (c == '+') {
                out.append(alreadyEncoded ? "+" : "%2B");
            } else if (c < 0x20 || c >= 0x7f || encodeSet.indexOf(c) >= 0
                    || c == '%' && !(alreadyEncoded && isPercentEncoded(input, i, end))) {
                for (byte b : new String(Character.toChars(c)).getBytes(StandardCharsets.UTF_8)) {
                    // Masking after the shift undoes sign extension. The byte 0xC3 is -61 in Java,
                    // and (-61 >> 4) & 0xf is 0xC, so é (U+00E9) becomes %C3%A9.
                    out.append('%').append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
                }
            } else {
                out.appendCodePoint(c);
            }
            i += Character.charCount(c);
        }
        return out.toString();
    }

    /**
     * Decodes %XX escapes of {@code encoded} from {@code pos} to {@code limit}; '+' becomes a space
     * unless bit 4 of {@code mask} is set.
     */
    public static String percentDecode(int pos, int limit, int mask, String encoded) {
        int start = (mask & 1) != 0 ? 0 : pos;
        int end = (mask & 2) != 0 ? encoded.length() : limit;
        // With bit 4 clear, form-style '+' decodes to a space: "a+b%20c" gives "a b c", and with
        // the bit set it gives "a+b c".
        boolean plusIsSpace = (mask & 4) == 0;
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        for (int i = start; i < end; i++) {
            char c = encoded.charAt(i);
            // A '%' without two hex digits before end, such as a trailing "%2", is kept literally.
            if (c == '%' && isPercentEncoded(encoded, i, end)) {
                // Decoded bytes are collected and only turned into a String at the end, so the
                // escapes of a multi-byte character such as %C3%A9 join into one é.
                bytes.write(Integer.parseInt(encoded.substring(i + 1, i + 3), 16));
                // Together with the loop's i++, this steps past all three characters of the
                // escape.
                i += 2;
            } else if (c == '+' && plusIsSpace) {
                bytes.write(' ');
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                bytes.write(b, 0, b.length);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Splits an encoded query into names and values, alternating; a name without '=' gets a null
     * value.
     */
    public static List<String> toQueryNamesAndValues(String query) {
        List<String> result = new ArrayList<>();
        // The -1 limit keeps trailing empty pieces: "a=1&b" gives [a, 1, b, null] and "a=1&" gives
        // [a, 1, "", null]. A pair is split at its first '=', so "k=x=y" yields k and x=y; nothing
        // is decoded here.
        for (String pair : query.split("&", -1)) {
            int eq = pair.indexOf('=');
            result.add(eq < 0 ? pair : pair.substring(0, eq));
            result.add(eq < 0 ? null : pair.substring(eq + 1));
        }
        return result;
    }

    /** The default port of http (80) and https (443), or -1. */
    public static int portFor(String scheme) {
        return "http".equals(scheme) ? 80 : "https".equals(scheme) ? 443 : -1;
    }

    private static boolean isPercentEncoded(String s, int pos, int limit) {
        // Requires the '%' and both hex digits to lie before limit; upper- and lower-case hex
        // digits are both accepted.
        return pos + 2 < limit && s.charAt(pos) == '%'
                && Character.digit(s.charAt(pos + 1), 16) != -1 && Character.digit(s.charAt(pos + 2), 16) != -1;
    }
}
