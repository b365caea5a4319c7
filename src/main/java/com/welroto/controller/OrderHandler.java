/*
 * Turns order JSON from the server into calls on a NavigationInterface listener and keeps the
 * shared ActiveOrder singleton in step. requestCheck and requestResponseList send intents for
 * WSService through the application. The three handle methods parse a request payload, a responses
 * payload or a single response payload with ParserJsonIglow, update ActiveOrder, and pick one
 * listener callback. lastRequestId is compared with the incoming request id, so each callback
 * learns whether the order is new (isNew), and is then overwritten. The listener can be removed
 * with clearNavigation, and some paths call it without a null check.
 */
package com.welroto.controller;

import android.content.Context;
import android.content.Intent;

import com.welroto.NabiApplication;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.controller.service.WSService;
import com.welroto.model.container.ResponsesContainer;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.entity.RequestEntity;
import com.welroto.model.entity.ResponseCabsEntity;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.util.PrinterLog;

public class OrderHandler {
    private NavigationInterface navigation;

    ActiveOrder activeOrder = ActiveOrder.getInstance();

    /**
     * Id of the request that the last callback was tied to. The constructor seeds it and
     * getLastRequestId reads it back.
     */
    private long lastRequestId;

    public OrderHandler(long lastRequestId) {
        this.lastRequestId = lastRequestId;
    }

    public void setNavigation(NavigationInterface navigation) {
        this.navigation = navigation;
    }

    public void clearNavigation() {
        this.navigation = null;
    }

    public void requestCheck(Context context) {
        Intent msgIntent = new Intent(context, WSService.class);
        // Only the action string is sent, with no extras.
        msgIntent.setAction("com.welroto.client.ORDER.checkRequest");
        NabiApplication.getInstance().sendToService(msgIntent);
    }

    public void requestResponseList(Context context) {
        Intent msgIntent = new Intent(context, WSService.class);
        msgIntent.setAction("com.welroto.client.ORDER.responseList.get");

        // The requestId extra is added only when an order is active. Otherwise the intent goes out
        // without it.
        if (ActiveOrder.getInstance().hasActiveOrder()) {
            msgIntent.putExtra("requestId", ActiveOrder.getInstance().getRequestId());
        }

        NabiApplication.getInstance().sendToService(msgIntent);
    }

    /**
     * Handle the request json received from server.
     *
     * @param json the json representing the entire payload coming in.
     */
    public void handleRequestJson(String json) {
        boolean isNew = false;

        PrinterLog.logWithTagDebug("COMMAND", json);

        ParserJsonIglow parser = new ParserJsonIglow();
        RequestEntity requestEntity = parser.parseRequestEntity(json);

        // Request cannot be null.
        if (requestEntity == null) {
            // A payload that yields no request means the order is over, so local order state is
            // cleared before the listener is told.
            if (ActiveOrder.getInstance().hasActiveOrder()) {
                ActiveOrder.getInstance().clearOrder();
            }

            if (navigation != null) {
                navigation.onOrderEnded();
            }
            return;
        }

        // Cannot have active order without started ride-time.
        if (!requestEntity.isRideTimeStarted()) {
            if (ActiveOrder.getInstance().hasActiveOrder()) {
                ActiveOrder.getInstance().clearOrder();
            }

            // Unlike the null-request branch above, this calls the listener without a check, so
            // one must be set whenever a request arrives without a started ride time.
            navigation.onOrderEnded();
            return;
        }

        // The request is stored as the active one only after both checks above pass.
        ActiveOrder.getInstance().initActiveRequest(requestEntity);
        ActiveOrder.getInstance().updateSelectedLocationFromOrder();

        // A payload with an active response is dispatched by its creator's order status. A request
        // still "active" but without one goes through notifyOrderState. Any other status is
        // reported as invalid, which also needs a listener to be set.
        if (parser.hasActiveResponseFlag(json)) {
            ResponseEntity responseEntity = parser.parseActiveResponse(json);

            // This is a new order if active request id doesn't match lastRequestId.
            if (requestEntity.getRequestId() != lastRequestId) {
                isNew = true;
            }

            // Example: the constructor seeded 0 and request 42 arrives, so isNew is true and 42 is
            // stored. A second payload for 42 then gives isNew false.
            lastRequestId = requestEntity.getRequestId();
            dispatchOrderStatus(responseEntity, json, isNew);
        } else if ("active".equals(requestEntity.getRequestStatus())) {
            notifyOrderState(); // still searching: no driver chosen yet
        } else {
            navigation.onInvalidOrder();
        }
    }

