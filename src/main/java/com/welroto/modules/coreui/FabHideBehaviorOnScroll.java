/*
 * CoordinatorLayout behavior that slides a floating action button down out of view while nested
 * scrolling consumes positive dy. It slides the button back when the consumed dy is negative.
 * onStartNestedScroll accepts only purely vertical scrolls, so the other scrolls never reach
 * onNestedScroll.
 */
package com.welroto.modules.coreui;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class FabHideBehaviorOnScroll extends FloatingActionButton.Behavior {

    /**
     * The context-and-attributes constructor lets the behavior be named in layout XML; it keeps no
     * state.
     */
    public FabHideBehaviorOnScroll(Context context, AttributeSet attrs) {
    } //NOSONAR

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // A consumed dy of zero leaves the button where it is.
        if (dyConsumed > 0) {
            final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            final int currentMargin = layoutParams.bottomMargin;
            // Moving down by height plus bottom margin clears its resting spot: height 56 and
            // margin 16 give 72 pixels, animated linearly over 150 ms.
            child.animate()
                    .translationY(child.getHeight() + currentMargin)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(150);
        } else if (dyConsumed < 0) {
            showButton(child);
        }

    }

    /**
     * Public and static so code outside the behavior can return a button to its laid-out position,
     * translation 0.
     */
    public static void showButton(FloatingActionButton button) {
        button.animate().translationY(0).setInterpolator(new LinearInterpolator()).setDuration(150);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes, int type) {
        // axes is a bit mask, so a scroll reporting both axes fails this equality check and is not
        // tracked.
        return axes == View.SCROLL_AXIS_VERTICAL;
    }
}
