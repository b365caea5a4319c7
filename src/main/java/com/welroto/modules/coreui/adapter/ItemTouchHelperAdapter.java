package com.welroto.modules.coreui.adapter;

/**
 * An adapter whose items can be moved and swiped away by an ItemTouchHelper
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
