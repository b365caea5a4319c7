/*
 * Shows one past trip and keeps it hidden behind a progress bar until three loads have finished.
 * The trip is a HistoryEntity read from the intent. Driver name, car number, photo, waypoints and
 * description are drawn from it at once. Favourite status and the route details, with prices and
 * waiting time, are then requested from the server. favouritesLoaded, routeLoaded and imageLoaded
 * are set by request answers and by the image listener. A flag is also set at once when its id is
 * -1, so no request is sent for it. updateContentVisibility reveals the content only when all
 * three flags are true, while any failed request switches the screen to the error text. The
 * driver-related labels share one click handler that branches on the view id.
 */
package com.welroto.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welroto.R;
import com.welroto.controller.base.ActivityLauncher;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.entity.HistoryEntity;
import com.welroto.model.entity.PriceEntity;
import com.welroto.model.entity.WayPointEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.modules.coreui.TripPathHistoryView;
import com.welroto.netcore.http.ImageLoader;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.ui.dialog.ShowImageFullScreenDialog;
import com.welroto.ui.dialog.ShowTripReceiptDialog;
import com.welroto.ui.fragment.ProgressBarFragment;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.ui.view.ViewsStyleSetter;
import com.welroto.util.IntentUtils;
import com.welroto.util.PermissionGetter;
import com.welroto.util.StringUtils;
import com.welroto.util.UiUtils;
import com.welroto.util.formatter.DateTimeFormat;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderActivity extends BaseActivity
        implements View.OnClickListener,
        RequestListener<Uri, Bitmap>,
        RequestBuilder.RequestBuilderInterface, PermissionGetter.PermissionGetterCallback {

    /**
     * Filled by HistoryOrderActivity$$ViewBinder; the fields are package-private so that class can
     * write them.
     */
    @BindView(R.id.toolbar_history_detail)        ButtonToolbar vToolbar;
    @BindView(R.id.imageview_driver_photo_togo)   ImageView     vAvatar;
    @BindView(R.id.driver_history_name)           TextView      vTxtDriverName;
    @BindView(R.id.driver_history_car_num)        TextView      vTxtCarNumber;
    @BindView(R.id.label_trip_duration)           TextView      vTxtTripDuration;
    @BindView(R.id.label_trip_price)              TextView      vTxtTripPrice;
    @BindView(R.id.textview_trip_undiscounted_price) TextView   vTxtUndiscountedPrice;
    @BindView(R.id.textview_label_to_favourite)   TextView      vTxtToFavourite;
    @BindView(R.id.textview_label_start_chat)     TextView      vTxtStartChat;
    @BindView(R.id.textview_label_call_or_map)    TextView      vTxtCallOrMap;
    @BindView(R.id.textview_label_detail_info)    TextView      vTxtDetailInfo;
    @BindView(R.id.history_route_description)     TextView      vTxtHistoryRouteDescription;
    @BindView(R.id.container_history_info)        ScrollView    vScViewHistoryInfo;
    @BindView(R.id.textview_error_data)           TextView      vTxtError;
    @BindView(R.id.imageview_payment_by_card)     ImageView     vImgByCard;
    @BindView(R.id.tripPathHistoryView)           TripPathHistoryView mTripPathHistoryView;
    @BindView(R.id.tvCostWait)                    TextView      tvCostWait;
    @BindView(R.id.tvCostPrice)                   TextView      tvCostPrice;

    /**
     * Set from the GET_FAVOURITES answer and flipped by the add and remove answers; it decides
     * what the favourite label does and whether onBackPressed sets a result.
     */
    boolean isFavourite           = false;
    /**
     * Set once either Glide callback fires, success or failure; it is the third flag
     * updateContentVisibility waits for.
     */
    boolean imageLoaded           = false;
    private boolean routeLoaded;
    private boolean favouritesLoaded;
    private HistoryEntity historyEntity;
    /**
     * Waiting-time charge parsed from the route answer and shown in tvCostPrice.
     */
    private PriceEntity costPrice;
    private int waitMinutes;
    /**
     * Found in onCreate by its fragment id; every visibility change goes through it.
     */
    ProgressBarFragment progressBarFragment;

    /**
     * Views are touched only after setContentView, and the progress bar is shown before
     * requestTripDetails so that the callbacks hiding it always come later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewsStyleSetter.applyStyle(this);
        setContentView(R.layout.activity_show_history_item);
        vAvatar.setOnClickListener(this);
        vToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryOrderActivity.this.onBackPressed();
            }
        });
        // The extra is keyed by the canonical name of HistoryEntity; without that extra an empty
        // entity is used.
        historyEntity = getIntent().hasExtra(HistoryEntity.class.getCanonicalName()) ? getIntent().<HistoryEntity>getParcelableExtra(HistoryEntity.class.getCanonicalName()) : new HistoryEntity();

        if (historyEntity != null) {
            vToolbar.setTitle(historyEntity.getFormatedStartDate());
            vTxtDriverName.setText(historyEntity.getUserName());
            vTxtCarNumber.setText(historyEntity.getDriverCarNum());

            // This activity is also the Glide RequestListener here, so the load ends in
            // onException or onResourceReady, and both mark the image as loaded.
            ImageLoader.loadUserImageWithListener(historyEntity.getDriverPhotoName(), vAvatar, this, this);
        }

        vTxtToFavourite.setOnClickListener(this);
        vTxtStartChat.setOnClickListener(this);
        vTxtCallOrMap.setOnClickListener(this);
        vTxtDetailInfo.setOnClickListener(this);
        // Leaves the layout's own text in place when the description is blank.
        showRouteDescription();
        vImgByCard.setVisibility(historyEntity.isByCard() ? View.VISIBLE : View.GONE);
        progressBarFragment = (ProgressBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_progress_bar_client_history_item);
        progressBarFragment.setLoadingVisible(View.VISIBLE);
        // With both ids at -1 this can set two flags at once, but the content still waits for the
        // image callback.
        requestTripDetails();
        showRoutePoints();
    }

    /**
     * Pads the list to at least two names. For example, no waypoints give the two not-specified
     * labels, one waypoint "A" gives ["A", destination not specified], and three waypoints pass
     * through unchanged.
     */
    private void showRoutePoints() {
        List<WayPointEntity> wayPoints = historyEntity.getWayPointList();
        List<String> pointNames = new ArrayList<>();
        for (WayPointEntity wp : wayPoints) {
            pointNames.add(wp.getAddress());
        }

        int size = pointNames.size();
        if (size == 0) {
            pointNames.add(getString(R.string.label_order_item_not_specified));
            pointNames.add(getString(R.string.label_order_destination_not_specified));
        } else if (size == 1) {
            pointNames.add(getString(R.string.label_order_destination_not_specified));
        }

        mTripPathHistoryView.setPoints(pointNames);
    }

    /**
     * Only a non-favourite driver leads to RESULT_OK with the driver id under "iddriver"; for a
     * favourite no result is set here.
     */
    @Override
    public void onBackPressed() {
        if (!isFavourite) {
            Intent inBackPressed = new Intent();
            inBackPressed.putExtra("iddriver", historyEntity.updateDriverID());
            setResult(RESULT_OK, inBackPressed);
        }
        super.onBackPressed();
    }

    private void showRouteDescription() {
        if (StringUtils.areAllNotBlank(historyEntity.getMessageName())) {
            vTxtHistoryRouteDescription.setText(historyEntity.getMessageName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_driver_photo_togo:
                // The full-screen dialog opens only when there is a photo name.
                if (StringUtils.areAllNotBlank(historyEntity.getDriverPhotoName())) {
                    new ShowImageFullScreenDialog(this, historyEntity.getDriverPhotoName()).show();
                }
                break;
            case R.id.textview_label_to_favourite:
                // Removal needs both a favourite driver and no "date" extra in the launching
                // intent.
                if (!getIntent().hasExtra("date") && isFavourite) {
                    RequestBuilder delFromFav = new RequestBuilder(this);
                    delFromFav.requestRemoveFromFavourite(historyEntity.updateDriverID());
                }
                // The flag is unchanged until the server answers, so one click never sends both an
                // add and a remove request.
                if (!isFavourite) {
                    RequestBuilder addToFav = new RequestBuilder(this);
                    addToFav.requestAddToFavourite(historyEntity.updateDriverID());
                }
                break;
            case R.id.textview_label_start_chat:
                Intent chat;
                chat = new Intent(this, ChatActivity.class);
                // Passes the driver id, photo and name, with the user type fixed to "driver".
                chat.putExtra("receiverID",historyEntity.updateDriverID());
                chat.putExtra("AvatarName", historyEntity.getDriverPhoto());
                chat.putExtra("ContactName",historyEntity.getUserName());
                chat.putExtra("typeOfUser","driver");
                startActivity(chat);
                break;
            case R.id.textview_label_call_or_map:
                // Dialing waits for the phone-state permission; the call itself is placed in
                // onPermissionGranted.
                new PermissionGetter(this, this).requestPhoneStatePermission();
                break;
            case R.id.textview_label_detail_info:
                ActivityLauncher.openImagePreview(historyEntity.getDriverCarPhoto(), this);
                break;
        }
    }

    /**
     * Wired by HistoryOrderActivity$$ViewBinder with a debounced listener, not through onClick.
     */
    @OnClick(R.id.btn_send_trip_receipt)
    void onShowTripReceiptDialogClick() {
        new ShowTripReceiptDialog(this, historyEntity).show();
    }

    /**
     * Branches on the request type, then always rechecks visibility. The add and remove answers
     * set no load flag, so for them the check only repeats the current state.
     */
    @Override
    public void onAnswerGetSucceeded(String responseText, RequestTypes whoAsk) {
        if (whoAsk.equals(RequestTypes.TRACE_COORD_HISTORY)) {
            routeLoaded = true;
            showTripRoute(responseText);
        } else if (whoAsk.equals(RequestTypes.ADD_TO_FAVOURITE)) {
            isFavourite = true;
            setFavouriteIcon(R.drawable.ic_add_to_favourite_blue);
            Toast.makeText(this, R.string.toast_user_add_to_favourite,
                    Toast.LENGTH_SHORT).show();
        } else if (whoAsk.equals(RequestTypes.GET_FAVOURITES)) {
            favouritesLoaded = true;
            ParserJsonIglow favourite = new ParserJsonIglow();
            // True when the parsed favourites answer contains this trip's driver id; the icon then
            // switches between the blue and the plain drawable.
            isFavourite = favourite.isFavoriteDriver(responseText, historyEntity.updateDriverID());
            if (isFavourite) {
                setFavouriteIcon(R.drawable.ic_add_to_favourite_blue);
            } else {
                setFavouriteIcon(R.drawable.ic_favourite_big);
            }
        } else if (whoAsk.equals(RequestTypes.REMOVE_FROM_FAVOURITE)) {
                setFavouriteIcon(R.drawable.ic_favourite_big);
                isFavourite = false;
                Toast.makeText(this, R.string.toast_driver_del_from_favourite,
                        Toast.LENGTH_SHORT).show();
        }
        updateContentVisibility();
    }

    /**
     * An id of -1 means there is nothing to fetch, so that flag is set at once. For example, with
     * driver id -1 and request id 57 only the route for 57 is requested, and favouritesLoaded is
     * already true.
     */
    private void requestTripDetails() {
        if (historyEntity.updateDriverID() != -1) {
            RequestBuilder request = new RequestBuilder(this);
            request.requestFavourites();
        } else {
            favouritesLoaded = true;
        }
        if (historyEntity.updateRequestID() != -1) {
            RequestBuilder getTrip = new RequestBuilder(this);
            getTrip.requestCoordHistory(historyEntity.updateRequestID());
        } else {
            routeLoaded = true;
        }
        updateContentVisibility();
    }

    // Content is shown only once favourites, route and driver photo have all loaded
    private void updateContentVisibility() {
        // Never hides anything, so repeated calls after everything has loaded are harmless.
        if (favouritesLoaded && routeLoaded && imageLoaded) {
            progressBarFragment.setLoadingVisible(View.GONE);
            vScViewHistoryInfo.setVisibility(View.VISIBLE);
            vTxtError.setVisibility(View.GONE);
        }
    }

    /**
     * All five values are read from the "trip" part of the same response before any view is
     * updated.
     */
    private void showTripRoute(String data) {
        ParserJsonIglow parser = new ParserJsonIglow();
        int time = parser.parseTime(data, "trip");
        PriceEntity price = parser.parsePrice(data, "trip");
        PriceEntity undiscountedPrice = parser.parseUndiscountedPrice(data, "trip");
        costPrice = parser.parseTransitWaitingPrice(data, "trip");
        waitMinutes = parser.parseTransitWaiting(data, "trip");
        // The minutes are substituted into the history_wait string resource.
        tvCostWait.setText(getString(R.string.history_wait, waitMinutes));
        tvCostPrice.setText(costPrice.toString());
        vTxtTripDuration.setText(DateTimeFormat.formatHoursMinutes(this, time, false));

        if (price != null) {
            vTxtTripPrice.setText(price.toString());

            // The undiscounted price is shown, struck through, only when it is present and above
            // zero; for example, a price of 80 with an undiscounted 100 shows 100 crossed out next
            // to 80.
            if (undiscountedPrice != null && undiscountedPrice.getPrice() > 0) {
                UiUtils.showView(vTxtUndiscountedPrice);
                vTxtUndiscountedPrice.setText(undiscountedPrice.toString());

                // ORs the flag into the existing paint flags so the other text styling is kept.
                vTxtUndiscountedPrice.setPaintFlags(vTxtUndiscountedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

        } else {
            // A missing price shows "-" and leaves the undiscounted view as it was.
            vTxtTripPrice.setText("-");
        }
    }

    private void setFavouriteIcon(int icon) {
        // Puts the icon above the label text; the zeros leave the other three sides empty.
        vTxtToFavourite.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }

    /**
     * Any failed request, whatever its type, hides the content. A later success brings it back
     * only if all three flags are then true.
     */
    @Override
    public void onAnswerGetFailed(RequestTypes whoAsk, int failType) {
        progressBarFragment.setLoadingVisible(View.GONE);
        vScViewHistoryInfo.setVisibility(View.GONE);
        vTxtError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestSendStarted(RequestTypes requestType) {

    }

    @Override
    public boolean onException(Exception e, Uri model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false from these Glide callbacks lets Glide go on with its own handling of the
        // image view.
        return handleImageException(e, model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Uri model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return handleImageReady(bitmap, model, target, isFromMemoryCache, isFirstResource);
    }

    /**
     * The request code is not checked; dialing only happens when the driver phone is not blank.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        if (StringUtils.areAllNotBlank(historyEntity.getDriverPhone())) {
            IntentUtils.callPhone(this, historyEntity.getDriverPhone());
        }
    }

    @Override
    public void onRationaleConfirmed(int permissionRequestId) {

    }

    /**
     * A failed photo still counts as loaded, so a missing picture does not keep the screen behind
     * the progress bar.
     */
    public boolean handleImageException(Exception e, Uri model, Target<Bitmap> target, boolean isFirstResource) {
        markImageLoaded();
        return false;
    }

    public boolean handleImageReady(Bitmap resource, Uri model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        markImageLoaded();
        return false;
    }

    private void markImageLoaded() {
        imageLoaded = true;
        updateContentVisibility();
    }
}
