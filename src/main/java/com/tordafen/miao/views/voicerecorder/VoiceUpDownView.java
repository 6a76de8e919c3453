/*
 * Draws a rising stack of bars whose count is the public barCount field, which is zero after
 * construction, so nothing appears until a caller sets it. Every bar shares the left edge, grows
 * five units wider and sits twelve units higher than the one before it. All four edges pass
 * through DensityUtils.dip2px before drawing.
 */
package com.tordafen.miao.views.voicerecorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;

public class VoiceUpDownView extends View {
    public Paint paint;
    public int barCount;
    public Context context;
    public int right;
    public int top;
    public int bottom;
    public int left;
    public int rightBase;
    public int topBase;
    public int bottomBase;

    public VoiceUpDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        barCount = 0;
        left = 55;
        rightBase = 65;
        topBase = 126;
        bottomBase = 132;
        this.context = context;
    }

    public VoiceUpDownView(Context context) {
        super(context);
    }

    public VoiceUpDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barCount = 0;
        left = 55;
        rightBase = 65;
        topBase = 126;
        bottomBase = 132;
        this.context = context;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int index = 0; index < barCount; index++) {
            paint = new Paint();
            paint.setColor(ContextCompat.getColor(context, R.color.color_piano_active_color));

            // The right, top and bottom fields are overwritten for each bar; bar 2 spans left 55
            // to right 75 and top 102 to bottom 108, six units tall like every bar.
            right = index * 5 + rightBase;
            top = topBase - index * 12;
            bottom = bottomBase - index * 12;

            canvas.drawRect(DensityUtils.dip2px(context, left), DensityUtils.dip2px(context, top), DensityUtils.dip2px(context, right), DensityUtils.dip2px(context, bottom), paint);
        }
    }
}
