/*
 * Wires a FavoriteDriverInfoDialog to its layout. The InnerUnbinder constructor fills thirteen of
 * the dialog's view fields by id and attaches debounced click listeners to the promo text and the
 * share button, both of which call onClickShare. Only these two clicks are set up here, and the
 * other buttons and labels get their listeners from the dialog itself. The unbinder keeps the
 * target and both clickable views so that unbind can detach the listeners, null every field it
 * filled and then refuse a second call.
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

public class FavoriteDriverInfoDialog$$ViewBinder<T extends FavoriteDriverInfoDialog> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createInnerUnbinder(finder, (T) target, source);
  }

  public Unbinder createInnerUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FavoriteDriverInfoDialog> implements Unbinder {
    protected T target;

    private View promoClickView;

    private View shareButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing from the layout, and the quoted text names the
      // field in that error message.
      target.vBtnCancelDialog = finder.findRequiredViewAsType(source, R.id.button_dialog_response_info_cancel_dialog, "field 'vBtnCancelDialog'", AppCompatButton.class);
      target.vImgAvatarDriver = finder.findRequiredViewAsType(source, R.id.imageview_driver_photo_togo, "field 'vImgAvatarDriver'", ImageView.class);
      target.vTxtCarNumber = finder.findRequiredViewAsType(source, R.id.textview_dialog_header_car_number, "field 'vTxtCarNumber'", TextView.class);
      target.vTxtCarInfo = finder.findRequiredViewAsType(source, R.id.textview_dialog_header_car_info, "field 'vTxtCarInfo'", TextView.class);
      target.vTxtDirverName = finder.findRequiredViewAsType(source, R.id.textview_dialog_label_driver_name, "field 'vTxtDirverName'", TextView.class);
      target.vTxtSloganMessage = finder.findRequiredViewAsType(source, R.id.textview_dialog_label_driver_slogan, "field 'vTxtSloganMessage'", TextView.class);
      target.vTxtCallUser = finder.findRequiredViewAsType(source, R.id.textview_label_call_or_map, "field 'vTxtCallUser'", TextView.class);
      target.vTxtChatStart = finder.findRequiredViewAsType(source, R.id.textview_label_start_chat, "field 'vTxtChatStart'", TextView.class);
      target.vTxtShowInfo = finder.findRequiredViewAsType(source, R.id.textview_label_detail_info, "field 'vTxtShowInfo'", TextView.class);
      target.vTxtAddToFavorite = finder.findRequiredViewAsType(source, R.id.textview_label_to_favourite, "field 'vTxtAddToFavorite'", TextView.class);
      // The container and the progress bar are typed only as View, so no cast is needed for them.
      target.vContainerDriverInfo = finder.findRequiredView(source, R.id.container_item_driver_togo_body, "field 'vContainerDriverInfo'");
      // The promo view is both a field and a click target. It is looked up once as a plain View,
      // cast to TextView for the field and kept in promoClickView for unbind.
      View view = finder.findRequiredView(source, R.id.textview_promo, "field 'vTxtPromo' and method 'onClickShare'");
      target.vTxtPromo = (TextView) finder.castView(view, R.id.textview_promo, "field 'vTxtPromo'");
      promoClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClickShare();
        }
      });
      target.vPrBarDialogLoadInfo = finder.findRequiredView(source, R.id.progressbar_dialog_info_driver, "field 'vPrBarDialogLoadInfo'");
      // The share button is not stored on the dialog; only its click is bound, to the same
      // onClickShare as the promo text.
      shareButtonView = finder.findRequiredView(source, R.id.button_share_partner, "method 'onClickShare'");
      shareButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClickShare();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vBtnCancelDialog = null;
      target.vImgAvatarDriver = null;
      target.vTxtCarNumber = null;
      target.vTxtCarInfo = null;
      target.vTxtDirverName = null;
      target.vTxtSloganMessage = null;
      target.vTxtCallUser = null;
      target.vTxtChatStart = null;
      target.vTxtShowInfo = null;
      target.vTxtAddToFavorite = null;
      target.vContainerDriverInfo = null;
      target.vTxtPromo = null;
      target.vPrBarDialogLoadInfo = null;

      // Detaching the listeners drops the anonymous classes that reference the dialog.
      promoClickView.setOnClickListener(null);
      promoClickView = null;
      shareButtonView.setOnClickListener(null);
      shareButtonView = null;

      this.target = null;
    }
  }
}
