/*
 * Shows a dialog with a client's name and round avatar, where the user can add that client to a
 * blacklist through a network request or, once the add has been sent, open RemoveFavouriteDialog
 * to undo it. The addRequested flag, shared by the click handlers and callbacks, decides which of
 * the two actions the add button takes. RequestBuilder reports back through onRequestSendStarted
 * and then onAnswerGetSucceeded or onAnswerGetFailed, which swap the progress bar and content. The
 * owner learns of changes through BlacklistDialogInterface.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welroto.R;
import com.welroto.model.entity.ClientEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.util.image.transformation.CircleTransformation;

public class ShowCustomerBlacklistDialog extends AppCompatDialog implements RequestBuilder.RequestBuilderInterface,
        RemoveFavouriteDialog.RemoveFromFavourites {

    @BindView(R.id.textview_label_to_black_list)
    TextView vTxtInBlacklist;

    @BindView(R.id.imageview_driver_photo_togo)
    ImageView vImgAvatar;

    @BindView(R.id.textview_dialog_header_car_info)
    TextView vTextHeader;

    @BindView(R.id.progressbar_dialog_info_driver)
    ProgressBar vPrBarDilogSendRequest;

    @BindView(R.id.container_item_driver_togo_body)
    View vContainerDialog;

    private ClientEntity client;

    private BlacklistDialogInterface listener;

    /**
     * Set once the add request is sent and cleared when a removal succeeds, so a second tap opens
     * the removal dialog instead of sending again.
     */
    private boolean addRequested;

    protected ShowCustomerBlacklistDialog(Context context, ClientEntity client, BlacklistDialogInterface listener) {
        super(context);
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView, since they
        // cannot be added once content exists.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_driver_blacklist_info);
        // Binding must come before any bound view is touched below.
        ButterKnife.bind(this);
        vTxtInBlacklist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_thumbs_down_light, 0, 0);
        bindCustomerInfo();
    }

    @OnClick
    void onCancelClick() {
        // The owner is notified only when no add request was sent from this dialog, and the dialog
        // closes either way.
        if (!addRequested) {
            listener.onBlacklistChanged(client.getId());
        }
        dismiss();
    }

    @OnClick
    void onAddToBlackListClick() {
        if (!addRequested) {
            new RequestBuilder(this).requestAddToBlacklist(client.getId());
            addRequested = true;
        } else {
            // Passes this dialog as the callback and hides rather than dismisses it, so
            // onRemovalCancelled or onFavouriteRemoved can show it again.
            new RemoveFavouriteDialog(getContext(), this, client.getId(), true).show();
            hide();
        }
    }

    @OnClick
    void onUserAvatarClick() {
        if(client != null && client.hasImageName()) {
            new ShowImageFullScreenDialog(getContext(), client.getImageName()).show();
        }
    }


    @Override
    public void onRemovalCancelled(long clientId) {
        show();
    }

    @Override
    public void onFavouriteRemoved(long clientID) {
        vTxtInBlacklist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_thumb_down_light, 0, 0);
        // Resetting the flag means the next add tap sends a fresh request.
        addRequested = false;
        show();
        listener.onBlacklistChanged(client.getId());
        dismiss();
    }


    @Override
    public void onRequestSendStarted(RequestTypes requestType) {
        // Only blacklist add or remove requests swap the content for the progress bar.
        if (requestType.equals(RequestTypes.ADD_TO_BLACKLIST) ||
                requestType.equals(RequestTypes.REMOVE_FROM_BLACKLIST)) {
            vPrBarDilogSendRequest.setVisibility(View.VISIBLE);
            vContainerDialog.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnswerGetSucceeded(String message, RequestTypes requestType) {
        // Content is restored for every request type, but the icon is set only for an add.
        vPrBarDilogSendRequest.setVisibility(View.GONE);
        vContainerDialog.setVisibility(View.VISIBLE);
        if (requestType.equals(RequestTypes.ADD_TO_BLACKLIST)) {
            vTxtInBlacklist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_thumbs_down_light, 0, 0);
        }
    }

    @Override
    public void onAnswerGetFailed(RequestTypes requestType, int errorCode) {
        // On failure, addRequested stays true.
        vPrBarDilogSendRequest.setVisibility(View.GONE);
        vContainerDialog.setVisibility(View.VISIBLE);
    }


    private void bindCustomerInfo() {
        vTextHeader.setText(client.getName());
        // Loads the thumbnail built from the image name, cropped to a circle, with ic_user while
        // loading and on error.
        Glide.with(getContext()).load(RequestUrlBuilder.buildThumbnailUri(client.getImageName()))
                .transform(new CircleTransformation(getContext()))
                .placeholder(R.drawable.ic_user)
                .error(R.drawable.ic_user)
                .into(vImgAvatar);

    }
    /**
     * Implemented by the dialog's owner to learn which client's blacklist state changed.
     */
    public interface BlacklistDialogInterface {
        /**
         * Callback to report list changed
         */
        void onBlacklistChanged(long clientId);

    }

}
