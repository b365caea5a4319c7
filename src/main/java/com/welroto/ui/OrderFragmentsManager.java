/*
 * Tracks which order-stage fragment fills the main content frame and swaps it through showMain,
 * which also drops any extra fragment and resets the toolbar icon. Each show method replaces the
 * fragment only when the stage differs or a redraw is asked for; otherwise it updates the shown
 * fragment or does nothing. The is* queries read the stage from mainFragment's class, so that
 * reference must match what the frame holds. restoreFragments sets both references again after
 * re-creation.
 */
package com.welroto.ui;

import android.app.Activity;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.R;
import com.welroto.features.createorder.presentation.CreateOrderFragment;
import com.welroto.features.driverssearch.presentation.DriversSearchFragment;
import com.welroto.features.navigation.presentation.OrderStatus;
import com.welroto.features.trip.presentation.TripFragment;
import com.welroto.model.container.ResponsesContainer;
import com.welroto.model.entity.RequestEntity;
import com.welroto.model.entity.ResponseCabsEntity;
import com.welroto.modules.core.features.createorder.CreateOrderFeatureApi;
import com.welroto.modules.core.features.createorder.OrderConfiguration;
import com.welroto.ui.fragment.BaseChooseResponseFragment;
import com.welroto.ui.fragment.ChooseResponseFragment;
import com.welroto.ui.view.ButtonToolbar;

/**
 * Keeps the home screen's order stage in its content frame: create order, drivers search,
 * the responses list, the trip; plus one extra fragment laid over the stage.
 */
public class OrderFragmentsManager {

    /**
     * Set from outside through restoreFragments and inside by showMain. Every stage query tests
     * this reference's type.
     */
    public Fragment mainFragment;
    public Fragment extraFragment;

    private final ButtonToolbar toolbar;
    private final CreateOrderFeatureApi createOrderFeature;
    /**
     * Order id of the last TripFragment shown, and 0 until one is shown. showTrip compares against
     * it to tell when another order's trip must replace the current one.
     */
    private long tripOrderId;

    public OrderFragmentsManager(ButtonToolbar toolbar, CreateOrderFeatureApi createOrderFeature) {
        this.toolbar = toolbar;
        this.createOrderFeature = createOrderFeature;
    }

    public void restoreFragments(FragmentActivity activity, Fragment main, Fragment extra) {
        mainFragment = main;
        extraFragment = extra;
        // With no main fragment restored, the manager starts at create order. showMain then
        // removes any extra fragment that was passed in.
        if (mainFragment == null) {
            showStartFragment(activity);
        }
    }

    public void showStartFragment(FragmentActivity activity) {
        // The start configuration passes false for both OrderConfiguration flags.
        showCreateOrder(activity, new OrderConfiguration(false, false));
    }

    public void showCreateOrder(FragmentActivity activity, OrderConfiguration configuration) {
        // When create order is already shown, the given configuration is ignored and the current
        // fragment stays.
        if (!isCreateOrderShown()) {
            showMain(activity, createOrderFeature.getInstance(configuration));
        }
    }

    public void showSearchingDrivers(FragmentActivity activity, Location location, long orderId,
            LatLng departureLocation, boolean shouldRedraw) {
        // A redraw, or any other stage on screen, builds a new search fragment from the order id
        // and departure point. Otherwise the current search fragment stays as it is.
        if (shouldRedraw || !(mainFragment instanceof DriversSearchFragment)) {
            showMain(activity, DriversSearchFragment.newInstance(orderId, departureLocation));
        }
    }

    public void showResponses(FragmentActivity activity, ResponsesContainer responses, Location location,
            RequestEntity request, boolean shouldRedraw) {
        // A redraw, or another stage on screen, makes a new list fragment. Otherwise the shown
        // list only receives the new responses.
        if (shouldRedraw || !isInResponseSelection()) {
            showMain(activity, ChooseResponseFragment.newInstance(request, responses));
        } else {
            getResponsesFragment().updateResponses(responses);
        }
        // A null location is skipped, and updateLocation reaches only a responses fragment.
        if (location != null) {
            updateLocation(location);
        }
    }

