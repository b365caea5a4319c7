/*
 * Binds the driver blacklist dialog's name and car headers, avatar, label, progress bar and body
 * container to its fields. Clicks on the label, the avatar and the cancel button go to the
 * dialog's handlers. The InnerUnbinder constructor does every lookup at once and keeps the three
 * clickable views. unbind clears the six fields, detaches the three listeners and nulls the
 * target, so it can run only once for each bind. The view ids are those of the layout that both
 * blacklist dialogs inflate.
 */
package com.welroto.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

// Generated code from Butter Knife. Do not modify!
public class ShowDriverBlacklistDialog$$ViewBinder<T extends ShowDriverBlacklistDialog> implements ViewBinder<T> {
  /**
   * bind only delegates; createUnbinder is the step a subclass can override.
   */
  @Override public Unbinder bind(final Finder finder, final T target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final T target,
      Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShowDriverBlacklistDialog> implements Unbinder {
    protected T target;

    private View blackListLabelView;

    private View avatarView;

    private View cancelButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The label is found as a View and then cast, because it carries both a field and a click
      // handler. The description names both, so a missing id reports each binding it breaks.
      view = finder.findRequiredView(source, R.id.textview_label_to_black_list, "field 'vTxtRemoveFromBlacklist' and method 'onAddToBlackListClick'");
      target.vTxtRemoveFromBlacklist = (TextView) finder.castView(view, R.id.textview_label_to_black_list, "field 'vTxtRemoveFromBlacklist'");
      blackListLabelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAddToBlackListClick();
        }
      });
      // The name header has no handler, so it gets a direct typed lookup and no extra reference is
      // kept.
      target.vTxtUserName = finder.findRequiredViewAsType(source, R.id.textview_dialog_header_name, "field 'vTxtUserName'", TextView.class);
      view = finder.findRequiredView(source, R.id.imageview_driver_photo_togo, "field 'vImgAvatarDriver' and method 'onUserAvatarClick'");
      target.vImgAvatarDriver = (ImageView) finder.castView(view, R.id.imageview_driver_photo_togo, "field 'vImgAvatarDriver'");
      avatarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onUserAvatarClick();
        }
      });
      target.vTxtHeaderCar = finder.findRequiredViewAsType(source, R.id.textview_dialog_header_car_info, "field 'vTxtHeaderCar'", TextView.class);
      target.vPrBarDialogSendRequest = finder.findRequiredViewAsType(source, R.id.progressbar_dialog_info_driver, "field 'vPrBarDialogSendRequest'", ProgressBar.class);
      // The container is bound as a plain View, so no cast check applies to it.
      target.vContainerDialog = finder.findRequiredView(source, R.id.container_item_driver_togo_body, "field 'vContainerDialog'");
      // The cancel button has only a listener and no field. cancelButtonView is the only reference
      // unbind can use to detach it.
      view = finder.findRequiredView(source, R.id.button_dialog_response_info_cancel_dialog, "method 'onCancelClick'");
      cancelButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCancelClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vTxtRemoveFromBlacklist = null;
      target.vTxtUserName = null;
      target.vImgAvatarDriver = null;
      target.vTxtHeaderCar = null;
      target.vPrBarDialogSendRequest = null;
      target.vContainerDialog = null;

      // Listeners are removed before the references are dropped, because each anonymous listener
      // captures the target dialog.
      blackListLabelView.setOnClickListener(null);
      blackListLabelView = null;
      avatarView.setOnClickListener(null);
      avatarView = null;
      cancelButtonView.setOnClickListener(null);
      cancelButtonView = null;

      this.target = null;
    }
  }
}
