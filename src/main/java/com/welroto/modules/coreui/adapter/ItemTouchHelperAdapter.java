package com.welroto.modules.coreui.adapter;

/** An adapter whose items can be dragged to another place or swiped away (ItemTouchHelper). */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
