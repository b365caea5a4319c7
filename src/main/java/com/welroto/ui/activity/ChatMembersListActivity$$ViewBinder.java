/*
 * Binds a chat-members screen's views onto fields of the activity through ButterKnife, and routes
 * taps on the support item to onSupportClicked. bind hands straight to InnerUnbinder, whose
 * constructor does every lookup in order and keeps the clicked view for later cleanup. unbind
 * undoes all of it and works only once per bind.
 */
package com.welroto.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

public class ChatMembersListActivity$$ViewBinder<T extends ChatMembersListActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChatMembersListActivity> implements Unbinder {

    protected T target;

    /**
     * Kept apart from target.supportItem so unbind can still remove the listener after the target
     * fields are nulled.
     */
    private View supportItemView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.vRecyclerChatMembers = finder.findRequiredViewAsType(source, R.id.recylcer_history, "field 'vRecyclerChatMembers'", RecyclerView.class);
      target.vToolbar = finder.findRequiredViewAsType(source, R.id.toolbar_favourite_drivers, "field 'vToolbar'", ButtonToolbar.class);
      target.vTxtEmptyData = finder.findRequiredViewAsType(source, R.id.empty_data_list_fav, "field 'vTxtEmptyData'", TextView.class);
      target.vTxtError = finder.findRequiredViewAsType(source, R.id.textview_error_data, "field 'vTxtError'", TextView.class);
      // The only optional lookup, so supportChatTimeTv is null when the layout lacks that id; each
      // required lookup throws instead.
      target.supportChatTimeTv = finder.findOptionalViewAsType(source, R.id.txtview_chat_net_fi_time, "field 'supportChatTimeTv'", TextView.class);
      target.supportChatNameTv = finder.findRequiredViewAsType(source, R.id.txtview_chat_net_fi_name, "field 'supportChatNameTv'", TextView.class);
      target.supportChatLastMessageTv = finder.findRequiredViewAsType(source, R.id.txtview_chat_net_fi_messtext, "field 'supportChatLastMessageTv'", TextView.class);
      target.supportThumbnailView = finder.findRequiredViewAsType(source, R.id.thumbnail_view, "field 'supportThumbnailView'", ImageView.class);
      // One lookup serves both the field and the click method, so the description names both for
      // the error message.
      view = finder.findRequiredView(source, R.id.net_fi_chat_item, "field 'supportItem' and method 'onSupportClicked'");
      target.supportItem = (ViewGroup) finder.castView(view, R.id.net_fi_chat_item, "field 'supportItem'");
      supportItemView = view;
      // The debouncing listener drops rapid repeat taps, so onSupportClicked is not run twice from
      // a double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSupportClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vRecyclerChatMembers = null;
      target.vToolbar = null;
      target.vTxtEmptyData = null;
      target.vTxtError = null;
      target.supportChatTimeTv = null;
      target.supportChatNameTv = null;
      target.supportChatLastMessageTv = null;
      target.supportThumbnailView = null;
      target.supportItem = null;

      // Detaching the listener drops its captured reference to the activity.
      supportItemView.setOnClickListener(null);
      supportItemView = null;
      this.target = null;
    }
  }
}
