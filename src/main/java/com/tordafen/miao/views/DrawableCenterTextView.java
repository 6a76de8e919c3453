/*
 * Centres a left compound drawable together with the text by shifting the canvas before the normal
 * TextView drawing. The shift is half of the view width left over after the text width, the
 * drawable's intrinsic width and the drawable padding. For example, a view of 300, text of 120, a
 * drawable of 24 and padding of 8 give 152 and a shift of 74.
 */
package com.tordafen.miao.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();// 获取drawableleft和drawableright

        //得到drawable对象，即我们设置的图片
        if (null != drawables) {
            Drawable drawableLeft = drawables[0];// 获取drawableleft

            // With no left drawable the canvas is not moved, and a right drawable is never
            // counted.
            if (drawableLeft != null){
                //获取文字的宽度
                float textWidth = getPaint().measureText(getText().toString());
                //文字与图片间隔
                int drawablePadding = getCompoundDrawablePadding();

                float bodyWidth = textWidth + drawableLeft.getIntrinsicWidth()*1 + drawablePadding ;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);

            }

        }
        super.onDraw(canvas);
    }

}
