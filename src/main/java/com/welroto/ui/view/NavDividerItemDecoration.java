/*
 * A divider decoration whose left inset is read from a dimension resource. Because of this, the
 * base class draws dividers from that inset instead of from the list padding.
 */
package com.welroto.ui.view;

import android.content.Context;

import com.welroto.R;

public class NavDividerItemDecoration extends SimpleDividerItemDecoration {

    private int leftInset;

    public NavDividerItemDecoration(Context context, int firstItemPosition,
                                    int lastItemPosition, int dividerDrawable) {
        super(context, firstItemPosition, lastItemPosition, dividerDrawable);
        // Runs after the base constructor; the base only reads the inset through getLeftInset at
        // draw time.
        loadLeftInset(context);
    }

    /**
     * Because this returns a real inset rather than -1, the base onDraw takes its inset branch.
     */
    @Override
    protected int getLeftInset() {
        return leftInset;
    }

    private void loadLeftInset(Context context) {
        leftInset = (int) context.getResources().getDimension(R.dimen.nav_drawer_item_decorator_padding_left);
    }
}
