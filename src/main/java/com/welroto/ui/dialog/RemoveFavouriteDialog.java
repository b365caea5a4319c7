/*
 * Confirmation dialog for removing a driver from one of the customer's lists: dialogType chooses
 * the texts set in onCreate and which request the positive button sends. The positive click
 * creates a RequestBuilder with this dialog as its callback. onRequestSendStarted then hides the
 * content behind a spinner. Success reports the driver id to the listener, asks WSService to
 * reload the order's response list and closes, while failure only brings the content back. The
 * negative button reports cancellation and closes.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.service.WSService;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.RequestBuilder;

public class RemoveFavouriteDialog extends AppCompatDialog implements RequestBuilder.RequestBuilderInterface {

    @BindView(R.id.textview_title_dialog_remove_favorite) TextView vTxtTitleDialog;
    @BindView(R.id.textview_content_dialog_remove_favorite) TextView vTxtContentDialog;
    @BindView(R.id.container_remove_driver_favorite_dialog) View vContainerDialog;
    @BindView(R.id.progressbar_circular_remove_driver_favorite) ProgressBar vProgressBar;

    /**
     * Both callbacks receive the driver id the dialog was constructed with, so one listener can
     * serve several dialogs.
     */
    public interface RemoveFromFavourites {
        void onFavouriteRemoved(long driverId);
        void onRemovalCancelled(long driverId);
    }

    /**
     * Cast from the constructor's Object argument, so an object not implementing
     * RemoveFromFavourites throws ClassCastException at construction; null passes the cast but
     * fails at the first callback.
     */
    RemoveFromFavourites listener;

    // 0 = favourite, 1 = blacklist, 2 = partner
    private int dialogType;

    /**
     * A value of 0 makes the positive button close the dialog without sending any request.
     */
    private long driverId;

    public RemoveFavouriteDialog(Context context , Object listener, long driverId){
        super(context);
        init(listener,driverId);
    }

    /**
     * dialogType is assigned after the three-argument constructor returns, which is still before
     * onCreate reads it.
     */
    public RemoveFavouriteDialog(Context context , Object listener, long driverId, int dialogType){
        this(context,listener,driverId);
        this.dialogType = dialogType;
    }

    /**
     * The boolean's value is not read: both true and false produce type 1, the blacklist dialog.
     */
    public RemoveFavouriteDialog(Context context , Object listener , long driverId, boolean blacklistDialog){
        this(context,listener,driverId, 1);
    }

    private void init(Object callback, long driverId){
        this.driverId = driverId;
        this.listener = (RemoveFromFavourites) callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before super.onCreate and setContentView; once
        // content is added, the window rejects feature requests.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remove_driver_from_favourites);
        // Binding must follow setContentView so that the text views used in the switch below are
        // already assigned.
        ButterKnife.bind(this);

        // Type 0 and any unlisted value keep the layout's default favourite texts; type 2 hides
        // the body and shows only the partner title.
        switch (dialogType){
            case 1:
                vTxtTitleDialog.setText(R.string.dialog_title_remove_blacklist);
                vTxtContentDialog.setText(R.string.dialog_remove_blacklist_content);
                break;
            case 2:
                vTxtContentDialog.setVisibility(View.GONE);
                vTxtTitleDialog.setText(R.string.dialog_title_remove_partner);
                break;
            default:
                break ;
        }
    }

    @OnClick(value = R.id.button_positive_remove_driver)
    public void onRemoveFromFavoriteClick(){
        // With driverId 0 the else branch just dismisses; the listener hears nothing in that case.
        if(driverId != 0) {
            RequestBuilder builder = new RequestBuilder(this);
            // Favourite and partner removal send the same request. Any other type sends nothing
            // and leaves the dialog open.
            switch (dialogType){
                case 0:
                case 2:
                    builder.requestRemoveFromFavourite(driverId);
                    break;
                case 1:
                    builder.requestRemoveFromBlacklist(driverId);
                    break;
                default:
                    break;
            }
        }else{
            dismiss();
        }
    }

    @OnClick(value = R.id.button_negative_remove_driver)
    public void onNegativeClick(){
        listener.onRemovalCancelled(driverId);
        dismiss();
    }


    @Override
    public void onRequestSendStarted(RequestTypes requestType) {
        // INVISIBLE rather than GONE keeps the container's space, so the dialog keeps its size
        // while only the spinner shows.
        vContainerDialog.setVisibility(View.INVISIBLE);
        vProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnswerGetSucceeded(String json, RequestTypes requestType) {
        vContainerDialog.setVisibility(View.VISIBLE);
        vProgressBar.setVisibility(View.INVISIBLE);
        // The listener is told before the reload intent goes out and before the dialog closes.
        listener.onFavouriteRemoved(driverId);
        Intent intent = new Intent(getContext(), WSService.class);
        intent.setAction("com.welroto.client.ORDER.responseList.get");
        // The request id is attached only while an active order exists; otherwise the intent
        // carries only its action.
        if(ActiveOrder.getInstance().hasActiveOrder()){
            intent.putExtra("requestId", ActiveOrder.getInstance().getRequestId());
        }
        NabiApplication.getInstance().sendServiceIntent(intent);
        dismiss();
    }

    @Override
    public void onAnswerGetFailed(RequestTypes requestType, int errorCode) {
        // On failure the buttons reappear so the user can retry or cancel; the listener is not
        // notified.
        vContainerDialog.setVisibility(View.VISIBLE);
        vProgressBar.setVisibility(View.INVISIBLE);
    }
}
