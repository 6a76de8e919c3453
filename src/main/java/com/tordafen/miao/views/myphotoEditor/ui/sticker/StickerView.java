/*
 * Shows one sticker bitmap at its own pixel size and lets the user drag it. Touch deltas in screen
 * coordinates are added to the view's translation, so the sticker moves without a new layout pass.
 */
package com.tordafen.miao.views.myphotoEditor.ui.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/** One sticker on the photo editor: its bitmap, moved by dragging it. */
public class StickerView extends View {
    public final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dest = new Rect();
    private float lastX;
    private float lastY;

    public StickerView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view is always the bitmap's size whatever its
        // layout params say.
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dest.set(0, 0, getWidth(), getHeight());
        // The bitmap is stretched to the view's bounds, which match the bitmap's size unless a
        // parent lays the view out at another size.
        canvas.drawBitmap(bitmap, null, dest, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because getX would shift as the view itself
                // moves.
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Returning true on touch down is what makes the following move events arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // e.g. a raw x going from 100 to 130 moves the sticker 30 px to the right.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                ((View) getParent()).invalidate();
                return true;
            default:
                // Up and cancel events fall through to the default handling.
                return super.onTouchEvent(event);
        }
    }
}
