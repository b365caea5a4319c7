/*
 * Draws a row of step circles, one per step. The active step is filled in the active color and the
 * rest in a translucent inactive color, each optionally ringed by a stroke. Radius, spacing,
 * stroke width, colors and inactive alpha are read from styled attributes once, in the
 * constructor. setCount and setActive then change what onDraw shows, and onMeasure sizes the view
 * to fit all circles in one row.
 */
package com.welroto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.View;

import com.welroto.R;

public class StepperProgressView extends View {

    private Paint strokePaint;
    private Paint inactivePaint;
    private Paint activePaint;
    /**
     * Three steps until setCount is called.
     */
    private int count = 3;
    /**
     * Index of the filled step, 0 by default. A value outside 0..count-1 leaves every circle
     * inactive.
     */
    private int activeIndex;
    private float radius;
    private float spacing;
    private float strokeWidth;
    private RectF bounds = new RectF();

    public StepperProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Circles are placed from the left edge without padding. The first center is at radius,
        // and each next one is 2·radius plus spacing further right. With radius 10 and spacing 20
        // the centers are at 10, 50 and 90.
        float x = radius;
        for (int i = 0; i < count; i++) {
            Paint paint = i == activeIndex ? activePaint : inactivePaint;
            // The fill is inset by the full stroke width and the ring is drawn half a stroke width
            // in, so the ring covers the band between the fill's edge and the outer radius.
            canvas.drawCircle(x, radius, radius - strokeWidth, paint);
            if (strokeWidth != 0) {
                canvas.drawCircle(x, radius, radius - strokeWidth / 2, strokePaint);
            }

            x += radius * 2 + spacing;
        }
    }

    private Paint createPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width covers count circles and count-1 gaps, plus horizontal padding and the suggested
        // minimum. For example, radius 10, spacing 20 and three steps give 60 + 40 = 100 before
        // padding.
        int desiredWidth = Math.round(
                radius * 2 * count + spacing * (count - 1))
                        + getPaddingLeft() + getPaddingRight() +
                        getSuggestedMinimumWidth();
        // With a count of 0 the gap term becomes negative, for example -20, so the sum is clamped
        // to 0.
        if (desiredWidth < 0) {
            desiredWidth = 0;
        }

        // One circle's diameter plus one, with no padding added.
        int desiredHeight = (int) (radius * 2) + 1;

        int width = resolveSizeAndState(desiredWidth, widthMeasureSpec, 0);
        int height = resolveSizeAndState(desiredHeight, heightMeasureSpec, 0);

        setMeasuredDimension(width, height);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepperProgressView, 0, 0
        );

        try {
            // Attributes are read by styleable index. 1 is the radius (default 10), 4 the spacing
            // (default the diameter) and 5 the stroke width (default 0). 2 is the inactive alpha
            // (default 50), 3 the inactive color (default black) and 0 the active color (default
            // white).
            radius = typedArray.getDimension(1, 10);
            spacing = typedArray.getDimension(4, radius * 2);
            strokeWidth = typedArray.getDimension(5, 0);

            // The alpha replaces the inactive color's own alpha; 50 out of 255 leaves it mostly
            // transparent.
            int inactiveAlpha = typedArray.getInteger(2, 50);
            int inactiveColor = ColorUtils.setAlphaComponent(
                    typedArray.getColor(3, 0xFF000000), inactiveAlpha
            );
            inactivePaint = createPaint(inactiveColor);

            int activeColor = typedArray.getColor(0, 0xFFFFFFFF);
            activePaint = createPaint(activeColor);

            // The stroke paint starts as a copy of the active paint, so the ring uses the active
            // color around every circle.
            strokePaint = new Paint(activePaint);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setStyle(Paint.Style.STROKE);
        } finally {
            typedArray.recycle();
        }
    }

    public void setCount(int count) {
        this.count = count;

        invalidate();
        // A new count changes the measured width, so layout is requested as well as a redraw.
        // setActive only redraws, because the size stays the same.
        requestLayout();
    }

    public void setActive(int active) {
        this.activeIndex = active;
        invalidate();
    }
}