    public void showCabsResponse(FragmentActivity activity, ResponseCabsEntity cabsResponse,
            RequestEntity request, boolean isRequestList) {
        // The single cab response is wrapped in a mutable list. The redraw flag is
        // !isInResponseSelection(). From another stage this gives true and a new list fragment;
        // while the list is already shown it gives false and an in-place update. That is the same
        // outcome as passing false.
        ResponsesContainer responses = new ResponsesContainer();
        responses.setCabs(new java.util.ArrayList<>(java.util.Collections.singletonList(cabsResponse)));
        showResponses(activity, responses, null, request, !isInResponseSelection());
    }

    public void showTrip(FragmentActivity activity, long orderId, OrderStatus status, boolean shouldRedraw) {
        // Example: with order 7's trip shown, showTrip(activity, 9, status, false) replaces it
        // because 9 differs. showTrip(activity, 7, status, false) keeps it, and the new status is
        // not passed on.
        if (shouldRedraw || !isDriverSelected() || tripOrderId != orderId) {
            // The id is stored before showMain, so the next call compares against this order.
            tripOrderId = orderId;
            showMain(activity, TripFragment.newInstance(orderId, status));
        }
    }

    public void updateToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    public void updateLocation(Location location) {
        if (isResponsesFragmentShown()) {
            getResponsesFragment().updateLocation(location);
        }
    }

    public boolean isCreateOrderShown() {
        return mainFragment instanceof CreateOrderFragment;
    }

    /**
     * The cast throws ClassCastException unless isCreateOrderShown() is true; with no main
     * fragment it returns null.
     */
    public CreateOrderFragment getCreateOrderNavigation() {
        return (CreateOrderFragment) mainFragment;
    }

    public boolean isWaitingForResponses() {
        // Both searching for drivers and choosing among responses count as waiting.
        return mainFragment instanceof DriversSearchFragment || isInResponseSelection();
    }

    public boolean isInResponseSelection() {
        return mainFragment instanceof ChooseResponseFragment;
    }

    public boolean isResponsesFragmentShown() {
        return mainFragment instanceof BaseChooseResponseFragment;
    }

    public BaseChooseResponseFragment getResponsesFragment() {
        // Returns null unless the main fragment is a BaseChooseResponseFragment.
        return isResponsesFragmentShown() ? (BaseChooseResponseFragment) mainFragment : null;
    }

    public boolean isDriverSelected() {
        return mainFragment instanceof TripFragment;
    }

    public boolean hasExtraFragment() {
        // A held reference counts only while that fragment is added to its activity.
        return extraFragment != null && extraFragment.isAdded();
    }

    public void closeExtraFragment(FragmentActivity activity) {
        if (extraFragment != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .remove(extraFragment)
                    .commitAllowingStateLoss();
            extraFragment = null;
        }
        // The icon is reset even when there was nothing to close.
        updateNavigationIcon(activity);
    }

    public boolean isOverlayVisible() {
        // isVisible also requires the fragment to be added, not hidden and with its view shown. So
        // this can be false while hasExtraFragment is true.
        return extraFragment != null && extraFragment.isVisible();
    }

    public void updateNavigationIcon(Activity activity) {
        // Every stage gets the same menu icon.
        toolbar.setNavigationIcon(R.drawable.ic_menu);
    }

    private void showMain(FragmentActivity activity, Fragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The extra fragment belongs to the previous stage, so it is removed in its own
        // transaction before the main frame changes.
        if (extraFragment != null) {
            fragmentManager.beginTransaction().remove(extraFragment).commitAllowingStateLoss();
            extraFragment = null;
        }
        // mainFragment is set before the commit, which runs later on the main thread. Queries
        // right after showMain therefore already report the new stage.
        mainFragment = fragment;
        fragmentManager.beginTransaction()
                .replace(R.id.frgm_content_main_activity, fragment)
                .commitAllowingStateLoss();
        updateNavigationIcon(activity);
    }
}
