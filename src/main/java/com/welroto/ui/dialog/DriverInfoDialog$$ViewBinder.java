/*
 * Binds the driver-info dialog. It fills twelve view fields on the dialog and routes seven
 * clickable views to its handlers through debouncing listeners. Views that are both a field and a
 * click target are fetched once and then cast for the field. The promo text and the separate share
 * button both lead to onClickShareDriver. unbind reverses everything: it nulls the twelve fields,
 * removes the seven listeners and clears target. A second call throws IllegalStateException.
 */
package com.welroto.ui.dialog;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class DriverInfoDialog$$ViewBinder<T extends DriverInfoDialog> implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (T) target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DriverInfoDialog> implements Unbinder {
    protected T target;

    /**
     * One reference per clickable view, kept only so unbind can remove its listener. viewPromo and
     * viewShare are distinct views even though both call the same handler.
     */
    private View viewCloseDialog;

    private View viewAvatar;

    private View viewCall;

    private View viewAddToFavorite;

    private View viewBan;

    private View viewPromo;

    private View viewShare;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // For a view that is both a field and a click target, one findRequiredView call serves both,
      // and its description names the field and the method for the error message.
      view = finder.findRequiredView(source, R.id.button_close_info_dialog, "field 'vBtnCancelDialog' and method 'onCloseDialogClick'");
      // castView throws, naming the field, if the view at this id is not an AppCompatButton.
      target.vBtnCancelDialog = (AppCompatButton) finder.castView(view, R.id.button_close_info_dialog, "field 'vBtnCancelDialog'");
      viewCloseDialog = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCloseDialogClick();
        }
      });
      view = finder.findRequiredView(source, R.id.imageview_driver_photo_chat_dialog, "field 'vImgAvatarDriver' and method 'onAvatarClick'");
      target.vImgAvatarDriver = (ImageView) finder.castView(view, R.id.imageview_driver_photo_chat_dialog, "field 'vImgAvatarDriver'");
      viewAvatar = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAvatarClick();
        }
      });
      // Display-only views go through findRequiredViewAsType and get neither a listener nor a
      // saved reference.
      target.vTxtCarNumber = finder.findRequiredViewAsType(source, R.id.textview_dialog_header_car_number, "field 'vTxtCarNumber'", TextView.class);
      target.vTxtCarInfo = finder.findRequiredViewAsType(source, R.id.textview_dialog_header_car_info, "field 'vTxtCarInfo'", TextView.class);
      target.vTxtDirverName = finder.findRequiredViewAsType(source, R.id.textview_dialog_label_driver_name, "field 'vTxtDirverName'", TextView.class);
      target.vTxtSloganMessage = finder.findRequiredViewAsType(source, R.id.textview_dialog_label_driver_slogan, "field 'vTxtSloganMessage'", TextView.class);
      view = finder.findRequiredView(source, R.id.textview_call, "field 'vTxtCallUser' and method 'onClickCall'");
      target.vTxtCallUser = (TextView) finder.castView(view, R.id.textview_call, "field 'vTxtCallUser'");
      viewCall = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCall();
        }
      });
      view = finder.findRequiredView(source, R.id.textview_detail_add_to_favorite, "field 'mTvAddToFavorite' and method 'onAddToFavoriteClicked'");
      target.mTvAddToFavorite = (TextView) finder.castView(view, R.id.textview_detail_add_to_favorite, "field 'mTvAddToFavorite'");
      viewAddToFavorite = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAddToFavoriteClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.textview_ban_user, "field 'vTxtBanDriver' and method 'onClickBan'");
      target.vTxtBanDriver = (TextView) finder.castView(view, R.id.textview_ban_user, "field 'vTxtBanDriver'");
      viewBan = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBan();
        }
      });
      // The container and the progress bar are bound as plain View because the dialog only toggles
      // their visibility.
      target.vContainerDriverInfo = finder.findRequiredView(source, R.id.container_item_driver_togo_body, "field 'vContainerDriverInfo'");
      // The promo text is clickable too and calls the same share handler as the button bound
      // below.
      view = finder.findRequiredView(source, R.id.textview_promo, "field 'vTxtPromo' and method 'onClickShareDriver'");
      target.vTxtPromo = (TextView) finder.castView(view, R.id.textview_promo, "field 'vTxtPromo'");
      viewPromo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickShareDriver();
        }
      });
      target.vPrBarDialogLoadInfo = finder.findRequiredView(source, R.id.progressbar_dialog_info_driver, "field 'vPrBarDialogLoadInfo'");
      // Bound without a field, because only its click matters to the dialog.
      view = finder.findRequiredView(source, R.id.button_share_driver, "method 'onClickShareDriver'");
      viewShare = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickShareDriver();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Each of the twelve fields assigned in the constructor is nulled here, one to one, so a
      // field added to the constructor needs a matching line here.
      target.vBtnCancelDialog = null;
      target.vImgAvatarDriver = null;
      target.vTxtCarNumber = null;
      target.vTxtCarInfo = null;
      target.vTxtDirverName = null;
      target.vTxtSloganMessage = null;
      target.vTxtCallUser = null;
      target.mTvAddToFavorite = null;
      target.vTxtBanDriver = null;
      target.vContainerDriverInfo = null;
      target.vTxtPromo = null;
      target.vPrBarDialogLoadInfo = null;

      // Removing each listener means a click after unbind reaches no handler, even though the
      // listeners hold the target captured at bind time.
      viewCloseDialog.setOnClickListener(null);
      viewCloseDialog = null;
      viewAvatar.setOnClickListener(null);
      viewAvatar = null;
      viewCall.setOnClickListener(null);
      viewCall = null;
      viewAddToFavorite.setOnClickListener(null);
      viewAddToFavorite = null;
      viewBan.setOnClickListener(null);
      viewBan = null;
      viewPromo.setOnClickListener(null);
      viewPromo = null;
      viewShare.setOnClickListener(null);
      viewShare = null;

      // Cleared last, which marks the binding as released and makes a repeated unbind throw.
      this.target = null;
    }
  }
}
