/*
 * Draws a divider drawable under each visible RecyclerView child whose adapter position lies in a
 * range. The range runs from a first position up to an optional limit. The drawable is loaded from
 * its resource id at construction. Horizontal bounds come from the list padding, or from insets
 * that subclasses supply by overriding the inset getters.
 */
package com.welroto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int dividerResId;
    /**
     * -1 stands for no inset; when both getters return -1, onDraw uses padding-based bounds.
     */
    private int leftInset = -1;
    private int rightInset = -1;
    private int firstPosition;
    /**
     * -1 means no fixed limit, in which case the layout manager's item count ends the range.
     */
    private int itemLimit = -1;

    public SimpleDividerItemDecoration(Context context, int firstItemPosition,
                                                                 int dividerDrawable) {
        this.dividerResId = dividerDrawable;
        loadDivider(context);
        firstPosition = firstItemPosition;
    }

    public SimpleDividerItemDecoration(Context context, int firstItemPosition, int lastItemPosition,
                                                                 int dividerDrawable) {
        this.dividerResId = dividerDrawable;
        loadDivider(context);
        firstPosition = firstItemPosition;
        itemLimit = lastItemPosition;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left;
        int right;
        // Padding is used only when both insets are -1. If either getter is overridden, both
        // returned values go straight into the left and right bounds.
        if (getRightInset() == -1 && getLeftInset() == -1) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else {
            left = getLeftInset();
            right = parent.getWidth() - getRightInset();
        }

        int lastPosition = itemLimit;
        if (itemLimit == -1) {
            // With no limit set, the range extends to the item count, so every item from
            // firstPosition on gets a divider.
            lastPosition = parent.getLayoutManager().getItemCount();
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The range is half-open. With firstPosition 1 and a limit of 4, children at positions
            // 1, 2 and 3 get dividers, while 0 and 4 do not. A child with no adapter position (-1)
            // is skipped whenever firstPosition is 0 or more.
            if (!(firstPosition <= position && position < lastPosition)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts at the child's bottom plus its bottom margin and is as tall as
            // the drawable's intrinsic height. This class adds no item offsets for it.
            final int offset = child.getBottom() + params.bottomMargin;
            final int top = offset;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    protected int getLeftInset() {
        return leftInset;
    }

    protected int getRightInset() {
        return rightInset;
    }

    private void loadDivider(Context context) {
        divider = ContextCompat.getDrawable(context, dividerResId);
    }
}
