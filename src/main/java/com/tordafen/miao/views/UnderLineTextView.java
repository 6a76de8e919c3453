/*
 * Underlines each laid-out line of text. After the normal text is drawn, a 1dp line runs from the
 * line's left extent to its right extent, so it covers only the text and not the whole width.
 */
package com.tordafen.miao.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that draws a line under its text in a colour of its own.
 */
public class UnderLineTextView extends AppCompatTextView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnderLineTextView(Context context) {
        this(context, null);
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The underline starts in the text colour read at construction. A later change of text
        // colour does not reach it; only setUnderLineColor does.
        linePaint.setColor(getCurrentTextColor());
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setUnderLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No Layout exists before the first measure, so nothing is underlined until then.
        if (getLayout() == null) {
            return;
        }
        for (int i = 0; i < getLineCount(); i++) {
            // The total padding includes offsets for compound drawables and vertical gravity.
            // Subtracting the stroke width keeps the line above the bottom edge of the text line;
            // e.g. top padding 8, line bottom 40 and stroke 3 give y = 45.
            float y = getTotalPaddingTop() + getLayout().getLineBottom(i) - linePaint.getStrokeWidth();
            float left = getTotalPaddingLeft() + getLayout().getLineLeft(i);
            float right = getTotalPaddingLeft() + getLayout().getLineRight(i);
            canvas.drawLine(left, y, right, y, linePaint);
        }
    }
}
