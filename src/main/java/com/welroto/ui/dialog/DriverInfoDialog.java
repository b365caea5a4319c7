/*
 * Shows a driver's photo, name, car, promo code and slogan in a dialog, and lets the user call,
 * share, open the photo, or change the driver's favourite and blacklist status. onCreate binds the
 * views and fills them from the DriverEntity given to the constructor. Favourite and blacklist
 * changes go out through a RequestBuilder that gets this dialog as its RequestBuilderInterface
 * callback. The answer callbacks flip the entity's flags in place, refresh the icons, ask
 * WSService for a new order response list and announce the change with an intent. On dismiss, the
 * listener hears the final blacklist state.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.service.WSService;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.entity.DriverEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.util.IntentUtils;
import com.welroto.util.formatter.StringFormatUtils;
import com.welroto.util.image.transformation.CircleTransformation;

/**
 * Диалог информации о водителе (доступен из чата)
 */
public class DriverInfoDialog extends AppCompatDialog implements DialogInterface.OnDismissListener, RequestBuilder.RequestBuilderInterface {


    @BindView(R.id.imageview_driver_photo_chat_dialog)
    ImageView vImgAvatarDriver;

    @BindView(R.id.textview_dialog_header_car_number)
    TextView vTxtCarNumber;

    @BindView(R.id.textview_dialog_header_car_info)
    TextView vTxtCarInfo;

    @BindView(R.id.textview_dialog_label_driver_name)
    TextView vTxtDirverName;

    @BindView(R.id.textview_dialog_label_driver_slogan)
    TextView vTxtSloganMessage;

    @BindView(R.id.textview_call)
    TextView vTxtCallUser;

    @BindView(R.id.textview_detail_add_to_favorite)
    TextView mTvAddToFavorite;

    @BindView(R.id.textview_ban_user)
    TextView vTxtBanDriver;

    @BindView(R.id.button_close_info_dialog)
    AppCompatButton vBtnCancelDialog;

    @BindView(R.id.container_item_driver_togo_body)
    View vContainerDriverInfo;

    @BindView(R.id.textview_promo)
    TextView vTxtPromo;

    @BindView(R.id.progressbar_dialog_info_driver)
    View vPrBarDialogLoadInfo;

    /**
     * Called only from onDismiss, so the caller learns the blacklist result once, when the dialog
     * closes.
     */
    private ChatInfoDialogInterface listener;


    /**
     * The same entity the caller passed in; the success callback sets its favourite and blacklist
     * flags in place, so the caller's object holds the new state too.
     */
    private DriverEntity driver;


    /**
     * Only stores its arguments. The views are bound later in onCreate, so no view may be touched
     * here.
     */
    protected DriverInfoDialog(Context context, DriverEntity driver, ChatInfoDialogInterface listener) {
        super(context);
        this.driver = driver;
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before the content view is set, so this runs
        // before super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_driver_info_from_chat);
        // Binding has to come after setContentView, because the annotated fields stay null until
        // their views exist.
        ButterKnife.bind(this);
        setOnDismissListener(this);
        fillDriverInfo();
    }


    private void fillDriverInfo() {
        fillCarInfo();

        vTxtDirverName.setText(driver.getName());

        Glide.with(getContext())
                .load(RequestUrlBuilder.buildImageUri(driver.getImageName()))
                .transform(new BitmapTransformation[]{new CircleTransformation(getContext())})
                .placeholder(R.drawable.ic_user)
                .error(R.drawable.ic_user)
                .into(vImgAvatarDriver);

        // Expects getDriverCar() to return a car object, here and in fillCarInfo, since the result
        // is dereferenced directly.
        vTxtCarNumber.setText(driver.getDriverCar().getCarNumber());

        vTxtPromo.setText(driver.getPromoCode());

        // A null slogan becomes an empty string; any other slogan is wrapped by the quotes format
        // resource and then rendered as HTML.
        String sloganText = driver.getSloganMessage() == null ? "" : getContext().getString(R.string.format_string_in_quotes, driver.getSloganMessage());
        vTxtSloganMessage.setText(StringFormatUtils.fromHtml(sloganText));
        // Lets a long slogan scroll inside its fixed-size text view.
        vTxtSloganMessage.setMovementMethod(new ScrollingMovementMethod());

        updateBlacklistState();
        updateFavoriteState();
    }

    private void updateFavoriteState() {
        final boolean isInFavorite = driver.isInFavourite();
        // The star sits in the top drawable slot, and the label switches between the "my drivers"
        // and "add to my drivers" strings.
        mTvAddToFavorite.setCompoundDrawablesWithIntrinsicBounds(0, (isInFavorite ? R.drawable.ic_star_select : R.drawable.ic_star_not_select), 0, 0);
        mTvAddToFavorite.setText(isInFavorite ? R.string.my_drivers : R.string.add_to_my_drivers);
    }

