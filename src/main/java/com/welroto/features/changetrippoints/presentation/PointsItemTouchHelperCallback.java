/*
 * Configures the ItemTouchHelper for the points list. Rows can be dragged up and down but never
 * swiped, and long-press drag is off, so drags start from the adapter's handle. Each move is
 * passed to the adapter with the two current adapter positions. The row holder is told when it is
 * picked up and when it is released, so it can show or hide its shadow frame.
 */
package com.welroto.features.changetrippoints.presentation;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.welroto.modules.coreui.adapter.ItemTouchHelperAdapter;
import com.welroto.modules.coreui.adapter.ItemTouchViewHolder;

public class PointsItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private ItemTouchHelperAdapter mAdapter;

    public PointsItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swipe flags of zero, together with isItemViewSwipeEnabled returning false, keep onSwiped
        // from ever being reached.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true reports the move as done, so the helper tracks the row at its new
        // position and can call onMove again as the drag continues.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs when the drag ends and the row settles. The superclass call resets the helper's own
        // changes to the view before the holder hides its shadow.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The helper also calls this with a null holder when the drag ends. The instanceof check
        // is false for null, so onItemSelected runs only for a row that was picked up.
        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
        }
    }

}
