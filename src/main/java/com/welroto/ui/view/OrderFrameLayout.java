/*
 * A FrameLayout whose layout, measure and size-change overrides only pass through to FrameLayout,
 * so it behaves as a plain frame. It adds a protected constructor without arguments beside the
 * usual context constructors.
 */
package com.welroto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OrderFrameLayout extends FrameLayout {
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Gives subclasses a constructor with no context; it passes null as the context.
     */
    protected OrderFrameLayout() {
        super(null);
    }

    public OrderFrameLayout(Context context) {
        super(context);
    }

    public OrderFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
