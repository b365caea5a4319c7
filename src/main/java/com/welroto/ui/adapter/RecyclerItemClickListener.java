/*
 * Declares an interface with no members, so implementing it adds no behaviour.
 */
package com.welroto.ui.adapter;

public interface RecyclerItemClickListener {
}