    private void fillCarInfo() {
        // If the brand or the model is empty, the car info text keeps whatever the layout gives
        // it.
        if (TextUtils.isEmpty(driver.getDriverCar().getCarBrand()) || TextUtils.isEmpty(driver.getDriverCar().getCarModel())) {
            return;
        }
        // With a year, the full-name format gets three arguments (brand, model, year); without
        // one, it gets two.
        if (driver.getDriverCar().hasCarYear()) {
            vTxtCarInfo.setText(
                    getContext().getString(
                            R.string.format_car_full_name_and_manufactured_year,
                            driver.getDriverCar().getCarBrand(),
                            driver.getDriverCar().getCarModel(),
                            driver.getDriverCar().getCarYear()));
        } else {
            vTxtCarInfo.setText(
                    getContext().getString(
                            R.string.format_car_full_name,
                            driver.getDriverCar().getCarBrand(),
                            driver.getDriverCar().getCarModel()));
        }


    }

    /*events*/
    @OnClick
    void onClickBan() {
        // Hides this dialog so a confirmation can appear alone. Each branch brings it back: the
        // exclusive-driver branch calls show() at once, and both buttons of each confirmation
        // dialog call show().
        hide();
        if (!driver.isInBlackList()) {
            // A driver who is exclusive to the active order cannot be blacklisted, so only a toast
            // appears.
            final boolean isThisDriverExclusive = ActiveOrder.getInstance().isThisDriverExclusive(driver.getId());
            if (!isThisDriverExclusive) {
                showAddToBlacklistDialog();
            } else {
                Toast.makeText(getContext(), R.string.toast_error_cannot_ban, Toast.LENGTH_SHORT).show();
                show();
            }
        } else {
            showRemoveFromBlacklistDialog();
        }
    }

    @OnClick
    void onClickCall() {
        IntentUtils.callPhone(getContext(), driver.getPhone());
    }

    @OnClick
    void onAddToFavoriteClicked() {
        // Removing a favourite asks for confirmation first. Adding one sends the request right
        // away.
        if (driver.isInFavourite()) {
            showRemoveFromFavouriteDialog();
        } else {
            long driverId = driver.getId();
            new RequestBuilder(this).requestAddToFavourite(driverId);
        }
    }

    @OnClick
    void onCloseDialogClick() {
        // dismiss() fires onDismiss, which reports the blacklist state to the listener.
        dismiss();
    }

    @OnClick
    void onAvatarClick() {
        new ShowImageFullScreenDialog(getContext(), driver.getImageName())
                .show();
    }

    @OnClick
    void onClickShareDriver() {
        IntentUtils.shareText(
                getContext(),
                getContext().getString(
                        R.string.label_share_driver_promo,
                        driver.getName(),
                        driver.getPromoCode(),
                        getContext().getString(R.string.one_link_for_client_app)));
    }

    /**
     * @param requestType - тип заданного запроса
     */
    @Override
    public void onRequestSendStarted(RequestTypes requestType) {
        // INVISIBLE, unlike GONE, keeps the container's space in the layout, so the dialog does
        // not shrink while the progress bar shows.
        vPrBarDialogLoadInfo.setVisibility(View.VISIBLE);
        vContainerDriverInfo.setVisibility(View.INVISIBLE);
    }

    /**
     * @param requestType - тип заданного запроса
     */
    @Override
    public void onAnswerGetSucceeded(String response, RequestTypes requestType) {
        vPrBarDialogLoadInfo.setVisibility(View.GONE);
        vContainerDriverInfo.setVisibility(View.VISIBLE);

        // Used for the follow-up request that keeps favourites and blacklist exclusive of each
        // other. That request passes this dialog as its callback too, so its answer may run
        // through this same switch again.
        RequestBuilder requestBuilder = new RequestBuilder(this);

        switch (requestType) {
            case ADD_TO_BLACKLIST:
                // Blacklisting a favourite driver also sends a request to remove the favourite.
                // The favourite flag is cleared only when that answer arrives under
                // REMOVE_FROM_FAVOURITE.
                if (driver.isInFavourite()) {
                    requestBuilder.requestRemoveFromFavourite(driver.getId());
                }
                // Local flags change only after the server reports success; a failure leaves them
                // untouched.
                driver.setInBlackList(true);

                requestOrderResponseList();

                // This case sends the update-list action to WSService as an explicit service
                // intent. The removal case below sends the same action as a broadcast.
                Intent intent = new Intent(getContext(), WSService.class);
                intent.setAction("com.welroto.customer.NOTIFY.cmd.updateList");
                intent.putExtra("iddriver", driver.getId());
                NabiApplication.getInstance().sendToService(intent);
                break;
            case REMOVE_FROM_BLACKLIST:
                driver.setInBlackList(false);

                requestOrderResponseList();

                Intent removedFromBlackListIntent = new Intent("com.welroto.customer.NOTIFY.cmd.updateList");
                removedFromBlackListIntent.putExtra("iddriver", driver.getId());
                NabiApplication.getInstance().sendBroadcast(removedFromBlackListIntent);
                break;
            case ADD_TO_FAVOURITE:
                // Favouriting a blacklisted driver also sends a request to remove the driver from
                // the blacklist. The blacklist flag is cleared only when that answer arrives.
                if (driver.isInBlackList()) {
                    requestBuilder.requestRemoveFromBlacklist(driver.getId());
                }

                driver.setInFavourite(true);
                updateFavoriteState();
                requestOrderResponseList();

                Intent addToFavouriteIntent = new Intent("com.welroto.client.FAVORITE.ADDed");
                addToFavouriteIntent.putExtra("iddriver", driver.getId());
                NabiApplication.getInstance().sendBroadcast(addToFavouriteIntent);
                break;
            case REMOVE_FROM_FAVOURITE:
                driver.setInFavourite(false);
                updateFavoriteState();
                requestOrderResponseList();

                updateFavoriteState();

                Intent removeFromFavouriteIntent = new Intent("com.welroto.client.FAVORITE.remove");
                removeFromFavouriteIntent.putExtra("iddriver", driver.getId());
                NabiApplication.getInstance().sendBroadcast(removeFromFavouriteIntent);
                break;
            default:
                break;
        }
        // Runs after every answer type, including unmatched ones, so the thumbs icon always
        // matches the current blacklist flag.
        updateBlacklistState();
    }

