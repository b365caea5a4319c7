/*
 * Screen state where the user confirms the pickup point by moving the map under a fixed marker. On
 * entry it shows the confirm panel, the marker and the back feature and hides the nav menu and
 * order form. When location permissions are granted, it also asks the owner to show the departure
 * place and check the gift. onMapReady sets paddings and requests the departure place, and
 * handleGetDeparturePlaceForMoveToLocation then centres the camera on it. After that, map moves
 * trigger an address search, which onExit stops. Back returns to the detail state, and confirming
 * creates the order.
 */
package com.welroto.features.createorder.presentation.states;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.features.createorder.presentation.CreateOrderView;
import com.welroto.features.createorder.presentation.dto.GiftStatus;
import com.welroto.features.createorder.presentation.dto.MapConfiguration;
import com.welroto.features.createorder.presentation.dto.PlaceInfo;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;
import com.welroto.modules.featureridesobserver.FutureRidesInfo;

import java.util.List;

public class CreateOrderConfirmDepartureState extends BaseCreateOrderStateImpl {

    public static final Parcelable.Creator<CreateOrderConfirmDepartureState> CREATOR = new Parcelable.Creator<CreateOrderConfirmDepartureState>() {
        @Override
        public CreateOrderConfirmDepartureState createFromParcel(Parcel in) {
            return new CreateOrderConfirmDepartureState(in);
        }

        @Override
        public CreateOrderConfirmDepartureState[] newArray(int size) {
            return new CreateOrderConfirmDepartureState[size];
        }
    };
    private BaseCreateOrderState mBeforeState;
    /**
     * False until the first onMapMoved call. It is not parcelled, so a restored state starts with
     * false again.
     */
    private boolean mIsSetupInitLocation;

    public CreateOrderConfirmDepartureState() {
    }

    protected CreateOrderConfirmDepartureState(Parcel in) {
    }

    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public void handleGetDeparturePlaceForMoveToLocation(PlaceInfo departurePlace) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            // The LatLng is copied into an android Location with the provider string "location",
            // because the view's camera method takes a Location. The move is animated at zoom
            // 16.5.
            LatLng center = departurePlace.getLocation();

            Location location = new Location("location");
            location.setLatitude(center.latitude);
            location.setLongitude(center.longitude);

            owner.getView().moveCameraToLocation(location, 16.5F, true);
        }
    }

    @Override
    public void handleMoveCameraToLocation(Location location, float zoom, boolean animate) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            owner.getView().moveCameraToLocation(location, zoom, animate);
        }
    }

    @Override
    public void handleGiftStatus(GiftStatus giftStatus) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            CreateOrderView view = owner.getView();
            // AVAILABLE and INSTANT show the gift. HIDDEN and null hide it.
            if (giftStatus == GiftStatus.AVAILABLE || giftStatus == GiftStatus.INSTANT) {
                view.showGift();
            } else {
                view.hideGift();
            }
        }
    }

    @Override
    public void onMapMoved(Location center, boolean byUserGesture) {
        // Skips only the very first move when it is not a user gesture. For example, a
        // programmatic camera move (byUserGesture false) sets the flag without searching, and
        // every later move searches. If the first move is a user gesture, it searches at once.
        if (mIsSetupInitLocation || byUserGesture) {
            CreateOrderOwner owner = getOwner();
            if (owner != null) {
                owner.searchConfirmDepartureAddress(center);
            }
        }
        // Set after the check so that only the first non-gesture move is ignored.
        mIsSetupInitLocation = true;
    }

    @Override
    public void onExit() {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            // Stops the address search that map moves started before the base exit logic runs.
            owner.stopSearchConfirmDepartureAddress();
        }

        super.onExit();
    }

    @Override
    public void onEnter(CreateOrderView view) {
        super.onEnter(view);

        view.hideNavMenu();
        view.setGiftPromoEnabled(false);
        view.hideSearchDestinationPanel(false);
        view.hideOrderForm();
        view.setUserLocationFeatureEnabled(true);
        view.setBackFeatureEnabled(true);
        view.showConfirmDeparturePanel(true);
        view.showConfirmDepartureFeature();
        view.showConfirmDepartureMarker();
        view.showMessagesFeature();
        view.hideFutureRides();
        view.hideFutureRides();
        view.hidePoints();
        view.removeRoute();
        view.setNavDrawerEnabled(false);

        CreateOrderOwner owner = getOwner();
        // Both conditions must hold. Without location permission neither the departure place nor
        // the gift check is requested.
        if (view.isLocationPermissionsGranted() && owner != null) {
            owner.showConfirmDeparturePlace();
            owner.checkGift();
        }
    }

    @Override
    public void back() {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            // Back leads to the detail state, then the base back handling runs.
            owner.setState(new CreateOrderDetailState());
        }

        super.back();
    }

    @Override
    public void onBackClicked() {
        back();
    }

    @Override
    public boolean onBackStack() {
        // A system back is routed through back() and always reported as handled.
        back();
        return true;
    }

    @Override
    public void onConfirmDepartureClicked() {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            // Order creation is delegated to the owner. This state does not switch states here.
            owner.createOrder();
        }
    }

    @Override
    public void onMapReady() {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            // Paddings are set before requesting the departure place, so the camera move in
            // handleGetDeparturePlaceForMoveToLocation centres with the panel already accounted
            // for.
            owner.getView().setConfirmDepartureMapPaddings();
            owner.getDeparturePlaceAndMoveToLocation();
        }
    }

    @Override
    public void setBeforeState(BaseCreateOrderState beforeState) {
        mBeforeState = beforeState;
    }

    @Override
    public void onUserLocationClicked(Location location) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            CreateOrderView view = owner.getView();
            // Always animates to the clicked location at zoom 16.5, unlike onUserLocationDetected
            // in the choose-address state, which lets the owner decide.
            view.setUserLocationDetected(true);
            owner.moveCameraToLocation(location, 16.5F, true);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public void onSearchDestinationPanelClicked() {
        //not implemented
    }

    @Override
    public void onPlacesChanged(List<com.welroto.modules.core.features.orderform.PlaceInfo> places) {
        //Not Implemented
    }

    @Override
    public void onStartChooseAddressFeature(ChooseAddress chooseAddress) {
        //Not Implemented
    }

    @Override
    public void handleFutureRidesInfo(FutureRidesInfo futureRidesInfo) {
        //Not Implemented
    }

    @Override
    public void onAddressesChanged() {
        //Not Implemented
    }

    @Override
    public void onUserLocationDetected(Location location) {
        //Not Implemented
    }

    @Override
    public void onAddressesChangeCanceled() {
        //Not Implemented
    }

    @Override
    public void onChangeMapConfiguration(MapConfiguration mapConfiguration) {
        //Not implemented
    }
}
