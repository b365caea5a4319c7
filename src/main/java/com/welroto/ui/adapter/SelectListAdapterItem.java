/*
 * Callback contract that receives the position of a selected list item.
 */
package com.welroto.ui.adapter;

public interface SelectListAdapterItem {

    void onItemSelected(int position);
}
