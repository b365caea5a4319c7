/*
 * Runs as an unbound, sticky Android service that turns in-app intents into socket requests and
 * turns server results into broadcasts for this app only. onStartCommand reads each intent's
 * action and extras and calls the shared WSPSender, passing this service as the callback. Results
 * return through onAnswerGetSucceeded or onAnswerGetFailed by request type, and server push
 * commands return through onMessageReceived. Scheduled rides stay in sync through a lazily built
 * SchedulerRequestExecutor, whose SEND_TYPE_SHOW_EXPECTED callback reaches onRequest. The answers
 * pass through checkExpectedResponses into updateExpectedList, which rewrites stored requests and
 * stops the scheduler once none remain. Many handlers read or change the ActiveOrder singleton, so
 * its state at callback time decides which follow-up requests go out.
 */
package com.welroto.controller.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.gson.Gson;
import com.welroto.NabiApplication;
import com.welroto.controller.parser.ParserJson;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.entity.OrderEntity;
import com.welroto.model.entity.PlaceEntity;
import com.welroto.model.entity.RequestEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.modules.featureridesobserver.FutureRidesObserverImpl;
import com.welroto.modules.statisctic.EventLoggerImpl;
import com.welroto.modules.utils.converters.Gsons;
import com.welroto.modules.wsp.UpdateRequestPayload;
import com.welroto.modules.wsp.domain.WspMessageDomain;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.netcore.http.SchedulerRequestExecutor;
import com.welroto.netcore.ws.WSPSender;
import com.welroto.persistence.database.RequestProvider;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.PrinterLog;
import com.welroto.util.date.DateConstants;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements both callback interfaces so that the sender and the scheduler can report back to the
 * same instance that issued each request.
 */
public class WSService extends Service implements SchedulerRequestExecutor.SchedulerRequestInterface, WSPSender.RequestWSPInterface {

    /**
     * Shared sender obtained in onCreate. Every outgoing request goes through it, and this service
     * stays registered as its observer until onDestroy.
     */
    WSPSender sender;
    /**
     * Created lazily by startExpectedScheduler and left null until the first start, which is why
     * the stop and destroy paths check for null.
     */
    SchedulerRequestExecutor scheduler;
    /**
     * Static flag, true between onCreate and onDestroy, that other code can read without a
     * reference to the service.
     */
    public static boolean running = false;
    /**
     * Rebuilt from Gsons.createGson each time an updateRequest push arrives; no other method uses
     * it.
     */
    private Gson gson;
    private void requestDriversInRegion(Intent i) {
        // The visible map region arrives as a Parcelable bundle extra. flagMyDrivers defaults to 0
        // when the caller leaves it out.
        VisibleRegion visibleRegion = (VisibleRegion) i.getExtras().getParcelable("visibleRegion");
        int flagMyDrivers = i.getExtras().getInt("flagMyDrivers");
        sender.sendScreenCorners(visibleRegion, flagMyDrivers, this);
    }

    private void sendMyCoords(Intent i) {
        // The location is passed on as received, so a missing extra reaches sendLocation as null.
        Location coords = i.getParcelableExtra("myCoords");
        sender.sendLocation(coords, this);
    }

    private void createNewOrder(Intent i) {
        // Expects the order parameters as an OrderEntity parcelable under the new-order key set by
        // the caller.
        OrderEntity orderEntity = i.getParcelableExtra("com.welroto.newrequest.order.params");
        sender.sendOrderRequest(orderEntity, this);
    }

    private void cancelRequestWithReason(Intent i) {
        // Missing ids and reason codes default to 0, and the receivers array stays null unless the
        // caller supplied it.
        long requestId = i.getLongExtra("requestId", 0);
        int reasonCode = i.getIntExtra("reasonCancelCode", 0);
        long[] idReceiversArray = null;
        if (i.hasExtra("idReceiversArray")) {
            idReceiversArray = i.getLongArrayExtra("idReceiversArray");
        }
        Log.i("CLIENTDECLINE", "receivers length sender " + (idReceiversArray != null ? idReceiversArray.length : "null"));

        // The futureRide extra defaults to false, so callers must set it explicitly for the sender
        // to treat the cancellation as a future ride.
        sender.sendCancelRequest(requestId, reasonCode, idReceiversArray, i.getBooleanExtra("futureRide", false), this);
    }

    private void selectExclusiveDriver(Intent i) {
        long idreceiver = i.getLongExtra("iddriver", 0);
        long requestId = i.getLongExtra("requestId", 0);
        // No hasExtra guard here, unlike the cancel path, so an absent array reaches the sender as
        // null.
        long[] idReceiversArray = i.getLongArrayExtra("idReceiversArray");
        sender.sendSelectExclusiveDriver(idreceiver, requestId, idReceiversArray, this);
    }

