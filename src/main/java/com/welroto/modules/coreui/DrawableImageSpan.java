/*
 * Image span that centres its drawable vertically on the text and adds horizontal padding on both
 * sides. getSize widens the span by twice the padding and, when given font metrics, rewrites them
 * so the line height fits the drawable around the text centre. draw translates the canvas by the
 * same centre rule.
 */
package com.welroto.modules.coreui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class DrawableImageSpan extends ImageSpan {

    private int padding;

    public DrawableImageSpan(Drawable d, int padding) {
        super(d);
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        final Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            // Example: ascent -20 and descent 6 give fontHeight 26 and centerY -7, so a
            // 30-pixel-high drawable yields ascent -22 and bottom 8.
            int centerY = fmPaint.ascent + fontHeight / 2;

            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;

        }
        // Takes bounds.right as the drawable width, then adds padding for the left and right
        // sides.
        return rect.right + padding * 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // y is the baseline, so baseline plus descent minus half the font height is the text
        // centre, matching getSize.
        int centerY = y + fmPaint.descent - fontHeight / 2;
        int transY = centerY -
                (b.getBounds().bottom - b.getBounds().top) / 2;

        canvas.translate((int)(x + padding), transY);
        b.draw(canvas);
        canvas.restore();

    }
}