    /**
     * Asks WSService to load the order response list again after any status change. The request id
     * is attached only when an active order exists; otherwise the intent carries just the action.
     */
    private void requestOrderResponseList() {
        Intent requestResponseIntent = new Intent(getContext(), WSService.class);
        requestResponseIntent.setAction("com.welroto.client.ORDER.responseList.get");
        //передаём идентификатор активного заказа, если он есть
        if (ActiveOrder.getInstance().hasActiveOrder()) {
            requestResponseIntent.putExtra("requestId", ActiveOrder.getInstance().getRequestId());
        }
        NabiApplication.getInstance().sendToService(requestResponseIntent);
    }

    private void updateBlacklistState() {
        // Chooses one drawable when the driver is not blacklisted and the other when the driver
        // is.
        vTxtBanDriver.setCompoundDrawablesWithIntrinsicBounds(0, (!driver.isInBlackList() ? R.drawable.ic_thumb_down_light : R.drawable.ic_thumbs_down_light), 0, 0);

    }

    /**
     * @param requestType - тип заданного запроса
     * @param errorCode   - код ошибки
     */
    @Override
    public void onAnswerGetFailed(RequestTypes requestType, int errorCode) {
        // On failure the progress bar is hidden and the info shown again. Flags and icons stay as
        // they were.
        vPrBarDialogLoadInfo.setVisibility(View.GONE);
        vContainerDriverInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Each dismiss makes exactly one listener call, chosen by the current flag, whether or not
        // it changed while the dialog was open.
        if (driver.isInBlackList()) {
            listener.onDriverBlacklisted();
        } else {
            listener.onDriverUnblacklisted();
        }
    }

    ///////////////////////Blacklist////////////////////////////////////////////////


    private void showAddToBlacklistDialog() {
        // Both listeners show this dialog again. The second also sends a request chosen by the
        // current flag: add to the blacklist if the driver is not on it, otherwise remove.
        AlertDialogBuilder.showAddBlacklistDialog(
                getContext(),
                R.string.dialog_content_add_black_list,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DriverInfoDialog.this.show();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DriverInfoDialog.this.show();
                        RequestBuilder requestBuilder = new RequestBuilder(DriverInfoDialog.this);
                        if (!driver.isInBlackList()) {
                            requestBuilder.requestAddToBlacklist(driver.getId());
                        } else {
                            requestBuilder.requestRemoveFromBlacklist(driver.getId());
                        }
                    }
                }).show();
    }


    private void showRemoveFromFavouriteDialog() {
        // Cannot be cancelled, so the user has to answer. This path never hides the info dialog,
        // so "no" just closes the question.
        new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                .setCancelable(false)
                .setTitle(R.string.dialog_remove_from_favorite_title)
                .setMessage(R.string.dialog_remove_from_favorite_message)
                .setPositiveButton(R.string.button_yes, (dialog1, which) -> removeFromFavourite(dialog1, which))
                .setNegativeButton(R.string.button_no, null
                ).show();
    }

    /**
     * The parameters only match the click-listener signature; only the driver id is used.
     */
    private void removeFromFavourite(DialogInterface dialog, int which) {
        new RequestBuilder(this).requestRemoveFromFavourite(driver.getId());
    }

    /**
     * Both listeners show this dialog again, since onClickBan hid it. Only the second one sends
     * the removal request.
     */
    private void showRemoveFromBlacklistDialog() {
        AlertDialogBuilder.showAddBlacklistConfirmDialog(getContext(),
                R.string.dialog_remove_blacklist_content,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DriverInfoDialog.this.show();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DriverInfoDialog.this.show();
                        new RequestBuilder(DriverInfoDialog.this).requestRemoveFromBlacklist(driver.getId());
                    }
                }).show();
    }


    ////////Interfaces//////////////////


    public interface ChatInfoDialogInterface {

        void onDriverBlacklisted();

        void onDriverUnblacklisted();
    }

}
