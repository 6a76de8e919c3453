/*
 * Edits a photo for a post. The photo is fitted and centred in the view, and stickers are child
 * views drawn on top of it. Touches in doodle or mosaic mode build stroke paths, and touches in
 * other modes go to a gesture detector. Shared state lives in editorState: the bitmap, the fitted
 * image rectangle, the mode, the pen colour and the stroke lists that onDraw replays. Mosaic
 * strokes are painted with a shader made from a tiny copy of the photo stretched back over it, so
 * they show coarse blocks of the photo's own colours.
 */
package com.tordafen.miao.views.myphotoEditor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tordafen.miao.views.myphotoEditor.ui.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppConstants;
import unnamed.EditCallback;
import unnamed.EditItem;
import unnamed.EditMode;
import unnamed.EditorState;
import unnamed.PictureGestureListener;
import unnamed.TransformInfo;

/**
 * The post photo editor: draws the photo fitted in the view, the doodle and mosaic strokes drawn
 * over it and the stickers (child views) on top, and saves all of it as one JPEG.
 */
public class PictureEditView extends FrameLayout {
    public final EditorState editorState = new EditorState();
    private final GestureDetector gestures;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mosaicPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private EditItem current;

    public PictureEditView(Context context) {
        this(context, null);
    }

    public PictureEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this call the photo and the strokes would
        // not be drawn.
        setWillNotDraw(false);
        gestures = new GestureDetector(context, new PictureGestureListener(this));
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{strokePaint, mosaicPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        strokePaint.setStrokeWidth(6 * density);
        // Mosaic strokes are 28dp wide against 6dp for doodles, so each mosaic stroke covers
        // several blocks.
        mosaicPaint.setStrokeWidth(28 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        editorState.bitmap = bitmap;
        // Scaling to 1/32 without filtering makes each small pixel stand for a 32 by 32 area, e.g.
        // 4000 by 3000 becomes 125 by 93. Math.max keeps at least one pixel for photos under 32
        // pixels wide or high. fitImage repeats this size calculation, so the two must change
        // together.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 32), Math.max(1, bitmap.getHeight() / 32), false);
        mosaicPaint.setShader(new BitmapShader(small, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // fitImage is called after the shader is set because it only updates the shader's matrix
        // when a shader exists. Before the view has a size, fitImage returns early, and
        // onSizeChanged fits the photo later.
        fitImage();
        invalidate();
    }

    public void setMode(EditMode mode) {
        editorState.mode = mode;
    }

    public void setPenColor(int color) {
        editorState.penColor = color;
    }

    /** Strokes that undo can still take back. */
    public int getUndoCnt() {
        // onTouchEvent adds one entry to history for each finished stroke of either kind.
        return editorState.history.size();
    }

    public int getStickerCnt() {
        // Counts the child views, which addSticker adds as stickers.
        return getChildCount();
    }

    /** Puts a sticker in the middle of the photo. */
    public void addSticker(Bitmap sticker) {
        // The StickerView measures itself at the bitmap's size, and Gravity.CENTER centres it in
        // this layout, which is also the photo's centre after fitImage.
        addView(new StickerView(getContext(), sticker), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void applyTransform(TransformInfo info) {
        // Unlike scrollContentTo, this does not clamp the offset.
        scrollTo(Math.round(info.x), Math.round(info.y));
    }

    /** Scrolls the content, as far as the photo reaches past the view; true when it moved. */
    public boolean scrollContentTo(int x, int y) {
        // The limit is half of how far the photo extends past the view. e.g. an image frame 1500
        // wide in a 1080-wide view allows -210..210, while a fitted photo allows only 0.
        float maxX = Math.max(0, (editorState.imageFrame.width() - getWidth()) / 2);
        float maxY = Math.max(0, (editorState.imageFrame.height() - getHeight()) / 2);
        int nx = (int) Math.max(-maxX, Math.min(maxX, x));
        int ny = (int) Math.max(-maxY, Math.min(maxY, y));
        // Returning false when the clamped position is unchanged lets callers tell that an edge
        // has been reached.
        if (nx == getScrollX() && ny == getScrollY()) {
            return false;
        }
        scrollTo(nx, ny);
        return true;
    }

    /**
     * Draws the edited photo at the photo's own size into the image cache folder and tells the
     * callback the file's path, or "" when it could not be written.
     */
    public void save(EditCallback callback) {
        Bitmap source = editorState.bitmap;
        if (source == null || getWidth() == 0 || getHeight() == 0) {
            callback.saveMask("");
            return;
        }
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Scaling by the inverse of the editor's scale, then moving imageFrame's corner to the
        // origin, maps the on-screen photo onto the output bitmap. draw then replays the photo,
        // the strokes and the stickers into it.
        float scale = 1f / editorState.getScale();
        canvas.scale(scale, scale);
        canvas.translate(-editorState.imageFrame.left, -editorState.imageFrame.top);
        draw(canvas);
        // Falls back to the app's cache directory when AppConstants.imageCacheDir is null. The
        // timestamp in the name gives each save its own file.
        String dir = AppConstants.imageCacheDir != null ? AppConstants.imageCacheDir : getContext().getCacheDir() + "/";
        File file = new File(dir, "mask_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            callback.saveMask(file.getAbsolutePath());
        } catch (IOException e) {
            callback.saveMask("");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // contentFrame follows the view's size, and refitting recentres the photo and resets
        // imageFrame on every size change.
        editorState.contentFrame.set(0, 0, w, h);
        fitImage();
    }

    private void fitImage() {
        Bitmap bitmap = editorState.bitmap;
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio fits the whole photo inside the view. e.g. a 1080 by 1920 view and a
        // 4000 by 3000 photo give scale 0.27, a 1080 by 810 frame starting 555 px from the top.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        editorState.imageFrame.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        editorState.maskLayer.bounds.set(editorState.imageFrame);
        editorState.maskLayer.frame.set(editorState.imageFrame);
        Matrix shaderMatrix = new Matrix();
        // Stretches the small shader bitmap over imageFrame and moves it to the frame's corner, so
        // each block lines up with the photo underneath. e.g. a 125-pixel-wide copy spread over
        // 1080 pixels scales by 8.64.
        shaderMatrix.setScale(editorState.imageFrame.width() / Math.max(1, bitmap.getWidth() / 32),
                editorState.imageFrame.height() / Math.max(1, bitmap.getHeight() / 32));
        shaderMatrix.postTranslate(editorState.imageFrame.left, editorState.imageFrame.top);
        if (mosaicPaint.getShader() != null) {
            mosaicPaint.getShader().setLocalMatrix(shaderMatrix);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (editorState.bitmap == null) {
            return;
        }
        canvas.drawBitmap(editorState.bitmap, null, editorState.imageFrame, bitmapPaint);
        // Mosaics are drawn before doodles, so doodles always lie above them whatever order they
        // were made in. Stickers come later still, in dispatchDraw.
        for (Object item : editorState.mosaics) {
            // The casts are needed because the lists hold Object items; mosaicPaint needs no
            // colour because its shader supplies it.
            canvas.drawPath(((EditItem) item).path, mosaicPaint);
        }
        for (Object item : editorState.doodles) {
            strokePaint.setColor(((EditItem) item).color);
            canvas.drawPath(((EditItem) item).path, strokePaint);
        }
        if (current != null) {
            Paint paint = current.mode == EditMode.MOSAIC ? mosaicPaint : strokePaint;
            // Setting strokePaint's colour for a mosaic stroke has no effect on it, since that
            // paint is not used to draw it.
            strokePaint.setColor(current.color);
            canvas.drawPath(current.path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        EditMode mode = editorState.mode;
        if (mode != EditMode.DOODLE && mode != EditMode.MOSAIC) {
            return gestures.onTouchEvent(event);
        }
        // Adding the scroll offset turns touch coordinates into content coordinates, the space
        // that onDraw's paths are drawn in.
        float x = event.getX() + getScrollX();
        float y = event.getY() + getScrollY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The new stroke keeps the mode and pen colour that are current at touch down.
                current = new EditItem(mode, editorState.penColor);
                current.path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.path.lineTo(x, y);
                    // A finished stroke goes into history, and into the list for the mode that is
                    // current at touch up.
                    editorState.history.add(current);
                    (mode == EditMode.MOSAIC ? editorState.mosaics : editorState.doodles).add(current);
                    current = null;
                }
                break;
            default:
                // Cancel and second-finger actions discard the stroke in progress.
                current = null;
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming here. A touch that starts on a
        // sticker goes to the sticker instead, because a FrameLayout offers events to its children
        // before itself.
        return true;
    }
}