    private void selectExclusiveCabs(Intent i) {
        long requestId = i.getLongExtra("requestId", 0);
        long idCabs = i.getLongExtra("idCabs", 0);
        // num defaults to -1, not 0, so that a missing extra can be told apart from a real slot
        // number of 0.
        long num = i.getLongExtra("num", -1);

        // Sends only when both a cab station and a number were supplied. For example, idCabs 5
        // with num 0 is sent, while idCabs 0, or a num left at its -1 default, is silently
        // dropped.
        if (idCabs > 0 && num > -1) {
            sender.sendSelectExclusiveCabs(requestId, idCabs, num);
        }
    }

    private void selectExclusiveExpectedDriver(Intent i) {
        long idreceiver = i.getLongExtra("iddriver", 0);
        long requestId = i.getLongExtra("requestId", 0);
        long[] idReceiversArray = i.getLongArrayExtra("idReceiversArray");
        sender.sendSelectExclusiveDriverExpected(idreceiver, requestId, idReceiversArray, this);
    }

    private void closeRequest(Intent i) {
        long requestId = i.getLongExtra("requestId", 0);
        // Closes the request with the fixed status string "done"; the answer comes back as
        // SEND_TYPE_END_REQUEST.
        sender.sendEndRequest(requestId, "done", this);
    }

    private void onboardFromDriver(Intent i) {
        long requestId = i.getLongExtra("requestId", 0);
        long[] idReceiversArray = i.getLongArrayExtra("idReceiversArray");
        // Sends a status check for the request instead of a confirmation; its answer comes back
        // through onAnswerGetSucceeded.
        sender.sendRequestStatusCheck(requestId, idReceiversArray, this);
    }

    private void startExpectedScheduler() {
        Log.i("REESTAB", "start");
        // Reuses an existing executor so that repeated start actions do not stack several
        // schedulers.
        if (scheduler == null) {
            Log.i("REESTAB", "start is null");
            scheduler = new SchedulerRequestExecutor(this);
        }
        // Starts the executor with the SEND_TYPE_SHOW_EXPECTED type, which onRequest matches to
        // send a show-expected request. The arguments are 2 * 1000 = 2000 and 20 * 1000 = 20000.
        scheduler.startWithDelay(2 * 1000, 20 * 1000, RequestTypes.SEND_TYPE_SHOW_EXPECTED);
    }

