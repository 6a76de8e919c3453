/*
 * Draws a text label inside a rounded bubble with a small triangular arrow whose position is
 * picked by arrowDirection (1 to 8; other values draw no arrow). The constructor reads styled
 * attributes into public fields. onMeasure computes the size and stores it in width and height,
 * and onDraw reuses those stored values through drawBubble and drawArrow, so drawing depends on an
 * earlier measure pass. onDraw paints up to two layers, one in bubbleColor and one in textColor,
 * then lets the superclass draw the text on top.
 */
package com.tordafen.miao.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;

import unnamed.StringUtils2;

public class BubbleArrowTextView extends AppCompatTextView {
    public int bubbleColor;            //气泡背景色
    public int radius;             //圆角半径
    public int textColor;
    public int arrowDirection;           //箭头方向
    /**
     * arrowSpacing and arrowPadding are fixed at 3dp and 5dp, only add room in onMeasure, and are
     * set only when attrs is non-null.
     */
    public int arrowSpacing;
    public int arrowPadding;
    /**
     * 1 fills the shapes and 2 outlines them; any other value leaves the Paint's default style.
     */
    public int paintStyle;
    /**
     * Text from the attribute; getDefaultFontWidth measures it and onMeasure compares it with the
     * shown text, which comes from getText and can differ.
     */
    public String text;
    /**
     * onMeasure divides the current text width by this count in directions 5 to 8 instead of
     * wrapping the text itself.
     */
    public int lineCount;              //设置行数
    //箭头偏移量
    public int arrowOffset;
    //箭头宽度
    public int arrowWidth;

    //画笔宽度
    public int strokeWidth;

    //view的宽高
    public int width;
    /**
     * Written only by onMeasure and read by the draw methods, so both are 0 until the first
     * measure.
     */
    public int height;

    public final Paint textPaint;
    /**
     * Recreated on each onDraw that paints the bubbleColor layer; null before that.
     */
    public Paint fillPaint;

    public BubbleArrowTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleArrowTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //标签属性获取
        if (attrs != null) {
            // Values are read by fixed index, so indexes 0 to 9 have to match the positions in
            // R.styleable.BubbleArrowTextView; without attrs every field stays 0 and text stays
            // null.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BubbleArrowTextView);

            //属性获取
            textColor = array.getColor(0, 0);
            bubbleColor = array.getColor(2, 0);
            radius = array.getDimensionPixelOffset(1, 0);
            strokeWidth = array.getDimensionPixelOffset(3, 0);
            // arrowOffset defaults to 6dp and arrowWidth to 3.5dp; arrowOffset is the inset of the
            // bubble at top and bottom that leaves room for the arrow.
            arrowOffset = array.getDimensionPixelOffset(8, DensityUtils.dip2px(context, 6));
            arrowSpacing = DensityUtils.dip2px(context, 3);
            arrowWidth = array.getDimensionPixelOffset(9, DensityUtils.dip2px(context, 3.5f));
            arrowDirection = array.getInt(7, 0);
            paintStyle = array.getInt(6, 1);
            arrowPadding = DensityUtils.dip2px(context, 5);
            lineCount = array.getInt(5, 1);
            text = array.getString(4);
            array.recycle();
        }

        // 方向6、7、8时文字靠左，其余居中
        if (arrowDirection == 6 || arrowDirection == 7 || arrowDirection == 8){
            setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        }else {
            setGravity(Gravity.CENTER);
        }

