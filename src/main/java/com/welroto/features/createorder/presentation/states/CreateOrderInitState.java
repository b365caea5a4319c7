/*
 * Idle state of the create-order state machine. onEnter sets up the view for the home map and asks
 * the owner for the user's location, future rides and gift status; the owner feeds results back
 * through the handle methods. A click on the search panel switches to
 * CreateOrderChooseAddressFromInitState, and a change of addresses switches to
 * CreateOrderDetailState. Every handler checks getOwner() for null first, so events that arrive
 * without an owner are dropped. The state is parcelable but writes nothing, so a restored instance
 * is a bare new state.
 */
package com.welroto.features.createorder.presentation.states;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.features.createorder.presentation.CreateOrderView;
import com.welroto.features.createorder.presentation.dto.GiftStatus;
import com.welroto.features.createorder.presentation.dto.MapConfiguration;
import com.welroto.features.createorder.presentation.dto.PlaceInfo;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;
import com.welroto.modules.featureridesobserver.FutureRidesInfo;

import java.util.List;

/**
 * The home map: my position, the cars around, the "where to" panel, the future rides and the gift.
 */
public class CreateOrderInitState extends BaseCreateOrderStateImpl {

    /**
     * Rebuilds the state from a parcel that carries no fields.
     */
    public static final Parcelable.Creator<CreateOrderInitState> CREATOR = new Parcelable.Creator<CreateOrderInitState>() {
        @Override
        public CreateOrderInitState createFromParcel(Parcel in) {
            return new CreateOrderInitState(in);
        }

        @Override
        public CreateOrderInitState[] newArray(int size) {
            return new CreateOrderInitState[size];
        }
    };
    /**
     * Stored by setBeforeState; it is not written to the parcel.
     */
    private BaseCreateOrderState mBeforeState;

    public CreateOrderInitState() {
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing.
     */
    protected CreateOrderInitState(Parcel in) {
    }

    @Override
    public String getName() {
        // The full class name, so each state class has a distinct name.
        return getClass().getName();
    }

    @Override
    public void onEnter(CreateOrderView view) {
        // The base entry runs before this state's view setup.
        super.onEnter(view);

        view.showNavMenu();
        view.setBackFeatureEnabled(false);
        // Clears the order form, the departure confirmation, points and route, so only the idle
        // home layout stays on the map.
        view.hideOrderForm();
        view.hideConfirmDeparturePanel(false);
        view.hideConfirmDepartureFeature();
        view.hideConfirmDepartureMarker();
        view.hidePoints();
        view.removeRoute();
        view.showMessagesFeature();
        view.showSearchDestinationPanel(true);
        view.setUserLocationFeatureEnabled(true);
        view.setNavDrawerEnabled(true);
        view.setGiftPromoEnabled(true);

        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            // The location search is requested only with permission; future rides and the gift are
            // requested either way.
            if (view.isLocationPermissionsGranted()) {
                owner.searchUserLocation();
            }
            owner.getFutureRidesInfo();
            owner.checkGift();
        }
    }

    @Override
    public void onExit() {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            // Stops the departure lookup that onUserLocationDetected or onUserLocationClicked
            // started, before the base exit runs.
            owner.stopSearchDeparturePlaceByUserLocation();
        }

        super.onExit();
    }

    @Override
    public void onUserLocationDetected(Location location) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            owner.getView().setUserLocationDetected(true);
            // Zooms to 16.5 and lets the owner decide whether to animate. The owner is then told
            // to disable that move, and the departure place is looked up from this location.
            owner.moveCameraToLocation(location, 16.5F, owner.isNeedAnimateMoveToUserLocationAfterLocationDetected());
            owner.disableMoveToLocationAfterUserLocationDetect();
            owner.startSearchDeparturePlaceByUserLocation(location);
        }
    }

    @Override
    public void onUserLocationClicked(Location location) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            owner.getView().setUserLocationDetected(true);
            // Unlike automatic detection, a click always animates and leaves the owner's
            // move-after-detect setting untouched.
            owner.moveCameraToLocation(location, 16.5F, true);
            owner.startSearchDeparturePlaceByUserLocation(location);
        }
    }

    @Override
    public void onMapReady() {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            owner.getView().resetMapPaddings();
        }
    }

    @Override
    public void handleMoveCameraToLocation(Location location, float zoom, boolean needAnimate) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            // Passes the owner's camera request to the view unchanged.
            owner.getView().moveCameraToLocation(location, zoom, needAnimate);
        }
    }

    @Override
    public void handleFutureRidesInfo(FutureRidesInfo futureRidesInfo) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            CreateOrderView view = owner.getView();
            // Any count above zero, for example 2, is shown with that number; zero hides the
            // future-rides view.
            if (futureRidesInfo.getFuturesRidesCount() > 0) {
                view.showFutureRides(futureRidesInfo.getFuturesRidesCount());
            } else {
                view.hideFutureRides();
            }
        }
    }

    @Override
    public void handleGiftStatus(GiftStatus giftStatus) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            CreateOrderView view = owner.getView();
            // AVAILABLE and INSTANT both show the gift. Every other status, including null, hides
            // it.
            if (giftStatus == GiftStatus.AVAILABLE || giftStatus == GiftStatus.INSTANT) {
                view.showGift();
            } else {
                view.hideGift();
            }
        }
    }

    @Override
    public void onSearchDestinationPanelClicked() {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            // Leaves the home map to choose the destination, with a new state instance each time.
            owner.setState(new CreateOrderChooseAddressFromInitState());
        }
    }

    @Override
    public void onStartChooseAddressFeature(ChooseAddress chooseAddress) {
        //Not Implemented
    }

    @Override
    public void onAddressesChanged() {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            // Once the addresses are set, the state moves straight to the detail state.
            owner.setState(new CreateOrderDetailState());
        }
    }

    @Override
    public void onAddressesChangeCanceled() {
        //Not Implemented
    }

    @Override
    public void onChangeMapConfiguration(MapConfiguration mapConfiguration) {
        //Not Implemented
    }

    @Override
    public void handleGetDeparturePlaceForMoveToLocation(PlaceInfo departurePlace) {
        //Not Implemented
    }

    @Override
    public void onPlacesChanged(List<com.welroto.modules.core.features.orderform.PlaceInfo> places) {
        //Not Implemented
    }

    @Override
    public void onMapMoved(Location center, boolean byUserGesture) {
        //Not Implemented
    }

    @Override
    public void onConfirmDepartureClicked() {
        //Not Implemented
    }

    @Override
    public void onBackClicked() {
        //Not Implemented
    }

    @Override
    public boolean onBackStack() {
        // Returns false, leaving the Back press to the caller.
        return false;
    }

    @Override
    public void setBeforeState(BaseCreateOrderState beforeState) {
        mBeforeState = beforeState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the empty Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