    /**
     * Handle the responses json received from server.
     *
     * @param json the json representing the entire payload coming in.
     */
    public void handleResponsesJson(String json) {
        ParserJsonIglow parser = new ParserJsonIglow();

        // This local shadows the field of the same name.
        ActiveOrder activeOrder = ActiveOrder.getInstance();

        // This is a new order if active request id doesn't match lastRequestId.
        boolean isNew = (activeOrder.getRequestId() != lastRequestId);
        // isNew is worked out before parsing, so every branch below uses the same value.
        // lastRequestId is overwritten even if no callback fires.
        lastRequestId = activeOrder.getRequestId();

        ResponsesContainer container = parser.parseResponses(json);

        // Checking first the presence of a cab in case of an Exclusive.
        if (container.hasExclusiveCab()) {
            ResponseCabsEntity responseCabsEntity = container.getExclusiveCab();

            if (responseCabsEntity != null) {
                if (navigation != null) {
                    navigation.onCabsList(responseCabsEntity, isNew);
                    // The early return happens only when a listener exists. With an exclusive cab
                    // but no listener, control falls through to the response checks below.
                    return;
                }
            }
        }

        // If there is any driver response, notify the view. Otherwise, notify the current status.
        if (parser.hasAnyResponse(json)
                && activeOrder.hasActiveOrder()
                && activeOrder.getActiveRequest().isRideTimeStarted()
                && navigation != null) {
            // An exclusive response takes priority over the list. If there is neither an exclusive
            // response nor a ready response, nothing is called, because the else below belongs to
            // the outer condition.
            ResponseEntity exclusiveResponse = container.getExclusiveResponse();

            if (exclusiveResponse != null) {
                navigation.onDriverResponse(
                        activeOrder.getActiveRequest(),
                        exclusiveResponse,
                        isNew);
            } else if (parser.hasReadyResponse(json)) {
                // The status is set and the container stored before the listener is called, so the
                // listener sees the updated ActiveOrder.
                activeOrder.getActiveRequest().setRequestStatus("hasResponses");
                activeOrder.setListOfResponses(container);

                navigation.onResponsesList(activeOrder.getActiveRequest(), container, isNew);
            }
        } else {
            // This is reached when any of the four conditions fails, including when no listener is
            // set, in which case notifyOrderState returns at once.
            notifyOrderState();
        }
    }

    /**
     * Handles the response json coming from the server.
     */
    public void handleResponseJson(String json) {
        // Single-response payloads are ignored completely while no order is active.
        if (!ActiveOrder.getInstance().hasActiveOrder()) {
            return;
        }

        ParserJsonIglow parser = new ParserJsonIglow();
        ResponseEntity responseEntity = parser.parseOrderResponse(json);

        // A parsed response goes straight to dispatch by order status. The else path handles
        // payloads that hold no single response.
        if (responseEntity != null) {
            boolean isNew = false;

            // This is a new order if active request id doesn't match lastRequestId.
            if (responseEntity.getIdRequest() != lastRequestId) {
                isNew = true;
            }

            lastRequestId = responseEntity.getIdRequest();

            dispatchOrderStatus(responseEntity, json, isNew);
        } else {
            ActiveOrder.getInstance().updateSelectedLocationFromOrder();

            // Case when there are no responses.
            if (!parser.hasResponseObject(json)) {
                // With no response object at all, the order is reported as cleared and nothing
                // else is parsed.
                if (navigation != null) {
                    navigation.onOrderCleared();
                }
                return;
            }

            ResponsesContainer container = parser.parseResponses(json);

            // Here isNew is taken from the cab's own request id. If no listener is set,
            // lastRequestId stays unchanged and nothing is called.
            if (container.hasExclusiveCab()) {
                ResponseCabsEntity responseCabsEntity = container.getExclusiveCab();

                if (responseCabsEntity != null) {
                    if (navigation != null) {
                        boolean isNew = false;

                        // This is a new order if active request id doesn't match lastRequestId.
                        if (responseCabsEntity.getIdRequest() != lastRequestId) {
                            isNew = true;
                        }

                        lastRequestId = responseCabsEntity.getIdRequest();

                        navigation.onCabsList(responseCabsEntity, isNew);
                    }
                }
            } else if (parser.hasAnyResponse(json)) {
                boolean isNew = false;

                // This is a new order if active request id doesn't match lastRequestId.
                if (ActiveOrder.getInstance().getRequestId() != lastRequestId) {
                    isNew = true;
                }

                lastRequestId = ActiveOrder.getInstance().getRequestId();

                // Responses container
                ActiveOrder.getInstance().getActiveRequest().setRequestStatus("hasResponses");
                // A listener must be set here, because this branch calls it without a check.
                ActiveOrder.getInstance().setListOfResponses(container);

                navigation.onResponsesList(ActiveOrder.getInstance().getActiveRequest(), container, isNew);
            } else {
                // This runs before the status is reset to "active" and the selection cleared, so
                // its checks see the request as it was before.
                notifyStageExclusive();

                ActiveOrder.getInstance().getActiveRequest().setRequestStatus("active");
                ActiveOrder.getInstance().clearSelectedResponse();

                boolean isNew = false;

                // This is a new order if active request id doesn't match lastRequestId.
                if (ActiveOrder.getInstance().getRequestId() != lastRequestId) {
                    isNew = true;
                }

                lastRequestId = ActiveOrder.getInstance().getRequestId();

                // This call is also made without a listener check.
                navigation.onActiveOrder(isNew);
            }
        }
    }

