/*
 * Keeps the customer's current order in one shared instance: the active request, the chosen
 * driver's response, the selected location, a response list, a chosen preorder pairing and a map
 * from requests to their response containers. Callers get it through getInstance, fill it with the
 * init, set and restore methods, and read the order stage from status strings on the selected
 * response's creator. clearOrder resets the location, response, request, response list and
 * no-responses flag, but leaves orderActualInfo and selectedPreorder as they are.
 */
package com.welroto.model.entity;

import android.graphics.Bitmap;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.model.container.ResponsesContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActiveOrder {
    //make singleton
    private static ActiveOrder instance;
    /**
     * Maps each request to its container of responses; only getRequestResponsePairListByDriverId
     * and isDriverReadyToGo search it, and both treat null and empty alike.
     */
    private Map<RequestEntity, ResponsesContainer> orderActualInfo;
    private RequestEntity activeRequestIglow;
    private ResponseEntity selectedDriverResponse;
    private Location selectedLocation;
    private ResponsesContainer listOfResponses;
    private EntryRequestResponse selectedPreorder;
    private boolean isOrderNoResponses;
    boolean closeRequst=false;


    private ActiveOrder() {
    }

    public boolean isOrderNoResponses() {
        return isOrderNoResponses;
    }

    public void setOrderNoResponses(boolean orderNoResponses) {
        isOrderNoResponses = orderNoResponses;
    }

    public static ActiveOrder getInstance() {
        if (instance == null) {
            instance = new ActiveOrder();
        }
        return instance;
    }

    public void initActiveRequest(RequestEntity activeRequestIglow) {
        this.activeRequestIglow = activeRequestIglow;
    }

    public void initSelectedLocation(Location selectedLocation) {
        this.selectedLocation = selectedLocation;
    }

    /**
     * Changes the stored Location in place rather than replacing it, so any reference already
     * returned by getSelectedLocation sees the new coordinates; a Location with provider
     * "selectedLocation" is created only when none is stored.
     */
    public void initSelectedLocation(LatLng selectedLocation) {
        if (null == this.selectedLocation) {
            this.selectedLocation = new Location("selectedLocation");
        }
        this.selectedLocation.setLatitude(selectedLocation.latitude);
        this.selectedLocation.setLongitude(selectedLocation.longitude);
    }

    /**
     * Sets the three fields together; the response list, preorder and no-responses flag are not
     * touched.
     */
    public void restoreState(RequestEntity activeRequestIglow, ResponseEntity selectedDriverResponse, Location selectedLocation) {
        this.activeRequestIglow = activeRequestIglow;
        this.selectedDriverResponse = selectedDriverResponse;
        this.selectedLocation = selectedLocation;
    }

    /**
     * True only when a request exists and it reports a source time.
     */
    public boolean isOrderExpected() {
        return activeRequestIglow != null && activeRequestIglow.hasSourceTime();
    }

    /**
     * Returns 0 when no request is active.
     */
    public long getRequestId() {
        return activeRequestIglow != null ? activeRequestIglow.getRequestId() : 0;
    }

    public RequestEntity getActiveRequest() {
        return activeRequestIglow;
    }

    public LatLng getSelectedCoordinates() {
        // A missing location or either coordinate exactly 0 gives null: latitude 0.0 with
        // longitude 30.5 returns null, while 50.4 with 30.5 returns a new LatLng.
        if (selectedLocation == null || (selectedLocation != null && (selectedLocation.getLongitude() == 0 || selectedLocation.getLatitude() == 0))) {
            return null;
        } else {
            return new LatLng(selectedLocation.getLatitude(), selectedLocation.getLongitude());
        }
    }

    public Location getSelectedLocation() {
        return selectedLocation;
    }

    public void clearActiveRequest() {
        activeRequestIglow = null;
    }

    public void clearSelectedLocation() {
        selectedLocation = null;
    }

    public void clearSelectedResponse() {
        selectedDriverResponse = null;
    }

    public void clearOrder() {
        clearSelectedLocation();
        clearSelectedResponse();
        clearActiveRequest();
        clearListOfResponses();
        setOrderNoResponses(false);
    }

    /**
     * Goes through the LatLng overload, so an existing Location object is updated in place;
     * nothing changes unless the request has origin coordinates.
     */
    public void updateSelectedLocationFromOrder() {
        if (activeRequestIglow != null && activeRequestIglow.hasOriginCoord()) {
            initSelectedLocation(getActiveRequest().getOriginPlace().getPlaceCoordinates());
        }
    }

    /**
     * Precondition: a response must be selected, since it is dereferenced without a check.
     */
    public long getSelectedDriverId() {
        return selectedDriverResponse.getResponseCreator().getId();
    }

    public ResponseEntity getSelectedDriverResponse() {
        return selectedDriverResponse;
    }

    public void setSelectedResponse(ResponseEntity selectedResponse) {
        selectedDriverResponse = selectedResponse;
    }

    /**
     * With no response selected, the new one is stored as is; otherwise it takes over the old
     * response's avatar and favourite flag before it replaces the old one.
     */
    public void updateSelectedResponse(ResponseEntity selectedResponse) {
        if (selectedDriverResponse == null)
            selectedDriverResponse = selectedResponse;
        else
            updateSelectedResponse(selectedResponse, selectedDriverResponse.getDriverAvatar(), selectedDriverResponse.getResponseCreator().isInFavourite());
    }

    /**
     * Changes the passed response object itself, setting its avatar and its creator's favourite
     * flag.
     */
    public void updateSelectedResponse(ResponseEntity selectedResponse, Bitmap bitmap, boolean inFavourite) {
        selectedDriverResponse = selectedResponse;
        selectedDriverResponse.setDriverAvatar(bitmap);
        selectedDriverResponse.getResponseCreator().setInFavourite(inFavourite);
    }

    /**
     * The stage counts as exclusive when the selected creator's status is "exclusive" or
     * "arrived".
     */
    public boolean isStageExclusiveDriverWasSelected() {
        return selectedDriverResponse != null && (selectedDriverResponse.getResponseCreator().getOrderStatus().equals("exclusive") || selectedDriverResponse.getResponseCreator().getOrderStatus().equals("arrived"));
    }

    public boolean isStageOnBoard() {
        return selectedDriverResponse != null && selectedDriverResponse.getResponseCreator().getOrderStatus().equals("onboard");
    }

    /**
     * With a response already selected, only creator, duration and distance string are copied
     * over, so other fields such as the avatar are kept; otherwise the incoming object becomes the
     * selection.
     */
    public void updateResponseDriverInfo(ResponseEntity responseWithDriverInfo) {
        if (selectedDriverResponse != null) {
            selectedDriverResponse.setResponseCreator(responseWithDriverInfo.getResponseCreator());
            selectedDriverResponse.setDurationForCustomer(responseWithDriverInfo.getDurationForCustomer());
            selectedDriverResponse.setDistanceForCustomerStr(responseWithDriverInfo.getDistanceForCustomerStr());
        } else {
            selectedDriverResponse = responseWithDriverInfo;
        }
    }

    public boolean hasActiveOrder() {
        return activeRequestIglow != null;
    }

    public ResponsesContainer getListOfResponses() {
        return listOfResponses;
    }

    public void setListOfResponses(ResponsesContainer listOfResponses) {
        this.listOfResponses = listOfResponses;
    }

    public void clearListOfResponses() {
        listOfResponses = null;
    }

    public long getOrderCreatorId() {
        if (hasActiveOrder())
            return activeRequestIglow.getCreatorId();
        else return 0;
    }

    /**
     * Needs an active order and a selected response whose creator id equals exclusiveId.
     */
    public boolean isThisDriverExclusive(long exclusiveId) {
        return hasActiveOrder() && (selectedDriverResponse != null && selectedDriverResponse.getResponseCreator().getId() == exclusiveId);
    }

    /**
     * For each request with no response selected yet, adds at most one pair, the first response
     * from creatorId, because of the break. Returns null when the map is null or empty, but an
     * empty list when no response matches; e.g. two open requests with that driver only under one
     * give a one-entry list.
     */
    public List<EntryRequestResponse> getRequestResponsePairListByDriverId(long creatorId) {
        if (orderActualInfo != null && !orderActualInfo.isEmpty()) {
            List<EntryRequestResponse> requestResponses = new ArrayList<>();
            for (RequestEntity requestEntity : orderActualInfo.keySet()) {
                if (requestEntity.responseIsNotSelected()) {
                    List<ResponseEntity> bidResponses = orderActualInfo.get(requestEntity).getResponses();
                    for (ResponseEntity bidResponse : bidResponses) {
                        if (bidResponse.getResponseCreator().id == creatorId) {
                            requestResponses.add(new EntryRequestResponse(requestEntity, bidResponse));
                            break;
                        }
                    }
                }
            }
            return requestResponses;
        } else {
            return null;
        }
    }

    public void setSelectedPreorderResponse(EntryRequestResponse entry) {
        selectedPreorder = entry;
    }

    public EntryRequestResponse getSelectedPreorderResponse() {
        return selectedPreorder;
    }

    public void clearSelectedPreorderResponse() {
        selectedPreorder = null;
    }

    /**
     * Returns true at the first response from creatorId under any request that is neither
     * exclusive nor arrived; false otherwise, including for a null or empty map.
     */
    public boolean isDriverReadyToGo(long creatorId) {
        if (orderActualInfo != null && !orderActualInfo.isEmpty()) {
            for (RequestEntity requestEntity : orderActualInfo.keySet()) {
                if (!requestEntity.isExclusive() && !requestEntity.isArrived()) {
                    List<ResponseEntity> bidResponses = orderActualInfo.get(requestEntity).getResponses();
                    for (ResponseEntity bidResponse : bidResponses) {
                        if (bidResponse.getResponseCreator().id == creatorId) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public Map<RequestEntity, ResponsesContainer> getOrderActualInfo() {
        return orderActualInfo;
    }

    public void setOrderActualInfo(Map<RequestEntity, ResponsesContainer> orderActualInfo) {
        this.orderActualInfo = orderActualInfo;
    }

    /**
     * Mutable request-and-response pair built by getRequestResponsePairListByDriverId and kept as
     * the selected preorder; setKey lets the request be replaced too.
     */
    public static class EntryRequestResponse implements Map.Entry<RequestEntity, ResponseEntity> {

        private RequestEntity request;
        private ResponseEntity response;

        public EntryRequestResponse(RequestEntity request, ResponseEntity response) {
            this.request = request;
            this.response = response;
        }

        public void setKey(RequestEntity request) {
            this.request = request;
        }

        @Override
        public RequestEntity getKey() {
            return request;
        }

        @Override
        public ResponseEntity getValue() {
            return response;
        }

        @Override
        public ResponseEntity setValue(ResponseEntity object) {
            this.response = object;
            return this.response;
        }
    }
}
