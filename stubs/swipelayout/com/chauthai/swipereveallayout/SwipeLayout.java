// Stand-in for the SwipeLayout of com.chauthai.swipereveallayout (a renamed SwipeRevealLayout; no version served).
// A FrameLayout with two children: the first (secondary) stays behind, the last (main) is dragged left to reveal it.
// It keeps its open/closed state, can lock dragging, and tells a SwipeListener about opening, closing and sliding.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeLayout view);

        void onOpened(SwipeLayout view);

        void onSlide(SwipeLayout view, float slideOffset);
    }

    private static final int STATE_CLOSE = 0;
    private static final int STATE_CLOSING = 1;
    private static final int STATE_OPEN = 2;
    private static final int STATE_OPENING = 3;
    private static final int STATE_DRAGGING = 4;

    private final ViewDragHelper dragHelper;
    private SwipeListener swipeListener;
    private boolean lockDrag;
    private boolean isOpenBeforeInit;
    private int state = STATE_CLOSE;
    private int lastLeft;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isDragLocked() {
        return lockDrag;
    }

    public boolean isOpened() {
        return state == STATE_OPEN;
    }

    public boolean isClosed() {
        return state == STATE_CLOSE;
    }

    public void open(boolean animation) {
        isOpenBeforeInit = true;
        moveMainTo(-secondaryWidth(), animation);
    }

    public void close(boolean animation) {
        isOpenBeforeInit = false;
        moveMainTo(0, animation);
    }

    private void moveMainTo(int left, boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        if (animation && dragHelper.smoothSlideViewTo(main, left, main.getTop())) {
            state = left == 0 ? STATE_CLOSING : STATE_OPENING;
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            ViewCompat.offsetLeftAndRight(main, left - main.getLeft());
            settled(main.getLeft());
        }
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int secondaryWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void settled(int left) {
        int newState = left == 0 ? STATE_CLOSE : STATE_OPEN;
        boolean changed = newState != state;
        state = newState;
        if (changed && swipeListener != null) {
            if (newState == STATE_OPEN) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childLeft = i == 0 && getChildCount() > 1 ? width - child.getMeasuredWidth() : 0;
            child.layout(childLeft, 0, childLeft + child.getMeasuredWidth(), child.getMeasuredHeight());
        }
        View main = mainView();
        if (main != null && getChildCount() > 1) {
            int offset = isOpenBeforeInit ? -secondaryWidth() : 0;
            ViewCompat.offsetLeftAndRight(main, offset);
            state = offset == 0 ? STATE_CLOSE : STATE_OPEN;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !lockDrag && getChildCount() > 1 && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag || getChildCount() < 2) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (lockDrag || child != mainView() || getChildCount() < 2) {
                return false;
            }
            state = STATE_DRAGGING;
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(-secondaryWidth(), Math.min(0, left));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return secondaryWidth();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (swipeListener != null && left != lastLeft && secondaryWidth() > 0) {
                swipeListener.onSlide(SwipeLayout.this, -left / (float) secondaryWidth());
            }
            lastLeft = left;
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -secondaryWidth() / 2);
            isOpenBeforeInit = open;
            dragHelper.settleCapturedViewAt(open ? -secondaryWidth() : 0, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_IDLE && mainView() != null) {
                settled(mainView().getLeft());
            }
        }
    }
}
