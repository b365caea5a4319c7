/*
 * Draws one vertical dashed line along the left edge of a text view, from the top to its full
 * height. Dash length, gap, stroke width and color come from XML attributes, or from resource and
 * black-color defaults, when the view is built. They are kept in fields and baked into one shared
 * Paint by updatePaint. Each setter changes its field, then rebuilds the paint and invalidates, so
 * the next onDraw uses the new look.
 */
package com.welroto.modules.coreui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.welroto.R;

/**
 * DashVerticalLineView. Can be changed by methods, or by xml properties.
 * setGapLength - changes size of line separation
 * setDashWidth - this method change width of separation line
 * setDashLength - this method change length of one dash
 */
public class DashVerticalLineView extends AppCompatTextView {
    private Paint paint;
    private float dashLength;
    private float dashWidth;
    private float gapLength;
    private int dashLineColor;

    public DashVerticalLineView(Context context) {
        super(context);
        // The paint must exist before initialize, since updatePaint configures it.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initialize(context, null);
    }

    public DashVerticalLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initialize(context, attrs);
    }

    public DashVerticalLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initialize(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on x = 0, so only its right half lies inside the view; the paint's
        // dash effect breaks the line into dashes.
        canvas.drawLine(0, 0, 0, getHeight(), paint);
    }

    public void setDashLength(float length) {
        dashLength = length;
        refreshDashes();
    }

    public void setDashLineColor(int color) {
        dashLineColor = color;
        refreshDashes();
    }

    public void setDashWidth(float width) {
        dashWidth = width;
        refreshDashes();
    }

    public void setGapLength(float length) {
        gapLength = length;
        refreshDashes();
    }

    private void initialize(Context context, AttributeSet attrs) {
        // Renders in software so that the DashPathEffect on the drawn line is applied.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        readAttributes(context, attrs);
        updatePaint();
    }

    private void updatePaint() {
        paint.setColor(dashLineColor);
        paint.setStrokeWidth(dashWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Intervals alternate on and off lengths: dash 6 and gap 16 pixels repeat a 22-pixel
        // pattern, starting with a dash at phase 0.
        final float intervals[] = {dashLength, gapLength};
        final DashPathEffect pathEffect = new DashPathEffect(intervals, 0);
        paint.setPathEffect(pathEffect);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Defaults are pixel sizes read from dimension resources; they apply to any attribute
        // missing from the XML.
        final int defaultLength = context.getResources().getDimensionPixelSize(R.dimen.margin_3);
        final int defaultWidth = context.getResources().getDimensionPixelSize(R.dimen.margin_2);
        final int defaultGap = context.getResources().getDimensionPixelSize(R.dimen.margin_8);
        final int defaultColor = ContextCompat.getColor(context, android.R.color.black);
        // Construction from code passes null attrs, so every default is used.
        if (attrs != null) {
            final TypedArray arr = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.DashVerticalLineView, 0, 0);
            // getDimension returns float pixels, while the defaults were rounded to whole pixels
            // by getDimensionPixelSize.
            dashLength = arr.getDimension(R.styleable.DashVerticalLineView_dashLineDashLength, defaultLength);
            dashWidth = arr.getDimension(R.styleable.DashVerticalLineView_dashLineDashWidth, defaultWidth);
            gapLength = arr.getDimension(R.styleable.DashVerticalLineView_dashLineGapLength, defaultGap);
            dashLineColor = arr.getColor(R.styleable.DashVerticalLineView_dashLineColor, defaultColor);
            // The TypedArray must be recycled once all values are read.
            arr.recycle();
        } else {
            dashLength = defaultLength;
            dashWidth = defaultWidth;
            gapLength = defaultGap;
            dashLineColor = defaultColor;
        }
    }

    /**
     * Shared by every setter: rebuilds the paint from the current fields, then schedules a redraw.
     */
    private void refreshDashes() {
        updatePaint();
        invalidate();
    }

}
