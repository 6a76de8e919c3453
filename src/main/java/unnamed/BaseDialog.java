/*
 * Styles a clickable stretch of text: the colour resource is resolved once at construction, and
 * every redraw paints the text in that colour, underlined or not.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.core.content.ContextCompat;

/**
 * A clickable span drawn in one colour, underlined or not. Subclasses say what a tap does.
 */
public abstract class BaseDialog extends ClickableSpan {
    public final int color;
    public final boolean underline;

    public BaseDialog(Context context, int colorRes, boolean underline) {
        this.color = ContextCompat.getColor(context, colorRes);
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
