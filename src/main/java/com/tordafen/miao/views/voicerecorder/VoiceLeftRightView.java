/*
 * Draws one row of eight fixed-size bars as a level meter. setLevel stores a level and
 * invalidates, and onDraw paints the bars up to that level at full opacity and the rest dimmed.
 * Every size is a constant multiplied by the integer scale read once from MiaoApplication.density,
 * and type picks the direction of the row.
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
import com.tordafen.miao.activity.MiaoApplication;

public class VoiceLeftRightView extends View {
    public Paint paint;
    public final int barCount = 8;
    public final int idleAlpha = 100;
    public int level = 0;
    public final Context context;
    public final int scale;
    public int type = 2;
    public final int barWidth = 4;
    public final int barHeight = 8;
    public final int barSpacing = 4;

    public VoiceLeftRightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scale = MiaoApplication.density;
    }

    public final void setLevel(int level) {
        this.level = level;
        super.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int index = 0; index < barCount; index++) {
            paint = new Paint();
            paint.setColor(ContextCompat.getColor(context, R.color.color_08e4c4));

            // Bars 0 through level light up, so level 3 lights four bars; a level of 0 or below
            // leaves all eight at idle alpha.
            if (level > 0 && index <= level) {
                paint.setAlpha(255);
            } else {
                paint.setAlpha(idleAlpha);
            }
            int x = 0;
            int y = 0;
            // type 1 lays the bars out from right to left
            if (type == 1) {
                x = barSpacing * scale * (barCount - index - 1) + barWidth * scale * (barCount - index);
                y = barSpacing * scale * (barCount - index - 1) + barWidth * scale * (barCount - index - 1);
            } else {
                // x is the bar's left edge and y its right edge; with scale 2, index 1 gives x = 8
                // + 8 = 16 and y = 8 + 16 = 24, an 8 px bar after an 8 px gap.
                x = barSpacing * scale * index + barWidth * scale * index;
                y = barSpacing * scale * index + barWidth * scale * (index + 1);
            }
            canvas.drawRect(x, 0, y, barHeight * scale, paint);
        }
    }

    /**
     * Unlike setLevel this does not invalidate, so the new direction appears only on the next
     * redraw.
     */
    public void setType(int type) {
        this.type = type;
    }
}
