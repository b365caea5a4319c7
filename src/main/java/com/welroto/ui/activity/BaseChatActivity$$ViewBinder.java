/*
 * Binds the chat screen's views into a BaseChatActivity and later clears them, following
 * ButterKnife's ViewBinder contract. bind hands off to createUnbinder. Its InnerUnbinder
 * constructor looks up each required view by id on the source and stores it in the matching target
 * field. It also wires the send button to onSendClick through a debouncing click listener. The
 * returned Unbinder keeps the target and the send button so that unbind can null every bound field
 * and detach the listener.
 */
package com.welroto.ui.activity;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

public class BaseChatActivity$$ViewBinder<T extends BaseChatActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * Public and overridable; bind returns whatever Unbinder this method builds.
   */
  public Unbinder createUnbinder(Finder finder, T target,
      Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BaseChatActivity> implements Unbinder {
    protected T target;

    /**
     * Held separately because unbind must reach the button to remove its click listener even after
     * the target field is nulled.
     */
    private View sendButtonView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with a message naming the field when the id is absent from
      // the layout or the view has another type.
      target.vRcViewForChat = finder.findRequiredViewAsType(source, R.id.recycleview_for_chat, "field 'vRcViewForChat'", RecyclerView.class);
      target.vEditMessageText = finder.findRequiredViewAsType(source, R.id.edittxt_chat_message, "field 'vEditMessageText'", EditText.class);
      target.vToolbar = finder.findRequiredViewAsType(source, R.id.toolbar_chat, "field 'vToolbar'", ButtonToolbar.class);
      target.vTxtErrorLoadingHistory = finder.findRequiredViewAsType(source, R.id.textview_error_label, "field 'vTxtErrorLoadingHistory'", TextView.class);
      target.vTxtTitle = finder.findRequiredViewAsType(source, R.id.textview_title_toolbar_chat, "field 'vTxtTitle'", AppCompatTextView.class);
      View view;
      // The button is looked up once as a plain View, so the same instance is both cast into the
      // field and given the click listener; the description names both uses for the error message.
      view = finder.findRequiredView(source, R.id.button_send_message, "field 'vBtnSendMessage' and method 'onSendClick'");
      target.vBtnSendMessage = finder.castView(view, R.id.button_send_message, "field 'vBtnSendMessage'");
      sendButtonView = view;
      // The debouncing listener ignores further clicks until the current one has been posted
      // through, so a fast double tap calls onSendClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onSendClick();
        }
      });
      target.vPrBarGetHistory = finder.findRequiredViewAsType(source, R.id.progressbar_circular_get_chat, "field 'vPrBarGetHistory'", ProgressBar.class);
      target.mTvMessageLabel = finder.findRequiredViewAsType(source, R.id.tv_message_label_chat, "field 'mTvMessageLabel'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vRcViewForChat = null;
      target.vEditMessageText = null;
      target.vToolbar = null;
      target.vTxtErrorLoadingHistory = null;
      target.vTxtTitle = null;
      target.vBtnSendMessage = null;
      target.vPrBarGetHistory = null;
      target.mTvMessageLabel = null;

      // The listener is detached before the reference is dropped so the button no longer holds a
      // callback into the activity.
      sendButtonView.setOnClickListener(null);
      sendButtonView = null;
      this.target = null;
    }
  }
}
