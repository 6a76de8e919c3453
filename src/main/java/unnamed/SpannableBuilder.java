/*
 * Extends SpannableStringBuilder with chainable append methods. Every span-taking variant forwards
 * to append(CharSequence, Object...), so where spans are placed is decided in one place.
 */
package unnamed;

import android.text.Spanned;
import android.text.SpannableStringBuilder;

/**
 * A SpannableStringBuilder that appends a piece of text together with the spans that cover it.
 */
public final class SpannableBuilder extends SpannableStringBuilder {
    /** The flags a caller means to set its spans with. */
    public int spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    public SpannableBuilder() {
    }

    public SpannableBuilder(CharSequence text) {
        super(text);
    }

    public SpannableBuilder appendText(CharSequence text) {
        // Returns this so that calls can chain.
        super.append(text);
        return this;
    }

    /** Appends text and sets each span over exactly the appended characters. */
    public SpannableBuilder append(CharSequence text, Object... spans) {
        // start is read before appending, so the spans cover only the new text. If the builder
        // holds "ab" and "cd" is appended with a bold span, the span covers 2 to 4, and its
        // exclusive bounds keep later appends out of it. Every span passed gets the same range;
        // passing none just appends.
        int start = length();
        super.append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * An alias of append with spans; each variant below forwards the same way.
     */
    public SpannableBuilder appendSpan(CharSequence text, Object... spans) {
        return append(text, spans);
    }

    public SpannableBuilder appendSpans(CharSequence text, Object... spans) {
        return append(text, spans);
    }

    public SpannableBuilder appendSpanned(CharSequence text, Object... spans) {
        return append(text, spans);
    }

    public SpannableBuilder appendStyled(CharSequence text, Object... spans) {
        return append(text, spans);
    }

    public SpannableBuilder appendWithSpan(CharSequence text, Object... spans) {
        return append(text, spans);
    }

    public SpannableBuilder appendWithSpans(CharSequence text, Object... spans) {
        return append(text, spans);
    }
}
