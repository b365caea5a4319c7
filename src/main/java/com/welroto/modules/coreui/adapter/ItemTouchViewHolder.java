package com.welroto.modules.coreui.adapter;

/**
 * A view holder told when an ItemTouchHelper picks its item up and lets it go
 */
public interface ItemTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}