        // textPaint does all the measuring and paints the textColor layer; its text size is taken
        // once from the view's own paint at construction.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        if (paintStyle == 1) {  //实心
            textPaint.setStyle(Paint.Style.FILL);
        } else if (paintStyle == 2) { //空心
            textPaint.setStyle(Paint.Style.STROKE);
        }
        textPaint.setTextSize(getPaint().getTextSize());
        textPaint.setDither(true);

    }

    /**
     * Width of the attribute text in pixels, truncated to int, which onMeasure weighs against the
     * per-line width of the shown text.
     */
    private int getDefaultFontWidth() {
        return (int) textPaint.measureText(text);
    }

    /**
     * Width of the text currently shown, which may differ from the attribute text.
     */
    private int getFontWidth() {
        String text = getText().toString();
        return (int) textPaint.measureText(text);
    }

    //获取label的字体高度
    private int getFontHeight() {
        // descent minus ascent is the full line height; for example, an ascent of -14.8 and a
        // descent of 3.9 give 18.7, which rounds to 19.
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return Math.round(fontMetrics.descent - fontMetrics.ascent);
    }

    /**
     * Draws the rounded rectangle inset by half of padding on every side and by arrowOffset at top
     * and bottom. For example, width 200, height 60, arrowOffset 12 and padding 4 give (2, 14,
     * 198, 46). Direction 8 also starts arrowWidth further right to leave the left strip free for
     * its arrow.
     */
    public final void drawBubble(Canvas canvas, Paint paint, int padding) {
        if (arrowDirection == 8){
            float f = padding * 0.5f;
            canvas.drawRoundRect(f + arrowWidth, arrowOffset + f, width - f, height - arrowOffset - f, radius, radius, paint);
        }else {
            float f = padding * 0.5f;
            canvas.drawRoundRect(f, arrowOffset + f, width - f, height - arrowOffset - f, radius, radius, paint);
        }

    }

    /**
     * Builds an open base-tip-base path; filling closes it implicitly, while a stroke paint draws
     * only the two slanted sides. In directions 1 to 4 padding moves the tip inward and narrows
     * the base by padding/2 per side. With width 200, arrowWidth 10, arrowOffset 12 and padding 0,
     * case 1 gives (155,12), (160,0), (165,12), an upward arrow at 80% of the width. arrowWidth /
     * 2 and padding / 2 are integer divisions, so an arrowWidth of 11 contributes 5.
     */
    public final void drawArrow(Canvas canvas, Paint paint, int padding) {
        Path path = new Path();
        switch (arrowDirection) {
            // Cases 1 and 3 point up at 80% and 13% of the width; cases 2 and 4 point down at
            // those same positions.
            case 1:
                path.moveTo(width * 0.8f - arrowWidth / 2 + padding / 2, arrowOffset + padding);
                path.lineTo(width * 0.8f, padding / 2 + padding);
                path.lineTo(width * 0.8f + arrowWidth / 2 - padding / 2, arrowOffset + padding);
                break;

            case 2:
                path.moveTo(width * 0.8f - arrowWidth / 2 + padding / 2, height - arrowOffset - padding);
                path.lineTo(width * 0.8f, height - padding - padding / 2);
                path.lineTo(width * 0.8f + arrowWidth / 2 - padding / 2, height - arrowOffset - padding);
                break;

            case 3:
                path.moveTo(width * 0.13f - arrowWidth / 2 + padding / 2, arrowOffset + padding);
                path.lineTo(width * 0.13f, padding / 2 + padding);
                path.lineTo(width * 0.13f + arrowWidth / 2 - padding / 2, arrowOffset + padding);
                break;

            case 4:
                path.moveTo(width * 0.13f - arrowWidth / 2 + padding / 2, height - arrowOffset - padding);
                path.lineTo(width * 0.13f, height - padding - padding / 2);
                path.lineTo(width * 0.13f + arrowWidth / 2 - padding / 2, height - arrowOffset - padding);
                break;

            // Cases 5 to 7 shift the base by half of padding only. Case 5 points down at the
            // centre with its tip on the bottom edge, and cases 6 and 7 point up at 80% of the
            // width and at the centre.
            case 5:
                path.moveTo(width * 0.5f - arrowWidth * 0.5f, height - arrowOffset - padding * 0.5f);
                path.lineTo(width * 0.5f, height);
                path.lineTo(arrowWidth * 0.5f + width * 0.5f, height - arrowOffset - padding * 0.5f);
                break;

            case 6:
                path.moveTo(width * 0.8f - arrowWidth * 0.5f, arrowOffset + padding * 0.5f);
                path.lineTo(width * 0.8f, padding + padding * 0.5f);
                path.lineTo(arrowWidth * 0.5f + width * 0.8f, arrowOffset + padding * 0.5f);
                break;

            case 7:
                path.moveTo(width * 0.5f - arrowWidth * 0.5f, arrowOffset + padding * 0.5f);
                path.lineTo(width * 0.5f, padding + padding * 0.5f);
                path.lineTo(arrowWidth * 0.5f + width * 0.5f, arrowOffset + padding * 0.5f);
                break;

            // Points left, with the base on the line x = arrowWidth near 35% of the height and the
            // tip at x = 0, inside the strip that drawBubble leaves empty for this direction.
            case 8:
                path.moveTo(arrowWidth, height * 0.35f - arrowOffset / 2 + padding);
                path.lineTo(0.0f, height * 0.35f + arrowOffset / 2 - padding);
                path.lineTo(arrowWidth, height * 0.35f + arrowOffset + padding);
                break;

            // Any value outside 1 to 8, including the default 0, draws no arrow.
            default:
                return;
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int earStyle = paintStyle;
        int currentStrokeWidth = strokeWidth;
        int currentBubbleColor = bubbleColor;
        // The bubbleColor layer is painted only when bubbleColor and strokeWidth are non-zero and
        // paintStyle is 1. When textColor is also set, the textColor layer is then drawn inset by
        // strokeWidth, so this layer stays visible as a band about half of strokeWidth wide around
        // the edges.
        if (currentBubbleColor != 0x0 && currentStrokeWidth != 0x0 && earStyle == 1) {
            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);    //设置抗锯齿
            if (earStyle == 1) {  //实心
                fillPaint.setStyle(Paint.Style.FILL);
            } else if (earStyle == 2) { //空心
                fillPaint.setStyle(Paint.Style.STROKE);
            }

            fillPaint.setDither(true);
            fillPaint.setColor(currentBubbleColor);

            // Padding 0 makes this the outermost bubble and arrow.
            drawBubble(canvas, fillPaint, 0);
            //draw the arrow
            drawArrow(canvas, fillPaint, 0);
        }
        // A textColor of 0, which is also the value when the attribute is unset, skips the whole
        // second layer, leaving only the bubbleColor layer and the text.
        if (textColor != 0x0) {
            textPaint.setColor(textColor);
            if (earStyle == 2) {
                // In outline mode the stroke is strokeWidth wide; passing strokeWidth as padding
                // to drawBubble insets the shape by half of it so the stroke stays inside the
                // view.
                textPaint.setStrokeWidth(currentStrokeWidth);
            }

            //draw bubble
            drawBubble(canvas, textPaint, currentStrokeWidth);
            //draw the border
            if (earStyle == 2) {
                // For directions 5 to 8 only, draws a bubbleColor line along the arrow's base over
                // the outline just drawn, painting over that segment where the arrow meets the
                // bubble; directions 1 to 4 get no such line.
                Paint currentStrokePaint = new Paint();
                currentStrokePaint.setAntiAlias(true);    //设置抗锯齿
                currentStrokePaint.setStyle(Paint.Style.STROKE);
                currentStrokePaint.setTextSize(getPaint().getTextSize());
                currentStrokePaint.setDither(true);
                currentStrokePaint.setColor(currentBubbleColor);
                currentStrokePaint.setStrokeWidth(currentStrokeWidth);
                //draw the strike
                Path path = new Path();
                //current strike
                int arrowOffset = this.arrowOffset;
                int arrowWidth = this.arrowWidth;
                switch (arrowDirection) {
                    case 5:
                        path.moveTo(width * 0.5f - arrowWidth * 0.5f, height - arrowOffset - currentStrokeWidth * 0.5f);
                        path.lineTo(width * 0.5f + arrowWidth * 0.5f, height - arrowOffset - currentStrokeWidth * 0.5f);
                        canvas.drawPath(path, currentStrokePaint);
                        break;

                    case 7:
                        path.moveTo(width * 0.5f - arrowWidth * 0.5f, arrowOffset + currentStrokeWidth * 0.5f);
                        path.lineTo(width * 0.5f + arrowWidth * 0.5f, arrowOffset + currentStrokeWidth * 0.5f);
                        canvas.drawPath(path, currentStrokePaint);
                        break;

                    case 6:
                        path.moveTo(width * 0.8f - arrowWidth * 0.5f, arrowOffset + currentStrokeWidth * 0.5f);
                        path.lineTo(width * 0.8f + arrowWidth * 0.5f, arrowOffset + currentStrokeWidth * 0.5f);
                        canvas.drawPath(path, currentStrokePaint);
                        break;

                    case 8:
                        // The width is doubled so that a line centred at x = arrowWidth still
                        // covers the outline, which for direction 8 is centred half a stroke
                        // further right, at arrowWidth plus half of strokeWidth.
                        currentStrokePaint.setStrokeWidth(currentStrokeWidth * 2);
                        path.moveTo(arrowWidth, height * 0.35f - arrowOffset / 2 + currentStrokeWidth + 1.0f);
                        path.lineTo(arrowWidth, height * 0.35f + arrowOffset + currentStrokeWidth - 1.0f);
                        canvas.drawPath(path, currentStrokePaint);
                        break;

                    default:
                        break;

                }

            }

            //draw the arrow
            drawArrow(canvas, textPaint, currentStrokeWidth);
        }

        // Drawn last so the text sits above both layers.
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass result is replaced below by setMeasuredDimension, and width and height
        // are kept for onDraw; the incoming measure specs do not affect the result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int arrowDirection = this.arrowDirection;
        if ((arrowDirection == 5 || arrowDirection == 6 || arrowDirection == 7) && lineCount > 1) {
            height = getFontHeight()*lineCount + getPaddingTop() + getPaddingBottom() + arrowOffset + arrowSpacing + strokeWidth * 2;
            // Uses the per-line share of the current text unless the attribute text is wider. For
            // example, a current width of 300 over 2 lines gives 150, which beats an attribute
            // width of 120, so width = 150 + 6 + 15 with strokeWidth 3 and arrowPadding 15.
            if (StringUtils2.isEmpty(text) || getFontWidth()/lineCount >= getDefaultFontWidth()) {
                width = getPaddingLeft() + getFontWidth()/lineCount + getPaddingRight() + strokeWidth * 2 + arrowPadding;
            }else {
                width = getPaddingLeft() + getDefaultFontWidth() + getPaddingRight() + strokeWidth * 2;
            }
        } else if (arrowDirection == 8) {
            // Direction 8 reserves arrowOffset above and below, and its width adds arrowPadding/2
            // or arrowPadding*2 depending on which text width wins.
            height = getFontHeight()*lineCount + getPaddingTop() + getPaddingBottom() + arrowOffset * 2 + strokeWidth * 2;
            if (StringUtils2.isEmpty(text) || getFontWidth()/lineCount >= getDefaultFontWidth()) {
                width = getPaddingLeft() + getFontWidth()/lineCount + getPaddingRight() + strokeWidth*2 + arrowPadding/2;
            }else {
                width = getPaddingLeft() + getDefaultFontWidth() + getPaddingRight() + strokeWidth*2 + arrowPadding*2;
            }
        } else {
            // Every other direction, including 0, sizes for one line of the current text, and
            // arrowOffset*2 matches the inset drawBubble applies at top and bottom.
            height = getFontHeight() + getPaddingTop() + getPaddingBottom() + arrowOffset * 2 + strokeWidth * 2;
            width = getPaddingLeft() + getFontWidth() + getPaddingRight() + strokeWidth*2;
        }

        setMeasuredDimension(width, height);

    }


}