    private void stopExpectedScheduler() {
        Log.i("REESTAB", "stooop");
        // Stop is a no-op before the first start. findNearestRequestIndex and updateExpectedList
        // also call this method, so the scheduler can stop from a server answer and not only from
        // an intent.
        if (scheduler != null) {
            Log.i("REESTAB", "stooop not null");
            scheduler.stop();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Registering as observer lets the shared sender deliver answers and push messages to this
        // instance.
        sender = WSPSender.getInstance(this);
        sender.addObserver(this);
        running = true;
    }

    @Override
    public void onDestroy() {
        // Stops the scheduler before destroying it. The sender is a shared instance that outlives
        // the service, so removing the observer keeps it from calling into a destroyed service.
        stopExpectedScheduler();
        if (scheduler != null) {
            scheduler.destroy();
        }
        sender.removeObserver(this);
        running = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent i, int flags, int startId) {

        // A sticky service restarted by the system can receive a null intent, and intents without
        // an action fall through to START_STICKY without doing anything.
        if (i != null && i.getAction() != null) {
            String action = i.getAction();
            switch (action) {
                case "com.welroto.client.WSService.stopService":
                    // Disconnects and stops pending requests before stopSelf. START_NOT_STICKY
                    // tells the system not to recreate the service after this explicit stop.
                    sender.disconnect();
                    sender.stopRequests();
                    stopSelf();
                    return START_NOT_STICKY;
                case "com.welroto.client.WSService.WRAP":
                    requestDriversInRegion(i);
                    break;
                case "com.welroto.client.WSService.Location.Coord":
                    sendMyCoords(i);
                    break;
                case "com.welroto.client.ORDER.createNewOrder":
                    createNewOrder(i);
                    break;
                case "com.welroto.client.ORDER.responseList.get":
                    // Without a requestId extra no list request is sent at all, whereas the
                    // expected-list case below sends with a default id of 0.
                    if (i.hasExtra("requestId")) {
                        sender.sendDriverListRequest(i.getExtras().getLong("requestId"), this);
                    }
                    break;
                case "com.welroto.client.ORDER.responseList.get.expected":
                    sender.sendDriverExpectedListRequest(i.getLongExtra("requestId", 0), this);
                    break;
                case "com.welroto.client.ORDER.responseList.get.requestbyid":
                    // Goes through a new HTTP RequestBuilder instead of the socket sender. This
                    // service is passed to it as the callback context.
                    new RequestBuilder(this).requestCustomerInfo(i.getLongExtra("requestId", 0));
                    break;
                case "com.welroto.client.ORDER.requestDecline.reasons":
                    cancelRequestWithReason(i);
                    break;

                case "com.welroto.client.ORDER.onboard_fromdriver":
                    onboardFromDriver(i);
                    break;
                case "com.welroto.client.ORDER.selectDriver.exclusive":
                    selectExclusiveDriver(i);
                    break;
                case "com.welroto.client.ORDER.selectCabs.exclusive":
                    selectExclusiveCabs(i);
                    break;
                case "com.welroto.client.ORDER.selectDriver.exclusive.expected":
                    selectExclusiveExpectedDriver(i);
                    break;
                case "com.welroto.client.ORDER.closeRequest":
                    closeRequest(i);
                    break;
                case "com.welroto.client.TRACE.history":
                    sender.sendTraceCoord(this);
                    break;
                case "com.welroto.client.FAVORITE.ADD":
                    sender.addToFavourite(i.getLongExtra("iddriver", 0), this);
                    break;
                case "com.welroto.client.FAVORITE.remove":
                    sender.removeFromFavourite(i.getLongExtra("iddriver", 0), this);
                    break;
                case "com.welroto.client.ORDER.expected.start":
                    startExpectedScheduler();
                    break;
                case "com.welroto.client.ORDER.expected.stop":
                    stopExpectedScheduler();
                    break;
                case "com.welroto.client.ORDER.checkRequest":
                    // The true flag is passed the same way as in the push handlers, which send
                    // this same active-request check.
                    sender.checkActiveRequest(true, this);
                    break;
                case "com.welroto.client.ORDER.updateExpected":
                    sender.sendShowExpected(this);
                    break;
                case "com.welroto.client.isBlacklist.add":
                    // Blacklisting needs an explicit driver id; a missing extra sends nothing,
                    // whereas the favourite cases fall back to 0.
                    if (i.hasExtra("iddriver")) {
                        sender.addToBlacklist(i.getLongExtra("iddriver", 0), this);
                    }
                    break;

                case "com.welroto.driver.delete.chat":
                    deleteChat(i);
                    break;
                case "com.welroto.customer.NOTIFY.cmd.updateList":
                    if (i.hasExtra("iddriver")) {
                        sender.sendRequestStateUpdate(i.getLongExtra("iddriver", 0), this);
                    }
                    break;
                case "com.welroto.customer.NOTIFY.cmd.update_orders":
                    sender.sendOrderActualInfo(this);
                    break;
                case "com.welroto.client.ORDER.check.info":
                    if (i.hasExtra("idCustomer") && i.hasExtra("requestId")) {
                        long idCustomer = i.getLongExtra("idCustomer", 0);
                        long requestId = i.getLongExtra("requestId", 0);
                        sender.sendRequestInfo(idCustomer, requestId, this);
                    }
                    break;
                case "getCabstationList":
                    // Cab stations are looked up around the active order's origin, so nothing is
                    // sent without an active order or an origin coordinate.
                    if (ActiveOrder.getInstance().hasActiveOrder()) {
                        LatLng originCoord = ActiveOrder.getInstance().getActiveRequest().getOriginCoord();
                        if (originCoord != null) {
                            sender.sendCabStationList(originCoord, this);
                        }
                    }
                    break;
                case "com.welroto.client.ORDER.response.decline.driver":
                    long iddriver = i.getLongExtra("iddriver", 0);
                    long requestId = i.getLongExtra("requestId", 0);
                    // Unlike the exclusive-selection cases, the decline cases pass no callback and
                    // no receivers array. Ids default to 0.
                    sender.sendDeclineDriver(iddriver, requestId);
                    break;
                case "com.welroto.client.ORDER.response.decline.cabs":
                    long requestIdForCabstation = i.getLongExtra("requestId", 0);
                    long idCabs = i.getLongExtra("idCabs", 0);
                    // Here num defaults to 0 and is not validated, unlike selectExclusiveCabs.
                    long num = i.getLongExtra("num", 0);
                    sender.sendDeclineCabs(requestIdForCabstation, idCabs, num);
                    break;
                case "com.welroto.client.ACTION_WSP_SEND_MESSAGE":
                    Parcelable parcelableWspMessage = i.getParcelableExtra("com.welroto.client.EXTRA_WSP_SEND_MESSAGE");
                    // The extra must hold a WspMessageDomain parcelable, because the cast happens
                    // here without a type check.
                    if (parcelableWspMessage != null) {
                        sender.sendDomainMessage((WspMessageDomain) parcelableWspMessage);
                    }
                    break;
                case "com.welroto.client.ACTION_CHECK_LAST_TRIP_INFO":
                    sender.sendLastTripInfo(this);
                    break;
                case "com.welroto.clientACTION_UPDATE_USER_LOCATION_PLACE":
                    Location userLocation = i.getParcelableExtra("INTENT_USER_LOCATION");
                    // The geocode result returns as SEND_TYPE_GEOCODE_API_SEARCH_PLACE_BY_LOCATION
                    // and is rebroadcast as a parsed PlaceEntity under the same action name.
                    sender.sendGeocodeSearch(userLocation);
                    break;
            }

        }
        // START_STICKY asks the system to recreate the service if it is killed, which is why the
        // null-intent guard above is needed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onAnswerGetSucceeded(String answer, RequestTypes type) {
        // One parser instance serves the first-order checks. Most other branches only wrap the raw
        // answer string in an "answer" extra under a type-specific action.
        ParserJsonIglow parserJson = new ParserJsonIglow();
        switch (type) {
            case SEND_TYPE_CUSTOMER_RESPONSE_DRIVER_LIST:
                Intent intent12 = new Intent("com.welroto.client.ORDER.responseList.update");
                intent12.putExtra("answer", answer);
                sendAppBroadcast(intent12);
                break;

            case SEND_TYPE_CUSTOMER_RESPONSE_DRIVER_EXPECTED_LIST:
                Intent intent13 = new Intent("com.welroto.client.ORDER.responseList.expected.update");
                intent13.putExtra("answer", answer);
                sendAppBroadcast(intent13);
                break;
            case SEND_TYPE_REQUEST_CUSTOMER:
                // Analytics logs a first-order event only when the parser reports this as the
                // customer's first request. The order-created broadcast is sent either way.
                if (parserJson.isFirstRequest(answer)) {
                    RequestEntity firstRequest = parserJson.parseRequestEntity(answer);
                    EventLoggerImpl.getInstance(MixpanelAPI.getInstance(getApplicationContext(), "YOUR_MIXPANEL_TOKEN"))
                            .logFirstOrderCreated(firstRequest.getRequestId());
                }
                Intent intent = new Intent("com.welroto.client.ORDER.newOrderCreated");
                intent.putExtra("answer", answer);
                sendAppBroadcast(intent);
                break;
            case SEND_TYPE_REQUEST_CUSTOMER_EXPECTED:
                if (parserJson.isFirstRequest(answer)) {
                    RequestEntity firstRequest = parserJson.parseRequestEntity(answer);
                    EventLoggerImpl.getInstance(MixpanelAPI.getInstance(getApplicationContext(), "YOUR_MIXPANEL_TOKEN"))
                            .logFirstOrderCreated(firstRequest.getRequestId());
                }
                Intent intent1 = new Intent("com.welroto.client.ORDER.newOrderCreatedExpected");
                intent1.putExtra("answer", answer);
                sendAppBroadcast(intent1);
                break;
            case SEND_TYPE_REQUEST_INFO:
                // Request-info answers reuse the driver-list update action, so receivers of that
                // action get both kinds of payload.
                Intent intent2 = new Intent("com.welroto.client.ORDER.responseList.update");
                intent2.putExtra("answer", answer);
                sendAppBroadcast(intent2);
                break;
            case SEND_TYPE_END_REQUEST:
                Intent intentClosed = new Intent("com.welroto.client.ORDER.closed");
                intentClosed.putExtra("answer", answer);
                sendAppBroadcast(intentClosed);
                break;
            case SEND_TYPE_SELECT_EXCLUSIVE_DRIVER_TOGO:
                // The rides observer singleton may be null, so the ride-start notification is
                // optional. The onboard broadcast and the list refresh still happen.
                FutureRidesObserverImpl impl = FutureRidesObserverImpl.getInstance();
                if (impl != null) {
                    impl.onRideStarted();
                }
                Intent intent3 = new Intent("com.welroto.client.ORDER.onboard");
                intent3.putExtra("answer", answer);
                sendAppBroadcast(intent3);
                // Refreshes the driver list for the still-active order before clearing cached
                // responses. With no active order, only the cached responses are cleared.
                if (ActiveOrder.getInstance().hasActiveOrder()) {
                    sender.sendDriverListRequest(ActiveOrder.getInstance().getRequestId(), this);
                }
                ActiveOrder.getInstance().clearListOfResponses();
                break;
            case SEND_TYPE_SELECT_EXCLUSIVE_CABS_TOGO: {
                if (ActiveOrder.getInstance().hasActiveOrder()) {
                    sender.sendDriverListRequest(ActiveOrder.getInstance().getRequestId(), this);
                }
                ActiveOrder.getInstance().clearListOfResponses();
            }
            break;
            case SEND_TYPE_SELECT_EXCLUSIVE_DRIVER_EXPECTED_TOGO:
                Intent intent5 = new Intent("com.welroto.client.ORDER.onboard.expected");
                intent5.putExtra("answer", answer);
                sendAppBroadcast(intent5);
                // After an expected driver is selected, the stored preorder selection is dropped
                // and actual order info is requested. That answer arrives as
                // GET_ORDER_ACTUAL_INFO.
                ActiveOrder.getInstance().clearSelectedPreorderResponse();
                sender.sendOrderActualInfo(this);
                break;
            case SEND_TYPE_CANCEL_REQUEST:
                Intent intent6 = new Intent("com.welroto.client.ORDER.cancel");
                intent6.putExtra("answer", answer);
                sendAppBroadcast(intent6);
                break;

            case SEND_TYPE_CANCEL_FUTURE_REQUEST:
                Intent intent7 = new Intent("com.welroto.client.ORDER.future_request_cancel");
                intent7.putExtra("answer", answer);
                sendAppBroadcast(intent7);
                // After a future ride is cancelled, a preorder check is sent. Its answer passes
                // through checkCurrentPreorder, which rewrites stored scheduled requests.
                sender.sendCurrentPreorderCheck(this);
                break;

            case SEND_TYPE_CHECK_ACTIV_REQUEST:
                ParserJsonIglow parser0 = new ParserJsonIglow();
                parser0.parseRequestEntity(answer);
                Intent intent8 = new Intent("com.welroto.client.ORDER.RequestChecked");
                intent8.putExtra("answer", answer);
                sendAppBroadcast(intent8);
                break;
            case SEND_TYPE_SHOW_EXPECTED:

                checkExpectedResponses(answer);
                break;
            case SEND_TYPE_CHECK_CURRENT_PREORDER:
                checkCurrentPreorder(answer);
                break;
            case ADD_TO_FAVOURITE:
                Intent intent9 = new Intent("com.welroto.client.FAVORITE.ADDed");
                intent9.putExtra("answer", answer);
                sendAppBroadcast(intent9);
                break;

            case REMOVE_FROM_FAVOURITE:
                Intent intent10 = new Intent("com.welroto.client.FAVORITE.remove.done");
                intent10.putExtra("answer", answer);
                sendAppBroadcast(intent10);
                break;

            case ADD_TO_BLACKLIST:
                Intent intent11 = new Intent("com.welroto.client.isBlacklist.add.update");
                intent11.putExtra("answer", answer);
                sendAppBroadcast(intent11);
                break;
            case DELETE_CHAT:
                Intent intent111 = new Intent("com.welroto.driver.delete.chat.member");
                intent111.putExtra("answer", answer);
                sendAppBroadcast(intent111);

                break;
            case GET_ORDER_ACTUAL_INFO:
                ParserJsonIglow actualInfoParser = new ParserJsonIglow();
                // Parsed preorders go into ActiveOrder first, so receivers of the sync broadcast,
                // which carries no extras, read the new state from there.
                java.util.Map<RequestEntity, com.welroto.model.container.ResponsesContainer> listOfReq = actualInfoParser.parsePreorders(answer);
                ActiveOrder.getInstance().setOrderActualInfo(listOfReq);
                Intent intent112 = new Intent("com.welroto.client.ORDER.preorderSync");
                sendAppBroadcast(intent112);
                break;
            case SEND_TYPE_SCRENN_CORNERS_TO_ALAS:
                Intent intentWRAPupdate = new Intent("com.welroto.client.WSService.WRAP.update");
                // This case uses the "wrap_list" extra key instead of "answer".
                intentWRAPupdate.putExtra("wrap_list", answer);
                sendAppBroadcast(intentWRAPupdate);
                break;
            case SEND_TYPE_CUSTOMER_REQUEST_INFO:
                Intent resultCustomerRequestInfo = new Intent("com.welroto.request.info");
                resultCustomerRequestInfo.putExtra("answer", answer);
                sendAppBroadcast(resultCustomerRequestInfo);
                break;
            case GET_CABSTATION_LIST:
                Intent listOfCabstations = new Intent("getCabstationList");
                listOfCabstations.putExtra("answer", answer);
                sendAppBroadcast(listOfCabstations);
                break;
            case SEND_TYPE_RESPONSE_CUSTOMER_DECLINE_CABS:
            case SEND_TYPE_RESPONSE_CUSTOMER_DECLINE_DRIVER:
                // When a decline succeeds during an active order, a no-toast notice is sent
                // through the application object instead of sendAppBroadcast, and the driver list
                // is re-requested. Without an active order, the raw answer is broadcast instead.
                if (ActiveOrder.getInstance().hasActiveOrder()) {
                    Intent decline = new Intent("com.welroto.client.ORDER.decline.notShowToast");
                    decline.putExtra("isShowToast", false);
                    NabiApplication.getInstance().sendBroadcast(decline);

                    sender.sendDriverListRequest(ActiveOrder.getInstance().getRequestId(), this);
                } else {
                    Intent intent14 = new Intent("com.welroto.client.ORDER.responseList.updatewithoutactiveorder");
                    intent14.putExtra("answer", answer);
                    sendAppBroadcast(intent14);
                }

                break;
            case SEND_LAST_TRIP_INFO:
                Intent lastTripInfo = new Intent("com.welroto.client.ACTION_LAST_TRIP_INFO");
                lastTripInfo.putExtra("answer", answer);
                sendAppBroadcast(lastTripInfo);
                break;
            case SEND_TYPE_GEOCODE_API_SEARCH_PLACE_BY_LOCATION:
                ParserJsonIglow jsonParser = new ParserJsonIglow();
                // The place is parsed here and sent as a Parcelable extra, so receivers get a
                // PlaceEntity instead of a JSON string.
                PlaceEntity userLocationPlace = jsonParser.parsePlace(answer);
                Intent userLocationPlaceUpdate = new Intent("com.welroto.clientACTION_UPDATE_USER_LOCATION_PLACE");
                userLocationPlaceUpdate.putExtra("INTENT_USER_LOCATION_PLACE", userLocationPlace);
                sendAppBroadcast(userLocationPlaceUpdate);
                break;
        }
    }

    @Override
    public void onRequestSendStarted(RequestTypes requestTypes) {

    }

    private void checkExpectedResponses(String answer) {
        ParserJsonIglow parserJson = new ParserJsonIglow();
        // Empty or invalid JSON is only logged, so a bad scheduler answer leaves stored requests
        // and the scheduler untouched.
        if (!TextUtils.isEmpty(answer) && ParserJson.isValidJson(answer)) {
            // The parser receives this service as a context argument.
            List<RequestEntity> updatedList = parserJson.parseScheduledRequests(answer, this);
            updateExpectedList(updatedList);
        }
        else {
            PrinterLog.logWithTagVerbose("ERROR","check expected internal");
        }
    }

    private void updateExpectedList(List<RequestEntity> updatedList) {

        // A null list from the parser changes nothing, not even the amount broadcast at the end.
        if (updatedList == null) {
            return;
        }

        FutureRidesObserverImpl impl = FutureRidesObserverImpl.getInstance();
        // A count that differs from the stored expected-order count clears all stored requests,
        // and they are rebuilt from the list further down. For example, a stored count of 3 and a
        // list of 2 calls onRidesCountChanged(2) and deletes all three stored rows.
        if (updatedList.size() != SharedPreferencesWork.getInstance().getExpectedOrder()) {
            if (impl != null) {
                impl.onRidesCountChanged(updatedList.size());
            }
            RequestProvider.deleteAllRequests();
        }
        int countAcceptedRequests = 0;
        if (updatedList!=null&&!updatedList.isEmpty()) {
            for (RequestEntity request : updatedList) {
                // Only the exact status "driver_accepted" counts as confirmed. For example,
                // statuses [driver_accepted, pending] report 1 to onRidesConfirmCountChanged.
                if (request.getRequestStatus().equals("driver_accepted")) {
                    countAcceptedRequests++;
                }
            }
        }
        if (impl != null) {
            impl.onRidesConfirmCountChanged(countAcceptedRequests);
        }

        // Inserting only absent requests keeps rows that survived the count check from being
        // duplicated. The device-reboot flag is cleared only after a non-empty list is stored.
        if (!updatedList.isEmpty()) {
            boolean reboot = SharedPreferencesWork.getInstance().isDeviceReboot();
            for (RequestEntity insert : updatedList) {
                RequestProvider.insertRequestIfAbsent(insert);
            }
            if (reboot) {
                SharedPreferencesWork.getInstance().setDeviceReboot(false);
            }
        } else {
            // An empty list means no scheduled rides remain, so polling stops here until a start
            // action restarts it.
            stopExpectedScheduler();
        }

        // Sent after every non-null list, including an empty one, so listeners can reread the
        // stored amount.
        sendAppBroadcast(new Intent("com.welroto.client.ORDER.expected.ammount"));
    }

    private void checkCurrentPreorder(String answer) {
        ParserJsonIglow parserJson = new ParserJsonIglow();
        if (!TextUtils.isEmpty(answer) && ParserJson.isValidJson(answer)) {
            // Unlike checkExpectedResponses, this path parses without a context and runs the list
            // through two filters before updateExpectedList sees it.
            List<RequestEntity> listOfScheduledOrders = parserJson.parseRequests(answer);
            int nearestIndex = findNearestRequestIndex(listOfScheduledOrders);
            // Both -1 (no match) and -2 (empty list) skip this block.
            if (nearestIndex > -1) {
                long requestId = listOfScheduledOrders.get(nearestIndex).getRequestId();
                boolean isRequestStatusChanged = false;
                // The status-change flag can only be true for a request that was still stored. It
                // is true when that request's status is anything other than "driver_accepted", and
                // its stored row is deleted.
                if(!RequestProvider.isRequestMissing(requestId)){
                    RequestProvider.deleteRequest(requestId);
                    isRequestStatusChanged = !listOfScheduledOrders.get(nearestIndex).getRequestStatus().equals("driver_accepted");
                }
                notifyExpectedRequestCount(requestId, isRequestStatusChanged);
                // The nearest request leaves the list, so the updateExpectedList call below never
                // reinserts it.
                listOfScheduledOrders.remove(nearestIndex);
            }
            Iterator<RequestEntity> requestIterator = listOfScheduledOrders.iterator();

            // only requests with a source time whose ride has not started yet are kept
            while (requestIterator.hasNext()) {
                RequestEntity request = requestIterator.next();
                boolean needToDelete = true;

                // A request with no source time is always removed, as is one whose ride time has
                // started.
                if (request.hasSourceTime()) {
                    if (!request.isRideTimeStarted()) {
                        needToDelete = false;
                    }
                }

                if (needToDelete) {
                    requestIterator.remove();
                }
            }

            // The filtered list goes through the same count check and store rewrite as scheduler
            // answers. For example, a list of 4 in which one ride is within 15 minutes and one has
            // no source time leaves 2 to store.
            updateExpectedList(listOfScheduledOrders);
        }
    }

    // Index of a request starting within 15 minutes of now, -1 if none, -2 for an empty list
    private int findNearestRequestIndex(List<RequestEntity> requestEntities) {

        if (!requestEntities.isEmpty()) {
            for (int i = 0; i < requestEntities.size(); i++) {
                // Both calendars are rebuilt per element, so "now" advances slightly while the
                // loop runs.
                Calendar currentCalendar = Calendar.getInstance();
                Calendar expectedCalendar = Calendar.getInstance();
                try {
                    expectedCalendar.setTime(DateConstants.dayMonthYearTimeFormat.parse(requestEntities.get(i).getSourceTime()));
                    // The difference is absolute, so a ride that started 10 minutes ago matches
                    // just like one due in 10 minutes. The first match in list order wins, not the
                    // closest.
                    if (Math.abs(expectedCalendar.getTimeInMillis() - currentCalendar.getTimeInMillis()) < TimeUnit.MINUTES.toMillis(15)) {
                        // A match also stops the scheduler, as a side effect of what looks like a
                        // pure lookup.
                        stopExpectedScheduler();
                        return i;
                    }

                } catch (ParseException e) {
                    // An unparseable source time skips only that element, and the search continues
                    // with the next one.
                    e.printStackTrace();
                }
            }
            return -1;
        }
        return -2;
    }

    private void deleteChat(Intent i) {
        // Nothing is sent without an idReceiver extra. The id is always sent under the fixed
        // "id_driver" key.
        if (i.hasExtra("idReceiver")) {
            long id = i.getLongExtra("idReceiver", 0);
            sender.deleteChat("id_driver", id);
        }
    }

    @Override
    public void onRawMessage(String msg) {

    }

    @Override
    public void onMessageReceived(String command, String payload) {
        // Push commands arrive here as a command name plus an optional payload. Unknown commands
        // are ignored.
        if (command.equals("checkCurrentRequestStatus")) {
            // Both the active-request check and the preorder push send checkActiveRequest with
            // true and then notify the screens.
            sender.checkActiveRequest(true, this);
            sendAppBroadcast(new Intent("com.welroto.client.ACTION_UPDATE_FUTURE_RIDE_LIST"));
        } else if (command.equals("checkCurrentResponsesList")) {
            sender.sendCurrentPreorderCheck(this);
            // The driver list is re-requested only while an order is active. The list-update
            // broadcast below is sent either way, without an answer extra.
            if (ActiveOrder.getInstance().hasActiveOrder()) {
                sender.sendDriverListRequest(ActiveOrder.getInstance().getRequestId(), this);
            }
            sendAppBroadcast(new Intent("com.welroto.client.ORDER.responseList.update"));
        } else if (command.equals("checkExpectedResponsesList")) {
            sendAppBroadcast(new Intent("com.welroto.client.ORDER.responseList.update"));
            // Instead of calling the sender directly, the service starts itself with the
            // updateExpected action, which onStartCommand turns into sendShowExpected.
            Intent updateExpected = new Intent(this, WSService.class);
            updateExpected.setAction("com.welroto.client.ORDER.updateExpected");
            NabiApplication.getInstance().startServiceCompat(updateExpected);
        } else if (command.equals("checkExpectedOrdersTime")) {
            sender.sendShowExpected(this);
        } else if ("checkPreorder".equals(command)) {
            sender.checkActiveRequest(true, this);
            sender.sendCurrentPreorderCheck(this);
            sendAppBroadcast(new Intent("com.welroto.clientACTION_START_FUTURE_RIDE"));
        } else if ("updateRequest".equals(command) && !TextUtils.isEmpty(payload)) {
            Intent updateRequest = new Intent("com.welroto.clientACTION_UPDATE_REQUEST_INFO");
            gson = Gsons.createGson();
            updateRequest.putExtra("com.welroto.clientINTENT_REQUEST_ID", gson.fromJson(payload, UpdateRequestPayload.class).getRequestId());
            sendAppBroadcast(updateRequest);
        }
    }

    @Override
    public void onAnswerGetFailed(RequestTypes requestTypes, int errorCode) {
        // Only the listed codes produce a broadcast; any other error code is dropped. Codes 0 and
        // 3 and the grouped codes attach the request type and code, while 9 and 10 send bare
        // actions.
        switch (errorCode) {
            case 0:
                Intent intent = new Intent("com.welroto.client.WSService.ERRORINET");
                intent.putExtra("type", requestTypes);
                intent.putExtra("errorCode", errorCode);
                sendAppBroadcast(intent);
                break;

            case 3:
                Intent intent2 = new Intent("com.welroto.client.WSService.ERRORAUTH");
                intent2.putExtra("type", requestTypes);
                intent2.putExtra("errorCode", errorCode);
                sendAppBroadcast(intent2);
                break;
            case 9:
                sendAppBroadcast(new Intent("com.welroto.client.WSService.ERROROUE"));
                break;
            case 10:
                sendAppBroadcast(new Intent("com.welroto.client.WSService.ERROR.NORESPONSES"));
                break;
            // Five codes share one action, and receivers tell them apart by the errorCode extra.
            case 11:
            case 12:
            case 13:
            case 14:
            case 18: {
                Intent intent18 = new Intent("com.welroto.client.WSService.ERROR.PROMOCODESERIES");
                intent18.putExtra("type", requestTypes);
                intent18.putExtra("errorCode", errorCode);
                sendAppBroadcast(intent18);
                break;
            }
        }
    }

    @Override
    public void onClientReady() {

    }

    private void notifyExpectedRequestCount(long requestId, boolean hasRequestStatusChanged) {
        Intent removeIntent = new Intent("com.welroto.expectedRequestCount");
        removeIntent.putExtra("notifyHasNoResponses", hasRequestStatusChanged);
        removeIntent.putExtra("requestId", requestId);
        sendAppBroadcast(removeIntent);
    }

    private void sendAppBroadcast(Intent intent) {
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onRequest(RequestTypes requestTypes) {
        // The scheduler in this class is only started with SEND_TYPE_SHOW_EXPECTED, and any other
        // type is ignored. The answer returns through onAnswerGetSucceeded into
        // checkExpectedResponses.
        switch (requestTypes) {
            case SEND_TYPE_SHOW_EXPECTED: {

                sender.sendShowExpected(this);
            }
            break;

        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is removed, the service stops itself, and onDestroy then releases
        // the scheduler and the observer registration.
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }
}
