/*
 * Screen state that shows the order form over a map of the chosen points and route. On entry it
 * shows the form from the owner's data, then asks the owner to update the map configuration, check
 * the gift and disable the future-ride option. It also starts a user-location search when
 * permissions are granted. onChangeMapConfiguration draws points, destination time and route, and
 * compares against the last drawn points to drop a stale route. Back first steps the form back if
 * the form supports it, and otherwise clears the configuration and returns to the init state.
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
import com.welroto.modules.utils.InvalidValues;

import java.util.List;

public class CreateOrderDetailState extends BaseCreateOrderStateImpl {
    public static final Parcelable.Creator<CreateOrderDetailState> CREATOR = new Parcelable.Creator<CreateOrderDetailState>() {
        @Override
        public CreateOrderDetailState createFromParcel(Parcel in) {
            return new CreateOrderDetailState(in);
        }

        @Override
        public CreateOrderDetailState[] newArray(int size) {
            return new CreateOrderDetailState[size];
        }
    };
    private BaseCreateOrderState mBeforeState;
    /**
     * Points from the last applied map configuration. It stays null until the first one and is not
     * parcelled.
     */
    private List<PlaceInfo> mPoints;

    public CreateOrderDetailState() {
    }

    protected CreateOrderDetailState(Parcel in) {
    }

    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public void onUserLocationDetected(Location location) {
        //not implemented
    }

    @Override
    public void onMapReady() {
        //Not Implemented
    }

    @Override
    public void handleMoveCameraToLocation(Location location, float zoom, boolean needAnimate) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            owner.getView().moveCameraToLocation(location, zoom, needAnimate);
        }
    }

    @Override
    public void onMapMoved(Location center, boolean needMove) {
        //Not Implemented
    }

    @Override
    public void handleFutureRidesInfo(FutureRidesInfo futureRidesInfo) {
        //Not Implemented
    }

    @Override
    public void handleGiftStatus(GiftStatus giftStatus) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            CreateOrderView view = owner.getView();
            if (giftStatus == GiftStatus.AVAILABLE || giftStatus == GiftStatus.INSTANT) {
                view.showGift();
            } else {
                view.hideGift();
            }
        }
    }

    @Override
    public void onUserLocationClicked(Location location) {
        //not implemented
    }

    @Override
    public void onSearchDestinationPanelClicked() {
        //not implemented
    }

    @Override
    public void onStartChooseAddressFeature(ChooseAddress chooseAddress) {
        //Not Implemented
    }

    @Override
    public void onAddressesChanged() {
        //Not Implemented
    }

    @Override
    public void onAddressesChangeCanceled() {
        //Not Implemented
    }

    @Override
    public void onChangeMapConfiguration(MapConfiguration mapConfiguration) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            CreateOrderView view = owner.getView();
            view.changeMapConfiguration(mapConfiguration);

            // The points list is dereferenced directly, so the configuration must supply a
            // non-null list.
            List<PlaceInfo> points = mapConfiguration.getPoints();
            if (points.isEmpty()) {
                view.hidePoints();
                view.removeRoute();
            } else {
                view.showPoints(points);

                // Destination time and route apply only when there are at least two points. A
                // single point keeps its marker but loses any route.
                long destinationTime = mapConfiguration.getDestinationTime();
                if (points.size() > 1) {
                    // InvalidValues.invalidLong marks a missing time, so the label is cleared
                    // instead of showing it.
                    if (destinationTime != InvalidValues.invalidLong) {
                        view.setDestinationTime(destinationTime);
                    } else {
                        view.clearDestinationTime();
                    }

                    // The old route is removed when the points differ from the last drawn ones by
                    // List.equals. The first configuration, with mPoints null, never triggers
                    // this.
                    boolean needRemoveRote = mPoints != null && !points.equals(mPoints);
                    if (needRemoveRote) {
                        view.removeRoute();
                    }

                    // A changed route is redrawn, with removal done only once. For example, going
                    // from [A,B] to [A,C] removes the route in the check above and skips the
                    // second removal. Same points with a changed route removes the route here.
                    // Either way, a non-empty new route is then drawn.
                    if (mapConfiguration.isRouteChanged()) {
                        if (!needRemoveRote) {
                            view.removeRoute();
                        }

                        List<LatLng> route = mapConfiguration.getRoute();
                        if (!route.isEmpty()) {
                            view.showRote(route);
                        }
                    }
                } else {
                    // With a single point there is nothing to route between.
                    view.removeRoute();
                }
            }
            // Recorded even for an empty list, so the next comparison uses whatever was shown
            // last.
            mPoints = points;
        }
    }

    @Override
    public void handleGetDeparturePlaceForMoveToLocation(PlaceInfo departurePlace) {
        //Not Implemented
    }

    @Override
    public void onBackClicked() {
        back();
    }

    @Override
    public void back() {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            // Clearing before switching keeps the init state from seeing this order's
            // configuration.
            owner.clearConfiguration();
            owner.setState(new CreateOrderInitState());
        }

        super.back();
    }

    @Override
    public boolean onBackStack() {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            CreateOrderView view = owner.getView();
            // Nested form steps take back presses first, and only a form with no step left to undo
            // leaves this state. The result is true either way, even with no owner.
            if (view.isFormBackSupport()) {
                view.formBack();
            } else {
                back();
            }
        }

        return true;
    }

    @Override
    public void setBeforeState(BaseCreateOrderState beforeState) {
        mBeforeState = beforeState;
    }

    @Override
    public void onEnter(CreateOrderView view) {
        super.onEnter(view);

        view.hideNavMenu();
        view.hideSearchDestinationPanel(false);
        view.setBackFeatureEnabled(true);
        view.hideConfirmDeparturePanel(true);
        view.hideConfirmDepartureFeature();
        view.hideConfirmDepartureMarker();
        view.showMessagesFeature();
        view.hideFutureRides();
        view.setUserLocationFeatureEnabled(false);
        view.setNavDrawerEnabled(false);

        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            // The user-location search runs only with permission, while the form, map, gift and
            // future-ride steps run regardless.
            if (view.isLocationPermissionsGranted()) {
                owner.searchUserLocation();
            }

            // The form is shown before the map configuration update is requested.
            view.showOrderForm(owner.getOrderFormData());
            owner.updateMapConfiguration();
            owner.checkGift();
            owner.disableOrderFutureRideConfiguration();
        }
    }

    @Override
    public void onConfirmDepartureClicked() {
        //not implemented
    }

    @Override
    public void onPlacesChanged(List<com.welroto.modules.core.features.orderform.PlaceInfo> places) {
        CreateOrderOwner owner = getOwner();
        if (owner != null) {
            // Any change to the form's places stops the owner's map configuration updates. The
            // places passed in are not used here.
            owner.stopUpdateMapConfiguration();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
