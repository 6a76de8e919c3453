/*
 * Draws one stroked curve in a fixed colour from a list of points: four points make a cubic Bézier
 * curve and two make a straight line. setSort fills the list with one of three preset four-point
 * shapes, or setPoints supplies a list directly, and onDraw reads the list on every draw. points
 * starts null and onDraw reads its first entry, so one of those setters has to run before the view
 * first draws. Neither setter requests a redraw, so a new list shows on the next draw.
 */
package com.tordafen.miao.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tordafen.miao.activity.MiaoApplication;
import com.tordafen.miao.model.DensityUtils;

import java.util.ArrayList;

public class CustomBezierView extends View {

    public Path path;
    public Paint paint;
    /**
     * Holds PointF values in pixel coordinates of this view; setSort and setPoints replace it as a
     * whole.
     */
    public ArrayList points = null;

    public CustomBezierView(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    public CustomBezierView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#9BBBAD"));        //画笔颜色

        paint.setStyle(Paint.Style.STROKE);              //画笔风格，空心
        // Initial width of 3dp; onDraw sets it again on each draw according to the point count.
        paint.setStrokeWidth(DensityUtils.dip2px(getContext(),3));                   //空心的宽度

        paint.setAntiAlias(true);                                   //抗锯齿

        path = new Path();

    }

    @Override
    public final void onDraw(Canvas canvas){
        super.onDraw(canvas);


        // The path is reset, so each draw holds only the current segment.
        path.reset();
        path.moveTo(((PointF)points.get(0)).x, ((PointF)points.get(0)).y);
        // Four points are the start, two control points and the end; two points give a thinner 2dp
        // straight line. Any other size leaves only the moveTo, so drawPath shows nothing.
        if (points.size() == 4){
            paint.setStrokeWidth(DensityUtils.dip2px(getContext(),3));
            path.cubicTo(((PointF)points.get(1)).x,((PointF)points.get(1)).y,
                    ((PointF)points.get(2)).x,((PointF)points.get(2)).y,
                    ((PointF)points.get(3)).x,((PointF)points.get(3)).y);
        }else if (points.size() == 2){
            paint.setStrokeWidth(DensityUtils.dip2px(getContext(),2));
            path.lineTo(((PointF)points.get(1)).x,((PointF)points.get(1)).y);
        }

        canvas.drawPath(path,paint);


    }

    /**
     * Builds absolute pixel points from MiaoApplication.screenWidth rather than from this view's
     * own width. Any sort other than 1 to 3 leaves points unchanged.
     */
    public void setSort(int sort) {
        switch (sort){
            case 1:
                points = new ArrayList();
                // Anchor x is half of the screen width minus 40dp, moved 35dp further left. With
                // screenWidth 1080 and 3 px per dp, (1080 - 120) / 2 - 105 = 375 and b1 = 150, so
                // p0 to p3 are (375,150), (417,165), (354,195) and (396,210).
                int space1 = ((MiaoApplication.screenWidth - DensityUtils.dip2px(getContext(),40))/2)-DensityUtils.dip2px(getContext(),35);
                int b1 = DensityUtils.dip2px(getContext(),50);

                PointF p0 = new PointF(space1,b1);
                PointF p1 = new PointF(space1+DensityUtils.dip2px(getContext(),14),b1+DensityUtils.dip2px(getContext(),5));
                PointF p2 = new PointF(space1-DensityUtils.dip2px(getContext(),7),b1+DensityUtils.dip2px(getContext(),15));
                PointF p3 = new PointF(space1+DensityUtils.dip2px(getContext(),7),b1+DensityUtils.dip2px(getContext(),20));

                points.add(p0);
                points.add(p1);
                points.add(p2);
                points.add(p3);

                break;
            case 2:
                points = new ArrayList();
                // Same form as case 1, anchored 45dp left of that centre and 60dp down, with
                // differently shifted control points.
                int space2 = ((MiaoApplication.screenWidth - DensityUtils.dip2px(getContext(),40))/2)-DensityUtils.dip2px(getContext(),45);
                int b2 = DensityUtils.dip2px(getContext(),60);

                PointF p5 = new PointF(space2,b2);
                PointF p6 = new PointF(space2+DensityUtils.dip2px(getContext(),14),b2+DensityUtils.dip2px(getContext(),5));
                PointF p7 = new PointF(space2-DensityUtils.dip2px(getContext(),4),b2+DensityUtils.dip2px(getContext(),15));
                PointF p8 = new PointF(space2+DensityUtils.dip2px(getContext(),10),b2+DensityUtils.dip2px(getContext(),20));

                points.add(p5);
                points.add(p6);
                points.add(p7);
                points.add(p8);

                break;
            case 3:
                points = new ArrayList();
                // Anchored 30dp right of the centre instead of left, with the first point moved a
                // further 4dp right.
                int space3 = ((MiaoApplication.screenWidth - DensityUtils.dip2px(getContext(),40))/2)+DensityUtils.dip2px(getContext(),30);
                int b3 = DensityUtils.dip2px(getContext(),52);

                PointF p10 = new PointF(space3+DensityUtils.dip2px(getContext(),4),b3);
                PointF p11 = new PointF(space3+DensityUtils.dip2px(getContext(),17),b3+DensityUtils.dip2px(getContext(),8));
                PointF p12 = new PointF(space3-DensityUtils.dip2px(getContext(),10),b3+DensityUtils.dip2px(getContext(),11));
                PointF p13 = new PointF(space3+DensityUtils.dip2px(getContext(),4),b3+DensityUtils.dip2px(getContext(),20));

                points.add(p10);
                points.add(p11);
                points.add(p12);
                points.add(p13);


                break;
            default:
                break;

        }

    }

    /**
     * Stores the given list itself, not a copy, so later changes to it appear on the next draw;
     * its size decides what onDraw draws.
     */
    public void setPoints(ArrayList<PointF> points) {
        this.points = points;
    }
}
