/*
 * Screen state for picking addresses, starting from the initial screen. On entry it strips the map
 * down by hiding the confirm-departure UI, points, route and search panel. Only on its first entry
 * does it ask the owner to search for a destination and for the user location, and that once-only
 * flag survives parcelling. When the choose-address feature starts, the state configures it to
 * search for a destination by query. Changed addresses move the screen to the detail state, and a
 * cancel clears the configuration and returns to the init state.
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

public class CreateOrderChooseAddressFromInitState extends BaseCreateOrderStateImpl {

    /**
     * Restores the state through the protected Parcel constructor, which reads back the single
     * flag written by writeToParcel.
     */
    public static final Parcelable.Creator<CreateOrderChooseAddressFromInitState> CREATOR = new Parcelable.Creator<CreateOrderChooseAddressFromInitState>() {
        @Override
        public CreateOrderChooseAddressFromInitState createFromParcel(Parcel in) {
            return new CreateOrderChooseAddressFromInitState(in);
        }

        @Override
        public CreateOrderChooseAddressFromInitState[] newArray(int size) {
            return new CreateOrderChooseAddressFromInitState[size];
        }
    };
    private BaseCreateOrderState mBeforeState;
    /**
     * Becomes true after the first onEnter has started the destination and user-location searches.
     * It stays true so later entries, including entries on a restored copy, do not start them
     * again.
     */
    private boolean mIsShowChooseAddressView;

    public CreateOrderChooseAddressFromInitState() {
    }

    protected CreateOrderChooseAddressFromInitState(Parcel in) {
        // Must read in the same order writeToParcel writes. 1 means true and any other int means
        // false.
        mIsShowChooseAddressView = in.readInt() == 1;
    }

    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public void handleMoveCameraToLocation(Location location, float zoom, boolean animate) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            owner.getView().moveCameraToLocation(location, zoom, animate);
        }
    }

    @Override
    public boolean onBackStack() {
        // Clears the owner's configuration but does not change state, and always returns true,
        // even when there is no owner.
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            owner.clearConfiguration();
        }

        return true;
    }

    @Override
    public void onAddressesChangeCanceled() {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            // The configuration is cleared first so the new init state does not start with the
            // cancelled addresses.
            owner.clearConfiguration();
            owner.setState(new CreateOrderInitState());
        }
    }

    @Override
    public void onStartChooseAddressFeature(com.welroto.modules.core.features.chooseaddress.ChooseAddress chooseAddress) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            CreateOrderView view = owner.getView();
            // Clears the destination so the search starts empty. Departure auto-detection is
            // turned on only when no departure place has been chosen yet. The options object is
            // read, changed and written back before navigating.
            chooseAddress.setDestinationPlace(null);
            ChooseAddress.Options options = chooseAddress.getOptions();
            options.setAutoDetectDeparturePlace(chooseAddress.getDeparturePlace() == null);
            chooseAddress.setOptions(options);
            chooseAddress.setCurrentState(ChooseAddress.State.SEARCH_DESTINATION_BY_QUERY);
            // Drops any map configuration from an earlier pass before handing the request to the
            // view.
            chooseAddress.setMapConfiguration(null);
            view.navigateToChooseAddressView(chooseAddress);
        }
    }

    @Override
    public void setBeforeState(BaseCreateOrderState beforeState) {
        mBeforeState = beforeState;
    }

    @Override
    public void handleFutureRidesInfo(FutureRidesInfo futureRidesInfo) {
        //Not Implemented
    }

    @Override
    public void onAddressesChanged() {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            // Confirmed addresses lead to the detail state, which shows the order form.
            owner.setState(new CreateOrderDetailState());
        }
    }

    @Override
    public void onEnter(CreateOrderView view) {
        super.onEnter(view);

        // Resets the screen to a bare map: panels are hidden without animation, the route and
        // points are removed, and the user-location feature and nav drawer are disabled.
        view.hideConfirmDeparturePanel(false);
        view.hideConfirmDepartureFeature();
        view.hideConfirmDepartureMarker();
        view.showMessagesFeature();
        view.hidePoints();
        view.removeRoute();
        view.hideSearchDestinationPanel(false);
        view.setUserLocationFeatureEnabled(false);
        view.setNavDrawerEnabled(false);

        CreateOrderOwner owner = getOwner();
        // Without an owner the searches are skipped and the flag stays false, so the next entry
        // tries again.
        if (!mIsShowChooseAddressView && owner != null) {
            owner.searchDestination();
            owner.searchUserLocation();
            mIsShowChooseAddressView = true;
        }
    }

    @Override
    public void handleGetDeparturePlaceForMoveToLocation(PlaceInfo departurePlace) {
        //Not Implemented
    }

    @Override
    public void onUserLocationDetected(Location location) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            CreateOrderView view = owner.getView();
            view.setUserLocationDetected(true);
            // Zoom is fixed at 16.5, and the owner decides whether the move is animated. The
            // departure-place search then starts from the same location.
            owner.moveCameraToLocation(location, 16.5F, owner.isNeedAnimateMoveToUserLocationAfterLocationDetected());
            owner.startSearchDeparturePlaceByUserLocation(location);
        }
    }

    @Override
    public void onMapMoved(Location center, boolean byUserGesture) {
        //Not Implemented
    }

    @Override
    public void onChangeMapConfiguration(MapConfiguration mapConfiguration) {
        //Not implemented
    }

    @Override
    public void onMapReady() {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            CreateOrderView view = owner.getView();
            // Map paddings are reset because this state shows no bottom panel or form.
            view.resetMapPaddings();
        }
    }

    @Override
    public void onBackClicked() {
        //not implemented
    }

    @Override
    public void handleGiftStatus(GiftStatus giftStatus) {
        //not implemented
    }

    @Override
    public void onUserLocationClicked(Location location) {
        //not implemented
    }

    @Override
    public void onPlacesChanged(List<com.welroto.modules.core.features.orderform.PlaceInfo> places) {
        //Not Implemented
    }

    @Override
    public void onConfirmDepartureClicked() {
        //not implemented
    }

    @Override
    public void onSearchDestinationPanelClicked() {
        //not implemented
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the flag as 1 or 0 for the Parcel constructor.
        dest.writeInt(mIsShowChooseAddressView ? 1 : 0);
    }
}
