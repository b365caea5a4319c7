/*
 * Lets the user reorder list rows by dragging them up or down, passing each step of the drag to
 * the adapter and telling the row's holder when it is picked up and when it is released.
 * Long-press drag and swiping are both turned off. A drag must therefore be started from elsewhere
 * through the owning ItemTouchHelper, and onSwiped stays empty because no swipe can happen.
 */
package com.welroto.features.orderform.presentation.orderstoplist;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.welroto.modules.coreui.adapter.ItemTouchHelperAdapter;
import com.welroto.modules.coreui.adapter.ItemTouchViewHolder;

public class PointsItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Receives every move. The callback keeps no list of its own, so the adapter must keep its
     * data and its change notifications in step with each onItemMove.
     */
    private ItemTouchHelperAdapter mAdapter;

    public PointsItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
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
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // The swipe flags are zero, which matches isItemViewSwipeEnabled returning false; only UP
        // and DOWN drags are reported.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        mAdapter.onItemMove(fromPosition, toPosition);
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
        // dragged item at its new adapter position.
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Holders that do not implement ItemTouchViewHolder only get the default view reset from
        // super.
        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // When a drag ends, ItemTouchHelper calls this with a null holder and the idle state.
        // instanceof is false for null, so onItemSelected is only called for a real, non-null
        // holder.
        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
        }
    }

}
