/*
 * Moves a sticker view along a straight line while a ValueAnimator runs. The animated value
 * becomes the Y translation, X is interpolated from it, and the owner's parent view is redrawn on
 * each frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.tordafen.miao.views.myphotoEditor.ui.sticker.StickerView;

public final class StickerTranslateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float endX;
    public final float endY;
    public final StickerController owner;
    public final StickerView stickerView;
    public final float startX;
    public final float startY;

    /**
     * Arguments arrive as startY, endX, startX, endY; all four are floats, so callers must keep
     * this order exactly.
     */
    public StickerTranslateListener(StickerController owner, StickerView stickerView, float startY, float endX, float startX, float endY) {
        this.stickerView = stickerView;
        this.startY = startY;
        this.endX = endX;
        this.startX = startX;
        this.endY = endY;
        this.owner = owner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = ((Float) animator.getAnimatedValue()).floatValue();
        StickerController stickerController = this.owner;
        View view = stickerController.parent.view;
        // The parent view may be absent, in which case only the sticker moves.
        if (view != null) {
            view.invalidate();
        }
        StickerView stickerView = this.stickerView;
        float startY = this.startY;
        stickerView.setTranslationY(value);
        // X is linear in Y: with startY 0, endY 100, startX 10, endX 50 and value 25, X is 40 * 25
        // / 100 + 10 = 20. endY must differ from startY.
        stickerView.setTranslationX((((this.endX - this.startX) * (value - startY)) / (this.endY - startY)) + this.startX);
    }
}
