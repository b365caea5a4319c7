/*
 * Shows one driver's details from a ResponseEntity in a dialog. From there the user can call the
 * driver, open a chat, preview the car photo, enlarge the avatar, or add or remove the driver as a
 * favourite. driverResponse and refreshListener are not set by the constructor, so they must be
 * assigned before the dialog is created. Adding goes through RequestBuilder, whose callbacks swap
 * a progress bar with the info container. Removing opens RemoveFavouriteDialog and hides this
 * dialog until that dialog's callback shows it again.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.base.ActivityLauncher;
import com.welroto.controller.service.WSService;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.ImageLoader;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.ui.activity.ChatActivity;
import com.welroto.util.IntentUtils;
import com.welroto.util.formatter.StringFormatUtils;

public class FavoriteDriverInfoDialog extends AppCompatDialog implements View.OnClickListener, RequestBuilder.RequestBuilderInterface, RemoveFavouriteDialog.RemoveFromFavourites {

    /**
     * onCreate dereferences this without a check, so it must be assigned before show().
     */
    ResponseEntity driverResponse;

    RefreshFavorites refreshListener;

    @BindView(R.id.button_dialog_response_info_cancel_dialog)
    AppCompatButton vBtnCancelDialog;

    @BindView(R.id.imageview_driver_photo_togo)
    ImageView vImgAvatarDriver;

    @BindView(R.id.textview_dialog_label_driver_name) TextView vTxtDirverName;
    @BindView(R.id.textview_dialog_header_car_info) TextView vTxtCarInfo;
    @BindView(R.id.textview_dialog_header_car_number) TextView vTxtCarNumber;
    @BindView(R.id.textview_dialog_label_driver_slogan) TextView vTxtSloganMessage;
    @BindView(R.id.textview_label_call_or_map) TextView vTxtCallUser;
    @BindView(R.id.textview_label_start_chat) TextView vTxtChatStart;
    @BindView(R.id.textview_label_detail_info) TextView vTxtShowInfo;
    @BindView(R.id.textview_label_to_favourite) TextView vTxtAddToFavorite;
    @BindView(R.id.container_item_driver_togo_body)
    View vContainerDriverInfo;
    @BindView(R.id.textview_promo)
    TextView vTxtPromo;
    @BindView(R.id.progressbar_dialog_info_driver)
    View vPrBarDialogLoadInfo;

    /**
     * Set once an add request is sent, and cleared when that add fails or a removal is confirmed.
     * It decides whether the favourite label adds or removes, and it suppresses onFavouriteChanged
     * on cancel.
     */
    boolean favouriteRequestPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_favorite_driver_info);
        ButterKnife.bind(this);
        vImgAvatarDriver.setOnClickListener(this);
        vBtnCancelDialog.setOnClickListener(this);
        fillDriverInfo();
    }

    private void fillDriverInfo() {
        vTxtCarInfo.setText(getContext().getString(R.string.format_two_strings, driverResponse.getResponseCreator().getDriverCar().getCarBrand(),
                driverResponse.getResponseCreator().getDriverCar().getCarModel()));
        vTxtDirverName.setText(driverResponse.getResponseCreator().getName());
        vTxtCarNumber.setText(driverResponse.getResponseCreator().getDriverCar().getCarNumber());
        // Without an image name nothing is loaded, and the ImageView keeps whatever the layout
        // gives it.
        if (driverResponse.getResponseCreator().hasImageName())
            ImageLoader.loadUserImage(driverResponse.getResponseCreator().getImageName(), vImgAvatarDriver, getContext());
        vTxtPromo.setText(driverResponse.getResponseCreator().getPromoCode());
        vTxtCallUser.setOnClickListener(this);
        vTxtChatStart.setOnClickListener(this);
        vTxtShowInfo.setOnClickListener(this);
        vTxtAddToFavorite.setOnClickListener(this);
        // A null slogan becomes an empty string. Otherwise it is wrapped by
        // format_string_in_quotes and the result is parsed as HTML.
        String sloganMess = driverResponse.getResponseCreator().getSloganMessage() == null ? "" :
                getContext().getString(R.string.format_string_in_quotes, driverResponse.getResponseCreator().getSloganMessage());
        vTxtSloganMessage.setText(StringFormatUtils.fromHtml(sloganMess));
        // Lets a long slogan scroll inside its TextView instead of being cut off.
        vTxtSloganMessage.setMovementMethod(new ScrollingMovementMethod());
        vTxtAddToFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favourite_big_blue, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_driver_photo_togo:
                if (driverResponse.getResponseCreator().hasImageName())
                    new ShowImageFullScreenDialog(getContext(), driverResponse.getResponseCreator().getImageName()).show();
                break;
            case R.id.button_dialog_response_info_cancel_dialog:
                // Closing with no add pending tells the listener the favourite state may have
                // changed, for example after a removal. Closing while an add is pending skips the
                // call.
                if (!favouriteRequestPending)
                    refreshListener.onFavouriteChanged(driverResponse.getResponseCreator().getId());
                dismiss();
                break;
            case R.id.textview_label_call_or_map:
                IntentUtils.callPhone(getContext(), driverResponse.getResponseCreator().getPhone());
                break;
            case R.id.textview_label_start_chat:
                Intent intent = new Intent(getContext(), ChatActivity.class);
                // The chat screen receives the driver's id and image name under these extra keys.
                intent.putExtra("receiverID", driverResponse.getResponseCreator().getId());
                intent.putExtra("AvatarName", driverResponse.getResponseCreator().getImageName());
                getContext().startActivity(intent);
                break;
            case R.id.textview_label_detail_info:
                ActivityLauncher.openImagePreview(driverResponse.getResponseCreator().getCarPhoto(),getContext());
                break;
            case R.id.textview_label_to_favourite:
                if (!favouriteRequestPending) {
                    new RequestBuilder(this).requestAddToFavourite(driverResponse.getResponseCreator().getId());
                    // The flag is set as soon as the request is sent, so a second tap goes to the
                    // removal branch even before the answer arrives.
                    favouriteRequestPending = true;
                } else {
                    new RemoveFavouriteDialog(getContext(), this, driverResponse.getResponseCreator().getId()).show();
                    // hide() rather than dismiss() keeps the dialog alive, so onFavouriteRemoved
                    // or onRemovalCancelled can call show() to bring it back.
                    hide();
                }
                break;
            default:
                break;
        }
    }

    @OnClick
    void onClickShare() {
        // Sharing is forwarded only when a listener has been set; otherwise the click does
        // nothing.
        if (refreshListener != null)
            refreshListener.onShareRequested(driverResponse.getResponseCreator().getId());
    }

    @Override
    public void onRequestSendStarted(RequestTypes requestType) {
        // Only the favourite requests swap the driver info for the progress bar.
        if (requestType.equals(RequestTypes.ADD_TO_FAVOURITE) || requestType.equals(RequestTypes.REMOVE_FROM_FAVOURITE)) {
            vPrBarDialogLoadInfo.setVisibility(View.VISIBLE);
            vContainerDriverInfo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnswerGetSucceeded(String response, RequestTypes requestType) {
        // The view is restored for every request type, but only an add answer sets the blue icon
        // and asks WSService for the response list. The requestId extra is included only when
        // there is an active order.
        vPrBarDialogLoadInfo.setVisibility(View.GONE);
        vContainerDriverInfo.setVisibility(View.VISIBLE);
        if (requestType.equals(RequestTypes.ADD_TO_FAVOURITE)) {
            vTxtAddToFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favourite_big_blue, 0, 0);
            Intent intent = new Intent(getContext(), WSService.class);
            intent.setAction("com.welroto.client.ORDER.responseList.get");
            if (ActiveOrder.getInstance().hasActiveOrder())
                intent.putExtra("requestId", ActiveOrder.getInstance().getRequestId());
            NabiApplication.getInstance().sendServiceIntent(intent);
        }
    }

    @Override
    public void onAnswerGetFailed(RequestTypes requestType, int errorCode) {
        // Only a failed add clears the flag, so the next tap on the label tries the add again
        // instead of opening the removal dialog.
        if (requestType.equals(RequestTypes.ADD_TO_FAVOURITE))
            favouriteRequestPending = false;
        vPrBarDialogLoadInfo.setVisibility(View.GONE);
        vContainerDriverInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFavouriteRemoved(long driverId) {
        // Switches to the plain icon and clears the flag so the next tap adds again, then re-shows
        // the dialog hidden in onClick.
        vTxtAddToFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favourite_big, 0, 0);
        favouriteRequestPending = false;
        show();
    }

    @Override
    public void onRemovalCancelled(long driverId) {
        show();
    }

    /**
     * Only the context is stored, so the caller must set driverResponse, and refreshListener if
     * the cancel button may be pressed, before showing.
     */
    protected FavoriteDriverInfoDialog(Context context) {
        super(context);
    }

    public interface RefreshFavorites {
        void onFavouriteChanged(long requestId);

        void onShareRequested(long driverId);
    }
}
