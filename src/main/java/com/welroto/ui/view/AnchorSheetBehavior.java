/*
 * Drives a CoordinatorLayout child as a draggable bottom sheet with three resting tops (expanded,
 * anchor and collapsed) plus hidden when hideable. onLayoutChild records the parent height, places
 * the child, creates the ViewDragHelper and keeps a weak reference to the child; until that first
 * layout, setState only stores the state. Touches go through onInterceptTouchEvent and
 * onTouchEvent to the drag helper, whose callback clamps the drag, reports the slide and, on
 * release, picks the nearest resting top. Each slide runs frame by frame in SettleRunnable, which
 * sets the final state once the helper stops settling.
 */
package com.welroto.ui.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * A bottom sheet, after the support library's BottomSheetBehavior, with a third resting place between collapsed
 * and expanded: the anchor, {@code anchorOffset} pixels above the parent's bottom (the trip panel's driver part).
 * The states keep BottomSheetBehavior's numbers, the anchor is 6.
 */
public class AnchorSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_ANCHOR = 6;

    private int state = STATE_COLLAPSED;
    private int peekHeight;
    private int anchorOffset;
    private boolean hideable;

    /**
     * Set on every onLayoutChild; topFor, the clamp and the drag range all measure from it, so
     * they read 0 before the first layout.
     */
    private int parentHeight;
    /**
     * Null until the first layout; setState, relayout and setStateInternal treat a null or cleared
     * reference as "no view yet".
     */
    private WeakReference<V> viewRef;
    private ViewDragHelper dragHelper;
    private AnchorSheetCallback callback;

    public AnchorSheetBehavior() {
    }

    public AnchorSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> AnchorSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof AnchorSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with AnchorSheetBehavior");
        }
        return (AnchorSheetBehavior<V>) behavior;
    }

    public int getState() {
        return state;
    }

    /**
     * Without a laid-out view the new state is only stored, and onLayoutChild places the child for
     * it later; with a view, the sheet slides there through settleTo.
     */
    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        V view = viewRef != null ? viewRef.get() : null;
        if (view == null) {
            this.state = state;
            return;
        }
        settleTo(view, state);
    }

    /**
     * Negative values become 0; relayout moves the sheet at once only while it rests collapsed or
     * anchored.
     */
    public void setPeekHeight(int peekHeight) {
        this.peekHeight = Math.max(0, peekHeight);
        relayout();
    }

    public void setAnchorOffset(int anchorOffset) {
        this.anchorOffset = Math.max(0, anchorOffset);
        relayout();
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public void setAnchorSheetCallback(AnchorSheetCallback callback) {
        this.callback = callback;
    }

    private void relayout() {
        V view = viewRef != null ? viewRef.get() : null;
        if (view != null && (state == STATE_COLLAPSED || state == STATE_ANCHOR)) {
            ViewCompat.offsetTopAndBottom(view, topFor(state, view) - view.getTop());
        }
    }

    /**
     * Tops are clamped so the sheet never rises above fully showing its own height. Example:
     * parent 1000, child 600, anchorOffset 300, peekHeight 100 gives expanded 400, anchor 700,
     * collapsed 900, hidden 1000; an anchorOffset of 800 would give max(400, 200) = 400, so anchor
     * meets expanded.
     */
    private int topFor(int state, View child) {
        int expandedTop = Math.max(0, parentHeight - child.getHeight());
        switch (state) {
            case STATE_EXPANDED:
                return expandedTop;
            case STATE_ANCHOR:
                return Math.max(expandedTop, parentHeight - anchorOffset);
            case STATE_HIDDEN:
                return parentHeight;
            default:
                return Math.max(expandedTop, parentHeight - peekHeight);
        }
    }

    /**
     * Repeating the current state is ignored, so the callback hears each change once, and only
     * while the view is alive.
     */
    private void setStateInternal(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        V view = viewRef != null ? viewRef.get() : null;
        if (view != null && callback != null) {
            callback.onStateChanged(view, state);
        }
    }

    private void settleTo(View child, int target) {
        // smoothSlideViewTo returns false when the child is already at the target top; then the
        // state is set directly with no SETTLING step.
        if (dragHelper.smoothSlideViewTo(child, child.getLeft(), topFor(target, child))) {
            setStateInternal(STATE_SETTLING);
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, target));
        } else {
            setStateInternal(target);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }
        // Saved because the parent's layout resets the child; a sheet that is being dragged or is
        // settling is put back where it was.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        parentHeight = parent.getHeight();
        if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        } else {
            ViewCompat.offsetTopAndBottom(child, topFor(state, child));
        }
        // Created once, on the first layout, since it needs the parent.
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        viewRef = new WeakReference<>(child);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown() || dragHelper == null) {
            return false;
        }
        // A touch that starts outside the sheet is never intercepted, so it reaches the views
        // beneath.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && !parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown() || dragHelper == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Consumes the stream only while a drag is under way.
        return state == STATE_DRAGGING;
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the sheet itself can be captured.
            return viewRef != null && viewRef.get() == child;
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            // Only the start of a drag is mapped here; SETTLING and the final state are set by
            // onViewReleased and SettleRunnable.
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (callback != null) {
                int collapsedTop = topFor(STATE_COLLAPSED, changedView);
                int expandedTop = topFor(STATE_EXPANDED, changedView);
                // slideOffset is 1 at the expanded top, 0 at collapsed and negative below it. With
                // the tops above, range is 500, the anchor top 700 gives 0.4 and hidden 1000 gives
                // -0.2; the minimum of 1 avoids dividing by zero when collapsed equals expanded.
                float range = Math.max(1, collapsedTop - expandedTop);
                callback.onSlide(changedView, (collapsedTop - top) / range);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Velocity is ignored: the nearest resting top wins, and with the strict comparison a
            // tie goes to the earlier candidate. A release at 800 is 100 from both anchor and
            // collapsed, so it settles at the anchor.
            int top = releasedChild.getTop();
            int target = STATE_COLLAPSED;
            int best = Integer.MAX_VALUE;
            int[] states = hideable
                    ? new int[]{STATE_EXPANDED, STATE_ANCHOR, STATE_COLLAPSED, STATE_HIDDEN}
                    : new int[]{STATE_EXPANDED, STATE_ANCHOR, STATE_COLLAPSED};
            for (int candidate : states) {
                int distance = Math.abs(topFor(candidate, releasedChild) - top);
                if (distance < best) {
                    best = distance;
                    target = candidate;
                }
            }
            if (dragHelper.settleCapturedViewAt(releasedChild.getLeft(), topFor(target, releasedChild))) {
                setStateInternal(STATE_SETTLING);
                ViewCompat.postOnAnimation(releasedChild, new SettleRunnable(releasedChild, target));
            } else {
                setStateInternal(target);
            }
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The drag stops at the expanded top above, and below at the collapsed top, or at the
            // parent's bottom when hideable.
            int max = hideable ? parentHeight : topFor(STATE_COLLAPSED, child);
            return Math.max(topFor(STATE_EXPANDED, child), Math.min(top, max));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Horizontal movement is locked.
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A non-zero range lets the helper treat vertical moves past touch slop as drags.
            return parentHeight;
        }
    };

    /**
     * Advances the helper's scroller once per animation frame and reposts itself until settling
     * ends, then reports the target state.
     */
    private class SettleRunnable implements Runnable {

        private final View view;
        private final int targetState;

        SettleRunnable(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else {
                setStateInternal(targetState);
            }
        }
    }

    /**
     * Callback for the sheet's state changes and sliding.
     */
    public abstract static class AnchorSheetCallback {

        /**
         * newState is one of the STATE_ constants, including the transient DRAGGING and SETTLING.
         */
        public abstract void onStateChanged(View bottomSheet, int newState);

        /**
         * slideOffset is 1 at expanded, 0 at collapsed and below 0 toward hidden.
         */
        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
