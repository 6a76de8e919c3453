/*
 * Turns drag gestures on a picture edit view into either a re-fit of the image around a moving
 * clip frame or a plain scroll of the content. In clip mode with an active drag handler, onScroll
 * moves the frame, maps the rotated image bounds, and combines the current scroll and scale with
 * the correction from TransformCalculator before passing the result to applyTransform. Otherwise
 * it scrolls by the drag distance.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tordafen.miao.views.myphotoEditor.ui.PictureEditView;

public final class PictureGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PictureEditView view;

    public PictureGestureListener(PictureEditView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Claiming the down event keeps GestureDetector delivering the scroll events that follow.
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        EditorState state = this.view.editorState;
        int originScrollX = this.view.getScrollX();
        int originScrollY = this.view.getScrollY();
        TransformInfo transformInfo = null;
        // In clip mode the drag moves the clip frame and the image is re-fitted around it
        if (state.mode == EditMode.CLIP) {
            PhotoMaskLayer photoMaskLayer = state.maskLayer;
            // Throws NullPointerException right away if the mask layer is missing.
            photoMaskLayer.getClass();
            // Scroll distances are the previous position minus the current one, so negating them
            // gives the finger's movement.
            float dx = -distanceX;
            float dy = -distanceY;
            RectF rectF = photoMaskLayer.frame;
            Matrix matrix = state.matrix;
            DragHandler dragHandler = state.dragHandler;
            if (dragHandler != null) {
                dragHandler.move(photoMaskLayer.bounds, rectF, dx, dy, photoMaskLayer.getLimit());
                RectF rect2 = new RectF();
                matrix.setRotate(state.rotation, state.contentFrame.centerX(), state.contentFrame.centerY());
                matrix.mapRect(rect2, state.imageFrame);
                RectF clipRect = new RectF(rectF);
                clipRect.offset((float) originScrollX, (float) originScrollY);
                TransformInfo transform = new TransformInfo(originScrollX, originScrollY, state.getScale(), 0);
                TransformInfo info = TransformCalculator.calculate(clipRect, rect2, state.contentFrame.centerX(), state.contentFrame.centerY());
                transform.scale *= info.scale;
                transform.x -= info.x;
                transform.y -= info.y;
                transformInfo = transform;
            }
        }
        if (transformInfo != null) {
            this.view.applyTransform(transformInfo);
            return true;
        }
        // Example: with the scroll at (10, 20) and distances of 3.4 and -1.6, Math.round gives 3
        // and -2, so the content scrolls to (13, 18).
        return this.view.scrollContentTo(originScrollX + Math.round(distanceX), originScrollY + Math.round(distanceY));
    }
}
