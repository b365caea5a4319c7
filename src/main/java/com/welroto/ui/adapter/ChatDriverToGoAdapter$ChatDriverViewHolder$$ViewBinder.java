/*
 * Connects a ChatDriverToGoAdapter.ChatDriverViewHolder to its row views and clears those links
 * again. bind creates an InnerUnbinder. Its constructor looks up eight views by resource id,
 * stores them in the holder's fields, and wires the select button to onSelectClick. unbind nulls
 * those fields, detaches the click listener, and may be called only once for each bind.
 */
package com.welroto.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class ChatDriverToGoAdapter$ChatDriverViewHolder$$ViewBinder<T extends ChatDriverToGoAdapter.ChatDriverViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Each bind returns its own unbinder, which the caller keeps in order to release the views
        // later.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Binds the holder's views and select click handler; {@link #unbind()} clears them again.
     */
    protected static class InnerUnbinder<T extends ChatDriverToGoAdapter.ChatDriverViewHolder> implements Unbinder {

        protected T target;

        private View selectButton;

        protected InnerUnbinder(final T target, final Finder finder, Object source) {
            this.target = target;

            // Each lookup is required and fails at bind time if the id is missing or has the wrong
            // type; the quoted text names the field in that error.
            target.vTxtChatDriverInfo = finder.findRequiredViewAsType(source, R.id.textview_chat_driver_info, "field 'vTxtChatDriverInfo'", TextView.class);
            target.vTxtChatPrice = finder.findRequiredViewAsType(source, R.id.textview_chat_price, "field 'vTxtChatPrice'", TextView.class);
            target.vTxtDestAddress = finder.findRequiredViewAsType(source, R.id.txtview_chat_dest_address, "field 'vTxtDestAddress'", TextView.class);
            target.vTxtDate = finder.findRequiredViewAsType(source, R.id.txtview_date, "field 'vTxtDate'", TextView.class);
            target.vDestDataContainer = finder.findRequiredViewAsType(source, R.id.container_dest_data, "field 'vDestDataContainer'", LinearLayout.class);
            target.vDateBorderView = finder.findRequiredView(source, R.id.view_date_border, "field 'vDateBorderView'");
            target.vTxtChatUndiscountedPrice = finder.findRequiredViewAsType(source, R.id.textview_chat_undiscounted_price, "field 'vTxtChatUndiscountedPrice'", TextView.class);
            target.vViewUndiscountedPriceBorder = finder.findRequiredView(source, R.id.view_undiscounted_price_border, "field 'vViewUndiscountedPriceBorder'");

            // The button is kept here instead of on the target, because only this object needs it,
            // to remove the listener in unbind.
            selectButton = finder.findRequiredView(source, R.id.button_chat_select_driver, "method 'onSelectClick'");
            // DebouncingOnClickListener drops repeated taps that arrive almost together, so a
            // double tap calls onSelectClick only once.
            selectButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onSelectClick();
                }
            });
        }


        @Override
        public void unbind() {
            // target is nulled at the end of unbind, so a second call lands here and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.vTxtChatDriverInfo = null;
            target.vTxtChatPrice = null;
            target.vTxtDestAddress = null;
            target.vTxtDate = null;
            target.vDestDataContainer = null;
            target.vDateBorderView = null;
            target.vTxtChatUndiscountedPrice = null;
            target.vViewUndiscountedPriceBorder = null;

            // The listener is removed before the reference is dropped, so the button no longer
            // calls into a holder that has been released.
            selectButton.setOnClickListener(null);
            selectButton = null;
            target = null;
        }
    }
}
