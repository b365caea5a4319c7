/*
 * Shows a Google map on which the user picks a location. When the camera comes to rest on a new
 * target, the fragment waits two seconds, asks a shared geocoder task for the place at that point,
 * and shows its name or a searching, error or no-connectivity message above the select button. It
 * also sends the visible map region and the chosen drivers filter to WSService through a request
 * executor started on each resume, and redraws driver and client markers from the corners
 * response. onCreateView binds views, restores saved markers and registers a network-state
 * receiver, and onMapReady positions the camera and hooks the camera, touch and location
 * listeners. onStop, onDestroyView and onDestroy cancel the scheduled work and release the
 * receiver and the location observer.
 */
package com.welroto.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.VisibleRegion;
import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.map.LocationProvider;
import com.welroto.controller.map.MapClass;
import com.welroto.controller.map.UsersOnMapWork;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.controller.receiver.NetStateReceiver;
import com.welroto.controller.service.WSService;
import com.welroto.model.entity.PlaceEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.ErrorHandler;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.netcore.http.ScheduledGeocoderTask;
import com.welroto.netcore.http.SchedulerRequestExecutor;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.callback.ConnectionErrorCallback;
import com.welroto.util.NetUtils;
import com.welroto.util.PermissionGetter;
import com.welroto.util.SchedulerUtil;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MapLocatingFragment extends MapGoogleBaseFragment implements GoogleMap.OnCameraIdleListener, LocationProvider.ObserverLocation, RequestBuilder.RequestBuilderInterface, SchedulerRequestExecutor.SchedulerRequestInterface, ConnectionErrorCallback {

    /**
     * Reset to false in onCreate and on every touch-down on the map view.
     */
    public boolean mapTouched;

    /**
     * Last place parsed from a geocode response; overwritten on each successful geocode.
     */
    PlaceEntity geocodedPlace;
    /**
     * When non-null, onMapReady centres on this point at zoom 17 and the first-location camera
     * animation is skipped.
     */
    LatLng targetLatLng;

    NetStateReceiver netStateReceiver;
    @BindView(R.id.butt_request_filter_all_drivers)
    AppCompatButton vBtnAllDrivers;
    @BindView(R.id.butt_request_filter_my_drivers)
    AppCompatButton vBtnMyDrivers;

    @BindView(R.id.expected_orders)
    ImageView vImgExpectedOrders;
    @BindView(R.id.mylocation_select) Button vBtnBecameActive;
    @BindView(R.id.container_mylocation)
    ViewGroup vLayoutMyLocation;
    @BindView(R.id.container_set_filter_for_request)
    ViewGroup vLayoutSetFilterForRequest;
    @BindView(R.id.imagebutton_zoom_in)
    ImageButton vImgBtnZoomIn;
    @BindView(R.id.imagebutton_zoom_out)
    ImageButton vImgBtnZoomOut;
    @BindView(R.id.mylocation_onmap) TextView vTxtMyLocationOnMap;
    @BindView(R.id.butt_manual_address_input_from_map)
    ImageView vImgManualAddress;
    @BindView(R.id.textview_expected_order_amount)
    TextView vTxtExpectedOrderAcceptedAmount;

    /**
     * Sent as flagMyDrivers with each visible-region request, so a change takes effect with the
     * next region sent.
     */
    int driversFilter = 0; // 0=all, 1-my :

    //true until the camera has been moved to the first received location
    boolean waitingForFirstLocation = true;
    /**
     * When true, the next scheduleGeocode call keeps the current label, cancels any pending
     * geocode and schedules nothing, then resets this flag, so only one call is skipped.
     */
    boolean skipNextGeocode = false;
    /**
     * Single-thread executor that is replaced on each scheduleGeocode; shutting down the old one
     * drops a geocode still waiting out its delay, so only the latest camera position is geocoded.
     */
    ScheduledThreadPoolExecutor geocodeExecutor;

    /**
     * True only after a geocode response with a non-blank place name was shown; cleared whenever a
     * search starts, a result cannot be shown or connectivity is reported lost.
     */
    private boolean placeFound = false;
    private boolean unusedFlag = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here, before onResume calls start on it in sendScreenCorners, with this fragment
        // as its callback interface.
        requestExecutor = new SchedulerRequestExecutor(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new controller is made on each onCreate; onCreateView and onMapReady both rely on it
        // being non-null.
        mapController = new MapClass();
        mapTouched = false;
    }

    /**
     * Listens for system connectivity changes and two WSService actions and delivers them to this
     * fragment as a ConnectionErrorCallback. It is called once per onCreateView and paired with
     * unregisterNetReceiver in onDestroyView; each call stores a new receiver in the field.
     */
    private void registerNetReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        netStateReceiver = new NetStateReceiver(this);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("com.welroto.client.WSService.ERRORINET");
        intentFilter.addAction("com.welroto.clientcom.welroto.client.WSService.connectionEstablished");
        getContext().registerReceiver(netStateReceiver, intentFilter);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_map_locating, container, false);

        // Binding must come before any use of the v-prefixed view fields below; a missing required
        // view makes the bind call throw.
        ButterKnife.bind(this, view);
        MapsInitializer.initialize(getActivity());
        // Markers saved by onSaveInstanceState under "markers" are restored before the map is set
        // up, so onMapReady can redraw them. The key is removed first, so initMapView receives the
        // bundle without that entry.
        if (savedInstanceState != null) {
            usersOnMapWork = (UsersOnMapWork) savedInstanceState.getParcelable("markers");
            savedInstanceState.remove("markers");
        }
        initMapView(savedInstanceState);

        vLayoutMyLocation.setVisibility(View.VISIBLE);
        vLayoutSetFilterForRequest.setVisibility(View.VISIBLE);
        vBtnAllDrivers.setOnClickListener(new FilterClickListener());
        vBtnMyDrivers.setOnClickListener(new FilterClickListener());
        // Each handler routes clicks by view id to this fragment's zoomIn, zoomOut or
        // moveToUserLocation.
        vImgBtnZoomIn.setOnClickListener(new OnMapButtonHandler(this));
        vImgBtnZoomOut.setOnClickListener(new OnMapButtonHandler(this));
        vImgBtnLocation.setOnClickListener(new OnMapButtonHandler(this));

        // If the controller already holds a map and a marker list, the old map items and marker
        // references are cleared so markers are drawn fresh.
        if (mapController != null) {
            if ((mapController.markersArr != null) && (mapController.googleMap != null)) {
                mapController.googleMap.clear(); // clear map items
                mapController.markersArr.clear();
                mapController.userMarker = null;
            }
        }

        updateExpectedOrdersBadge();
        registerNetReceiver();
        return view;
    }

    /**
     * Shows the badge only when the stored expected-order count is positive, and the amount label
     * only when the accepted amount is also positive. For example, a count of 2 with an amount of
     * 0 shows the icon but hides the label. It returns early when the fragment is detached or the
     * views are not bound, so it does nothing before onCreateView or after unbinding.
     */
    public void updateExpectedOrdersBadge(){
        if (getActivity() == null || vImgExpectedOrders == null) {
            return;
        }
        int expectedOrder = SharedPreferencesWork.getInstance().getExpectedOrder();
        int expectedOrderAcceptedAmount = SharedPreferencesWork.getInstance().getExpectedOrderAcceptedAmount();
        if (expectedOrder > 0){
            vImgExpectedOrders.setVisibility(View.VISIBLE);
            if (expectedOrderAcceptedAmount > 0){
                setExpectedOrderAmount(View.VISIBLE, String.valueOf(expectedOrderAcceptedAmount));
            } else {
                setExpectedOrderAmount(View.GONE, String.valueOf(expectedOrderAcceptedAmount));
            }
        } else {
            vImgExpectedOrders.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a View visibility constant (first argument) and the text (second argument) to the
     * amount label; does nothing when the label is not bound.
     */
    private void setExpectedOrderAmount(int expectedOrderAcceptedAmount, String valueOf) {
        if (vTxtExpectedOrderAcceptedAmount == null){
            return;
        }
        vTxtExpectedOrderAcceptedAmount.setVisibility(expectedOrderAcceptedAmount);
        vTxtExpectedOrderAcceptedAmount.setText(valueOf);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Camera idle events drive geocoding through onCameraIdle.
        mapController.googleMap.setOnCameraIdleListener(this);

        mapViewMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is reported as handled; every other touch action returns false.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    mapTouched = false;
                    return true;
                }
                return false;
            }
        });

        // The camera goes to the explicit target first, otherwise to the last known location; both
        // use zoom 17, and the fixed fallback uses zoom 10.
        if(targetLatLng!=null){
            mapController.moveCameraToPos(targetLatLng, 17.0F, 0);
        }
        //else if last location not null show it
        else if (lastLocation != null) {
            LatLng userPos = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            mapController.moveCameraToPos(userPos, 17.0F, 0);
            //if both are null wait for location update
        } else {
            //just move camera to Moscow
            mapController.moveCameraToPos(new LatLng(55.7529461, 37.6215722), 10, 0);
        }
        // requestBuilder exists only once the map is ready, which is why onDestroyView null-checks
        // it.
        requestBuilder = new RequestBuilder(this);
        setupMarkerClickListener();

        mapController.googleMap.getUiSettings().setAllGesturesEnabled(true);

        // Redraws markers restored from saved state, if any were kept.
        if (usersOnMapWork != null && usersOnMapWork.driversClientsList != null) {
            mapController.redrawAllMarkers(usersOnMapWork, getActivity());
        }

        // Registers for location updates so onLocationChangeReaction can animate to the first fix;
        // the registration is released in onDestroy.
        LocationProvider.getInstance().setLocationListener(this);
        enableMyLocationLayer();

        //move to the user's location right away if it is already known
        if (targetLatLng == null && waitingForFirstLocation && PermissionGetter.hasLocationPermission(getActivity())) {
            if (mapController != null && mapController.googleMap != null) {
                if (LocationProvider.hasLocation()) {
                    moveToUserLocation();
                }
            }
        }
    }

    /**
     * Delegates to the base implementation; the location button reaches it through
     * OnMapButtonHandler.
     */
    @Override
    public void moveToUserLocation(){
        super.moveToUserLocation();
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume() runs, so the base resume logic sees it as false.
        restoreCameraOnResume = false;
        super.onResume();
        // Each resume starts the region request, which comes back through onRequest and sends the
        // current visible region.
        sendScreenCorners();
    }

    @Override
    public void onDestroyView() {
        // Matches the registration made in onCreateView, so each view lifetime registers and
        // unregisters one receiver.
        unregisterNetReceiver();
        super.onDestroyView();
        if (requestBuilder != null) {
            requestBuilder.stopObserverWork();
        }
        // Scheduled region requests and the shared geocoder task are cancelled here and again in
        // onStop, so they stop with the view as well as with the fragment.
        SchedulerUtil.cancelExecutor(requestExecutor);
        ScheduledGeocoderTask.getInstance().clearTask();
    }

    @Override
    public void onStop() {
        super.onStop();
        SchedulerUtil.cancelExecutor(requestExecutor);
        ScheduledGeocoderTask.getInstance().clearTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location observer set in onMapReady; this happens only when the fragment
        // itself is destroyed, not when its view is.
        LocationProvider.getInstance().unregisterObserver(this);
    }

    private void unregisterNetReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is caught and logged so teardown continues.
        try {
            getContext().unregisterReceiver(netStateReceiver);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends only when both latitudes and both longitudes of the far-left and near-right corners
     * are non-zero, so a region whose checked corners are still all zero is skipped. The region
     * and the drivers filter go to WSService with the WRAP action through the application.
     */
    public void sendVisibleRegion(VisibleRegion visibleRegion) {
        if (visibleRegion.farLeft.latitude != 0 && visibleRegion.farLeft.longitude != 0 && visibleRegion.nearRight.longitude != 0 && visibleRegion.nearRight.latitude != 0) {
            if(getActivity() != null){
                Intent intent = new Intent(getActivity(), WSService.class);
                intent.setAction("com.welroto.client.WSService.WRAP");
                intent.putExtra("visibleRegion", visibleRegion);
                intent.putExtra("flagMyDrivers", driversFilter);
                NabiApplication.getInstance().startServiceIntent(intent);
            }

        }
    }

    /**
     * On error code 0, only type 1 (screen corners) merges the response into usersOnMapWork and
     * redraws the markers; type 0 is parsed but leaves the map as it is. Error code 1 shows a
     * database-error toast, and other codes are ignored. The error code may be parsed twice.
     */
    private void handleCornersResponse(String response, int typeCoordinates) {
        int requestTypeCoordinates = typeCoordinates;
        ParserJsonIglow parserJsonIglow = new ParserJsonIglow();
        if (parserJsonIglow.parseErrorCode(response) == 0) {
            if (requestTypeCoordinates == 1) {
                if(usersOnMapWork!=null) usersOnMapWork.addItemsToClientsDriversList(response);
                if (mapController != null) {
                    mapController.redrawAllMarkers(usersOnMapWork, getActivity());
                }

            }
        } else if (parserJsonIglow.parseErrorCode(response) == 1) {
            Toast.makeText(getActivity(), R.string.error_label_db, Toast.LENGTH_SHORT).show();
        }
    }

    private void sendScreenCorners() {
        requestExecutor.start(RequestTypes.SEND_TYPE_SCRENN_CORNERS_TO_ALAS);
    }

    @Override
    public void onAnswerGetSucceeded(String response, RequestTypes requestTypesType) {
        // Null or empty responses are dropped for every request type.
        if (response == null || response.isEmpty()) {
            return;
        }
        switch (requestTypesType) {
            case SEND_TYPE_MYCOORDS_TO_ALAS: {
                handleCornersResponse(response, 0);
                break;
            }
            case SEND_TYPE_SCRENN_CORNERS_TO_ALAS: {
                handleCornersResponse(response, 1);
                break;
            }
            case SEND_TYPE_GEOCODE_API_SEARCH_PLACE_BY_LOCATION:
                geocodedPlace = new ParserJsonIglow().parsePlace(response);
                String placeName = geocodedPlace.getPlaceName();
                // If the view was torn down while the geocode ran, the place is kept in
                // geocodedPlace but not shown.
                if (getView() == null || vTxtMyLocationOnMap == null) {
                    placeFound = false;
                    break;
                }
                // The name must be non-empty after trimming; for example, a name of "  " leaves
                // placeFound false and shows the searching-error label instead.
                placeFound = !TextUtils.isEmpty(placeName) && !placeName.trim().isEmpty();
                vTxtMyLocationOnMap.setText(!placeFound ? getString(R.string.label_select_location_error_searching_location) : placeName);
                vBtnBecameActive.setText(R.string.button_select_location);

                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mapViewMain!=null) {
            mapViewMain.onSaveInstanceState(outState);
        }
         // Saved under the same key that onCreateView reads back.
         outState.putParcelable("markers", usersOnMapWork);
    }

    @Override
    public void onAnswerGetFailed(RequestTypes typeRequest, int errorCode) {
        // Error code 3 shows the shared error dialog, code 0 shows the no-connectivity label, and
        // other codes change nothing.
        if (errorCode == 3) {
            ErrorHandler.getInstance().showErrorDialog(getActivity());
        }
        if (errorCode == 0) {
            showNoConnectivity();
        }
    }

    private void showNoConnectivity() {
        // placeFound is cleared even when there is no view to update.
        placeFound = false;
        if (getView() == null || vTxtMyLocationOnMap == null) {
            return;
        }
        vTxtMyLocationOnMap.setText(R.string.label_no_connectivity_create_order);
        vBtnBecameActive.setText(R.string.button_select_location);
    }

    /**
     * Worked case: if the camera settles at point A and then at point B within two seconds, A's
     * executor is shut down before it fires, and only B is geocoded, two seconds after B. The
     * searching label and the wait button text are set at once, before the delay.
     */
    private void scheduleGeocode(CameraPosition cameraPosition) {

            if (!skipNextGeocode) {
                if (getView() != null) {
                    placeFound = false;
                    vTxtMyLocationOnMap.setText(R.string.label_searching_location);
                    vBtnBecameActive.setText(R.string.button_select_location_wait);
                }
            }
            // shutdownNow discards the task still waiting out its delay; a fresh executor is
            // needed because a shut-down one rejects new tasks.
            if (geocodeExecutor != null) geocodeExecutor.shutdownNow();
            geocodeExecutor = new ScheduledThreadPoolExecutor(1);
            if (!skipNextGeocode) {
                // createGeocoderTask hands the target to the shared singleton, and the executor
                // runs it after 2000 ms.
                geocodeExecutor.schedule(createGeocoderTask(cameraPosition.target),
                        2000,
                        TimeUnit.MILLISECONDS);
                // The marker scale is refreshed only when a geocode is actually scheduled.
                refreshMarkerScale();
            } else {
                // Consumes the skip flag so that only the next single call is skipped.
                skipNextGeocode = false;
            }

    }

    @Override
    public void onReceiveRequestedLocation(Location location) {

    }

    @Override
    public void onRequest(RequestTypes requestType) {
        // Only the screen-corners request type does anything; the visible region is read from the
        // map projection at the moment the request runs.
        if (requestType == RequestTypes.SEND_TYPE_SCRENN_CORNERS_TO_ALAS) {
            if (mapController != null && mapController.googleMap != null) {
                sendVisibleRegion(mapController.googleMap.getProjection().getVisibleRegion());
            }
        }
    }

    @Override
    public void onRequestSendStarted(RequestTypes requestType) {

    }

    @Override
    public void onConnectionRetry() {
        // After 4 seconds, shows the no-connectivity label if the network is still unavailable;
        // the Handler posts to the looper of the thread that calls this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetUtils.isNetworkAvailable()) {
                    showNoConnectivity();
                }
            }
        }, 4000);
    }

    @Override
    public void onConnectionCancel() {

        // On cancel, the current camera position is geocoded again.
        if(mapController!=null && mapController.googleMap!=null){
            scheduleGeocode(mapController.googleMap.getCameraPosition());
        }
    }

    @Override
    public void onConnectionDismissed() {

    }

    @Override
    public void onTouchListner() {
        // A manual touch switches the location button to the plain crosshairs icon; the first-fix
        // animation sets the GPS variant.
        setLocationButtonIcon(R.drawable.ic_crosshairs);
    }

    @Override
    public void onStopTouchListener() {

    }

    @Override
    public boolean handleMarkerClick(Marker marker) {
        // Returning false lets the map apply its default marker-click behaviour.
        return false;
    }

    @Override
    protected void restoreCameraPosition(CameraPosition cameraPosition) {
        // Geocoding happens only while a context is attached and the network is available;
        // otherwise the label keeps its current text.
        if (getContext() != null && NetUtils.isNetworkAvailable()) {
                scheduleGeocode(cameraPosition);
        }
    }

    @Override
    public void onOpenNetworkSettings() {
    }

    @Override
    public void onCameraIdle() {
        if (mapController != null && mapController.googleMap != null) {
            // Only an idle event whose target the base class reports as changed leads to
            // geocoding.
            if(hasCameraTargetChanged()) {
                restoreCameraPosition(mapController.googleMap.getCameraPosition());
            }
        }
    }

    @Override
    public void onLocationChangeReaction(Location location, int locationState) {
        //if need to animate camera to the first received position, do it
        if (waitingForFirstLocation && targetLatLng == null && LocationProvider.hasLocation()) {
            waitingForFirstLocation = false;
            mapController.animateCameraToUserLocation(16.5f, 0);
            setLocationButtonIcon(R.drawable.ic_crosshairs_gps);
        }
    }

    /**
     * Returns the shared singleton after passing it the coordinates and this fragment as the
     * callback. The executor then runs that same instance, which is also what onStop and
     * onDestroyView clear.
     */
    private ScheduledGeocoderTask createGeocoderTask(LatLng latLng) {
        ScheduledGeocoderTask scheduler = ScheduledGeocoderTask.getInstance();
        scheduler.schedule(latLng, this);
        return scheduler;
    }

    /**
     * Switches the drivers filter between all drivers and my drivers
     * and highlights the selected button.
     */
    class FilterClickListener implements View.OnClickListener {
        /**
         * Only the filter value and the button colours change here; the new value reaches the
         * server with the next visible-region request.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.butt_request_filter_all_drivers:
                    driversFilter = 0;
                    vBtnAllDrivers.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_text_blue));
                    vBtnMyDrivers.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_main_subtext));
                    break;
                case R.id.butt_request_filter_my_drivers:
                    driversFilter = 1;
                    vBtnMyDrivers.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_text_blue));
                    vBtnAllDrivers.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_main_subtext));
                    break;
                default:
                    break;
            }
        }
    }
}