    /**
     * Get the most recent requestId cached by the order handler.
     *
     * @return most recent requestId.
     */
    public long getLastRequestId() {
        return lastRequestId;
    }

    /**
     * Determine the current state of the order
     */
    private void notifyOrderState() {
        if (navigation == null) {
            return;
        }

        ActiveOrder activeOrder = ActiveOrder.getInstance();

        // The order counts as ended when nothing is active, the ride time has not started, or the
        // request is neither driver-accepted nor active. Example: an active request whose driver
        // has not accepted still reaches onActiveOrder.
        if (!activeOrder.hasActiveOrder()
                || !activeOrder.getActiveRequest().isRideTimeStarted()
                || (!activeOrder.getActiveRequest().isDriverAccepted()
                && !activeOrder.getActiveRequest().isActive())) {
            navigation.onOrderEnded();
        } else {
            boolean isNew = false;

            // This is a new order if active request id doesn't match lastRequestId.
            if (activeOrder.getRequestId() != lastRequestId) {
                isNew = true;
            }

            lastRequestId = activeOrder.getRequestId();

            navigation.onActiveOrder(isNew);
        }
    }

    private void notifyStageExclusive() {
        // This needs an active request and a listener. It stays silent when neither condition
        // holds.
        if (ActiveOrder.getInstance().getActiveRequest().isActiveRequestWithResponses()
                || ActiveOrder.getInstance().isStageExclusiveDriverWasSelected()) {
            navigation.onStageExclusive();
        }
    }

    private void dispatchOrderStatus(ResponseEntity responseEntity, String json, boolean isNew) {
        // The response is stored as selected for every status, including "done" and unknown
        // values, which do nothing else.
        ActiveOrder.getInstance().setSelectedResponse(responseEntity);

        switch (responseEntity.getResponseCreator().getOrderStatus()) {
            case "arrived":
            // "arrived" and "exclusive" both mark the request "driver_accepted". The listener gets
            // the driver response read back from ActiveOrder rather than the parameter.
            case "exclusive":
                ActiveOrder.getInstance().getActiveRequest().setRequestStatus("driver_accepted");
                if (navigation != null) {
                    navigation.onDriverResponse(
                            ActiveOrder.getInstance().getActiveRequest(),
                            ActiveOrder.getInstance().getSelectedDriverResponse(),
                            isNew);
                }
                break;
            case "onboard":
                // "onboard" passes the parsed response to the listener directly.
                if (navigation != null) {
                    navigation.onResponseSelected(responseEntity, isNew);
                }
                break;
            case "done":
                break;
            default:
                break;
        }
    }

    /**
     * Listener for order screens. Every callback is made from the handle methods and their helpers
     * above.
     */
    public interface NavigationInterface {
        void onOrderCleared();

        void onResponsesList(RequestEntity requestEntity, ResponsesContainer container, boolean isNew);

        void onDriverResponse(RequestEntity requestEntity, ResponseEntity response, boolean isNew);

        void onCabsList(ResponseCabsEntity responseCabsEntity, boolean isNew);

        void onResponseSelected(ResponseEntity responseEntity, boolean isNew);

        void onActiveOrder(boolean isNew);

        void onInvalidOrder();

        void onOrderEnded();

        void onStageExclusive();
    }

}
