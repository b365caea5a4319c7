package com.welroto.modules.coreui.adapter;

/** A view holder told when its item is picked up for a drag or swipe, and when it is let go. */
public interface ItemTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}
