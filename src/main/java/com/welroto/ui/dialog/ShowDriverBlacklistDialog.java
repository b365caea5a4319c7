/*
 * The dialog's content comes from a BlackListPresenter, and removal happens only after the user
 * confirms it. onCreate binds the views, registers the dialog as its own dismiss listener and
 * attaches it to the presenter; onDismiss detaches it again. The presenter fills the views,
 * toggles progress and closes the dialog through the BlackListDialogView methods. Removal hides
 * this dialog and opens a confirmation. On confirm, the dialog asks the presenter to remove the
 * selection and sends a service intent that requests the response list.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.mvp.BlackListDialogView;
import com.welroto.controller.mvp.BlackListPresenter;
import com.welroto.controller.service.WSService;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.util.image.transformation.CircleTransformation;

/**
 * Dialog implementation that displays driver's profile picture and name, it provides opportunity
 * to remove driver from blacklist.
 */
public class ShowDriverBlacklistDialog extends AppCompatDialog implements DialogInterface.OnDismissListener, BlackListDialogView {

    @BindView(R.id.textview_dialog_header_name)
    TextView vTxtUserName;

    @BindView(R.id.imageview_driver_photo_togo)
    ImageView vImgAvatarDriver;

    @BindView(R.id.textview_label_to_black_list)
    TextView vTxtRemoveFromBlacklist;

    @BindView(R.id.textview_dialog_header_car_info)
    TextView vTxtHeaderCar;

    @BindView(R.id.progressbar_dialog_info_driver)
    ProgressBar vPrBarDialogSendRequest;

    @BindView(R.id.container_item_driver_togo_body)
    View vContainerDialog;

    /**
     * Set by the constructor and used from onCreate on, with no null checks.
     */
    private BlackListPresenter presenter;

    public ShowDriverBlacklistDialog(Context context, BlackListPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be requested before super.onCreate and setContentView, because window features
        // can't be added once content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_driver_blacklist_info);
        ButterKnife.bind(this);

        // Listening to its own dismissal means every close path, including cancel, showRemoved and
        // dismissDialog, detaches the dialog from the presenter.
        setOnDismissListener(this);
        // Attached after binding, so any view method the presenter calls finds the fields already
        // set.
        presenter.attachDialog(this);
    }

    @OnClick
    void onCancelClick() {
        dismiss();
    }

    @OnClick
    void onAddToBlackListClick() {
        // hide, unlike dismiss, doesn't fire onDismiss, so the presenter stays attached while the
        // confirmation is open.
        hide();
        // The first listener only shows this dialog again; the second one also starts the removal.
        AlertDialogBuilder.showAddBlacklistConfirmDialog(getContext(), R.string.dialog_remove_blacklist_content_user,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        show();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is shown again before removeSelected, so any view update from
                        // the presenter lands on a visible dialog.
                        show();
                        presenter.removeSelected();

                        // After the removal request, asks WSService for the response list through
                        // the application. The request id is added only when an active order
                        // exists; otherwise the intent has no extra.
                        Intent intent = new Intent(getContext(), WSService.class);
                        intent.setAction("com.welroto.client.ORDER.responseList.get");
                        if (ActiveOrder.getInstance().hasActiveOrder()) {
                            intent.putExtra("requestId", ActiveOrder.getInstance().getRequestId());
                        }
                        NabiApplication.getInstance().sendServiceIntent(intent);
                    }
                }).show();
    }

    @OnClick
    void onUserAvatarClick() {
        presenter.showSelectedImage();
    }

    @Override
    public void showImage(String imageName) {
        // Each image update also puts the thumbs-down icon back on the label.
        vTxtRemoveFromBlacklist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_thumbs_down_light, 0, 0);
        Glide.with(getContext()).load(RequestUrlBuilder.buildThumbnailUri(imageName))
                .transform(new CircleTransformation(getContext()))
                .placeholder(R.drawable.ic_user)
                .error(R.drawable.ic_user)
                .into(vImgAvatarDriver);
    }

    @Override
    public void showName(String name) {
        vTxtUserName.setText(name);
    }

    @Override
    public void showId(long id) {
        // Writes into the same view as showName, so whichever of showName and showId runs last
        // wins.
        vTxtUserName.setText(getContext().getString(R.string.label_client_formatted, id));
    }


    @Override
    public void showCarInfo(String carInfo) {
        vTxtHeaderCar.setText(carInfo);
        // The car header becomes visible only once car info arrives.
        vTxtHeaderCar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // INVISIBLE hides the body but keeps its layout space while the spinner shows.
        vPrBarDialogSendRequest.setVisibility(View.VISIBLE);
        vContainerDialog.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError() {
        // An error only brings back the body; no message is shown.
        vPrBarDialogSendRequest.setVisibility(View.GONE);
        vContainerDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRemoved() {
        dismiss();
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal ends here, so the presenter stops referring to this dialog.
        presenter.detachDialog();
    }
}
