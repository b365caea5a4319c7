/*
 * Sends the app's requests over a websocket client, keeps the ones not yet answered so they can be
 * sent again, and routes server answers to registered observers. Each send method builds a request
 * string with RequestUrlBuilder and wraps it in a WSPMessage. Most also record it in one of three
 * pending maps: by request type, by timestamped key for chat messages, or by id for domain
 * messages. A message is sent at once only when the socket is connected. onOpen replays every
 * pending entry and then issues a fixed batch of state and chat queries, while onMessage clears
 * the matching pending entry, maps the server error code and dispatches by observer class. onClose
 * retries the connection after 5 seconds and onSignal replays after 4 seconds, around one shared
 * instance held in a static field.
 */
package com.welroto.netcore.ws;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.welroto.R;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.controller.service.ChatService;
import com.welroto.controller.service.WSService;
import com.welroto.model.entity.ContactChatEntity;
import com.welroto.model.entity.MessageEntity;
import com.welroto.model.entity.OrderEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.modules.utils.WspUtils;
import com.welroto.modules.wsp.domain.WspMessageDomain;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.netcore.ServerAPIConstants;
import com.welroto.netcore.UrlServerGetter;
import com.welroto.netcore.http.HttpConnection;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.netcore.http.RequestSender;
import com.welroto.persistence.database.ChatHandler;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.BuildUtils;
import com.welroto.util.CoordinateController;
import com.welroto.util.StringUtils;

import logging.debug.DebugLog;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Observes two sources. The websocket client delivers socket events and answers. One-off HTTP
 * RequestSender calls deliver their answers when checkActiveRequest has to fall back to HTTP while
 * offline.
 */
public class WSPSender implements RequestSender.Observer, WSClient.Observer {

    /**
     * Replaced by connect/openClient, cleared by disconnect, and read from the reconnect executor
     * thread; volatile makes a new reference visible to that thread's isConnected check.
     */
    volatile WSClient client;
    /**
     * Built by connect from the websocket base URL, the user token and the API version, then
     * handed to a new WSClient in openClient.
     */
    URI url;

    Context context;
    /**
     * One slot per request type, so a second request of the same type replaces the first and only
     * the newest is replayed. LinkedHashMap keeps the position of the first insertion when a key
     * is put again, so replay order follows when each type first entered the map.
     */
    LinkedHashMap<RequestTypes, WSPMessage> pendingByType = new LinkedHashMap<>();
    /**
     * Outgoing chat messages keyed by the request name plus an appended timestamp, so several
     * messages can wait at once; an entry leaves when an answer echoes the same timestamped name.
     */
    LinkedHashMap<String, WSPMessage> pendingByKey = new LinkedHashMap<>();
    /**
     * Domain messages keyed by message id; removed when an answer carries that id or through
     * removeDomainMessage, and cleared on connection loss.
     */
    LinkedHashMap<String, WspMessageDomain> domainMessages = new LinkedHashMap<>();

    /**
     * Created lazily by addObserver and holds at most one observer of each concrete class, because
     * dispatch below selects observers by exact class.
     */
    List<RequestWSPInterface> observers;
    /**
     * Set on every onClose and reset by the scheduled task, so repeated closes within the delay
     * window queue only one reconnect.
     */
    boolean reconnectScheduled = false;
    /**
     * Guards onSignal so only one delayed replay is waiting at a time; resendAll resets it.
     */
    private boolean reconnecting = false;
    /**
     * Type of the most recent recognised answer, reported to observers by onFailure; stays null
     * until the first typed answer arrives.
     */
    RequestTypes lastRequestType;
    static WSPSender instance;
    /**
     * A single worker thread runs the delayed reconnect off the main thread, and tasks run one
     * after another.
     */
    private static final ScheduledThreadPoolExecutor reconnectExecutor = new ScheduledThreadPoolExecutor(1 /* corePoolSize*/);
    /**
     * Posts delayed replays onto the main thread's looper, so resendAll from onSignal runs on the
     * main thread.
     */
    private final Handler resendHandler = new Handler(Looper.getMainLooper());

    /**
     * Keeps the context for resource lookups and broadcasts, then connects at once; connect does
     * nothing if no user token is stored yet.
     */
    private WSPSender(Context context) {
        this.context = context;
        if (pendingByType != null) {
            pendingByType.clear();
        }
        if (domainMessages != null) {
            domainMessages.clear();
        }
        connect();
    }

    /**
     * Creates the shared sender on first use; later calls keep the first context and only
     * reconnect when the client has been dropped.
     */
    public static WSPSender getInstance(Context context) {
        if (instance == null) {
            instance = new WSPSender(context);
        } else {
            instance.ensureClient();
        }
        return instance;
    }

    /**
     * Returns the shared sender without creating or reconnecting it, so it is null before the
     * first getInstance and after disconnect.
     */
    public static WSPSender getExistingInstance(Context context) {
        return instance;
    }

    private void ensureClient() {
        if (client == null) connect();
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    /**
     * Detaches this sender before closing so it no longer receives the client's callbacks, then
     * clears the static instance so the next getInstance builds a fresh sender and socket.
     */
    public void disconnect() {
        if (client == null) return;
        client.removeObserver(this);
        client.disconnect();
        client = null;
        if (instance != null) instance = null;
    }

    /** Drops the messages still waiting to be sent. */
    public void stopRequests() {
        // Leaves the socket open; answers that still arrive are dispatched as usual, they just
        // find no pending entry to clear.
        pendingByType.clear();
        pendingByKey.clear();
        domainMessages.clear();
    }

    /**
     * Deduplicates by class rather than identity: a second object of a class already registered is
     * ignored even if it is a different instance. The argument must implement RequestWSPInterface
     * or the cast throws ClassCastException.
     */
    public void addObserver(Object observer) {
        if (observers != null) {
            for (int i = 0; i < observers.size(); i++) {
                if (observers.get(i).getClass().equals(observer.getClass())) {
                    return;
                }
            }
            observers.add((RequestWSPInterface) observer);
        } else {
            observers = new ArrayList<>();
            observers.add((RequestWSPInterface) observer);
        }
    }

    /**
     * Removing the last observer also closes the socket and drops the shared instance.
     */
    public void removeObserver(RequestWSPInterface requestWspInterface) {
        observers.remove(requestWspInterface);
        if (observers.isEmpty()) {
            disconnect();
        }
    }

    /**
     * Chat messages use pendingByKey instead of a type slot, so each message gets its own
     * timestamped key and none overwrites another. When offline the message stays queued and
     * onSignal schedules a replay 4 seconds later.
     */
    public void sendChatMessage(String message, long destinationUserId, long chatId, Context context, String type) {
        String requestUrl = RequestUrlBuilder.buildNewMessageUrl(message, destinationUserId, type, chatId);
        DebugLog.log("SEND MESSAGE: " + requestUrl);
        if (!requestUrl.isEmpty()) {
            WSPMessage wspMessage = new WSPMessage(requestUrl, "checkChatMessage", destinationUserId);
            // A null type falls back to the APIServerUserTypeRev resource; the chosen key is also
            // what resendChatMessages reuses on replay.
            wspMessage.setKey(type == null ? context.getString(R.string.APIServerUserTypeRev) : type);
            String requestKey = StringUtils.appendTimestamp(RequestTypes.CHAT_SEND_NEW_MESSAGE.name());
            pendingByKey.put(requestKey, wspMessage);
            if (isConnected()) {
                client.sendRaw(wspMessage, wspMessage.getKey(), requestKey);
            } else {
                onSignal();
            }
        }
    }

    /**
     * Delivered notices share one type slot, so a newer notice replaces an older one still
     * waiting; when offline a replay is scheduled through onSignal.
     */
    public void sendDeliveredNotify(ArrayList<MessageEntity> messages, long chatId, String type, Context context) {
        String requestUrl = RequestUrlBuilder.buildChatNotifyUrl(ServerAPIConstants.NotifyChatType.DELIVERED, messages);
        DebugLog.log("SEND NOTIFY DELIVERED " + requestUrl);
        if (!requestUrl.isEmpty()) {
            WSPMessage wspMessage = new WSPMessage(requestUrl, "wasDeliveredMessage", chatId);
            wspMessage.setKey(type == null ? context.getString(R.string.APIServerUserTypeRev) : type);
            pendingByType.put(RequestTypes.CHAT_SEND_CHAT_NOTIFY_DELIVERED, wspMessage);
            if (isConnected()) {
                client.sendRequest(wspMessage, wspMessage.getKey(), RequestTypes.CHAT_SEND_CHAT_NOTIFY_DELIVERED);
            } else {
                onSignal();
            }
        }
    }

    /**
     * No key is set on this message, so sendRequest receives whatever default key WSPMessage
     * carries.
     */
    public void sendDeliveredNote(ArrayList<MessageEntity> message) {
        String requestUrl = RequestUrlBuilder.buildChatNotifyUrl(ServerAPIConstants.NotifyChatType.DELIVERED_NOTE, message);
        if (!requestUrl.isEmpty()) {
            WSPMessage requestMessage = new WSPMessage(requestUrl);
            pendingByType.put(RequestTypes.CHAT_SEND_CHAT_NOTIFY_DELIVERED_NOTE, requestMessage);
            if (isConnected()) {
                client.sendRequest(requestMessage, requestMessage.getKey(), RequestTypes.CHAT_SEND_CHAT_NOTIFY_DELIVERED_NOTE);
            } else {
                onSignal();
            }
        }
    }

    public void sendReadNote(ArrayList<MessageEntity> messages) {
        String requestUrl = RequestUrlBuilder.buildChatNotifyUrl(ServerAPIConstants.NotifyChatType.READ_NOTE, messages);
        if (!requestUrl.isEmpty()) {
            WSPMessage requestMessage = new WSPMessage(requestUrl);
            pendingByType.put(RequestTypes.CHAT_SEND_CHAT_NOTIFY_READNOTE, requestMessage);
            if (isConnected()) {
                client.sendRequest(requestMessage, requestMessage.getKey(), RequestTypes.CHAT_SEND_CHAT_NOTIFY_READNOTE);
            } else {
                onSignal();
            }
        }
    }

    /**
     * Unlike the chat sends, nothing is scheduled when offline; the request waits in pendingByType
     * until the next onOpen or signal replay.
     */
    public void requestChatMembers(Context context) {
        String requestUrl = RequestUrlBuilder.buildContactsUrl();
        if (!requestUrl.isEmpty()) {
            WSPMessage wspMessage = new WSPMessage(requestUrl);
            pendingByType.put(RequestTypes.CHAT_GET_MEMBERS, wspMessage);
            if (isConnected()) {
                client.sendRequest(wspMessage, context.getString(R.string.APIServerUserTypeRev), RequestTypes.CHAT_GET_MEMBERS);
            }
        }
    }

    /**
     * Only one history request can wait at a time: asking for a second chat before an answer
     * replaces the first request in the pending map.
     */
    public void requestChatHistory(Context context, long chatId, long contactId, String type) {
        String requestUrl = RequestUrlBuilder.buildAbonentMessagesUrl(contactId, chatId, type);
        if (!requestUrl.isEmpty()) {
            WSPMessage wspMessage = new WSPMessage(requestUrl);
            pendingByType.put(RequestTypes.CHAT_HISTORY, wspMessage);
            if (isConnected()) {
                client.sendRequest(wspMessage, context.getString(R.string.APIServerUserTypeRev), RequestTypes.CHAT_HISTORY);
            }
        }
    }

    public void requestNewMessages(Context context) {
        requestNewMessagesFor(context, null);
    }

    public void requestNewMessagesFor(Context context, String type) {
        // Any non-null type selects the APIServerUserType resource and null selects
        // APIServerUserTypeRev; the text of type itself is never sent.
        String userType = (type == null) ? context.getString(R.string.APIServerUserTypeRev) : context.getString(R.string.APIServerUserType);
        String requestUrl = RequestUrlBuilder.buildMessagesUrl(ServerAPIConstants.MessageTypeChat.NEW);
        if (!requestUrl.isEmpty()) {
            WSPMessage wspMessage = new WSPMessage(requestUrl);
            pendingByType.put(RequestTypes.CHAT_RECEIVE_NEW_MESSAGES, wspMessage);
            if (isConnected()) {
                client.sendRequest(wspMessage, userType, RequestTypes.CHAT_RECEIVE_NEW_MESSAGES);
            } else {
                onSignal();
            }
        }
    }

    public void requestDeliveredMessages(Context context) {
        requestDeliveredMessagesFor(context, null);
    }

    public void requestDeliveredMessagesFor(Context context, String type) {
        // Here only the exact string "driver" selects APIServerUserType; null or any other value
        // selects APIServerUserTypeRev.
        String userType = (type != null && type.equals("driver")) ? context.getString(R.string.APIServerUserType) : context.getString(R.string.APIServerUserTypeRev);
        String requestUrl = RequestUrlBuilder.buildMessagesUrl(ServerAPIConstants.MessageTypeChat.DELIVERED);
        if (!requestUrl.isEmpty()) {
            WSPMessage wspMessage = new WSPMessage(requestUrl);
            pendingByType.put(RequestTypes.CHAT_SEND_GET_DELIVERED, wspMessage);
            if (isConnected()) {
                client.sendRequest(wspMessage, userType, RequestTypes.CHAT_SEND_GET_DELIVERED);
            }
        }
    }

    /**
     * No empty-URL check here. Every call shares the CHAT_RECEIVE_NOTIF_GET_NEW slot: when
     * sendChatNotifications calls this for chat A and then chat B, B's message replaces A's, so a
     * later replay resends only B's.
     */
    public void sendReadNotifyCheck(ArrayList<MessageEntity> messages, long chatId, Context context, String type) {
        String requestUrl = RequestUrlBuilder.buildChatNotifyUrl(ServerAPIConstants.NotifyChatType.READ, messages);
        WSPMessage wspMessage = new WSPMessage(requestUrl, "checkDeliveredMessage", chatId);
        // A "driver" type is kept as the key itself; anything else, including null, becomes the
        // APIServerUserTypeRev resource.
        String userType = (type == null || !type.equals("driver")) ? context.getString(R.string.APIServerUserTypeRev) : type;
        wspMessage.setKey(userType);
        pendingByType.put(RequestTypes.CHAT_RECEIVE_NOTIF_GET_NEW, wspMessage);
        if (isConnected()) {
            client.sendRequest(wspMessage, wspMessage.getKey(), RequestTypes.CHAT_RECEIVE_NOTIF_GET_NEW);
        } else {
            onSignal();
        }
    }

    /**
     * Not stored in any pending map, so it is lost if the socket is down when called.
     */
    public void sendDeliveredUpdate(long chatId, String type) {
        WSPMessage wspMessage = new WSPMessage("wasDeliveredMessage", chatId);
        wspMessage.setKey(type);
        if (isConnected()) {
            client.sendRequest(wspMessage, wspMessage.getKey(), RequestTypes.SEND_CMD_UPDATE_CHECK_DELIVERED_MESSAGE);
        }
    }

    /**
     * Sent with a null key and stored under CHAT_SEND_GET_READ; a replay of it uses the
     * APIServerUserTypeRev key instead.
     */
    public void requestReadMessages() {
        String url = RequestUrlBuilder.buildMessagesUrl(ServerAPIConstants.MessageTypeChat.READ);
        Log.v("chatUrls", "getMessages type=" + ServerAPIConstants.MessageTypeChat.READ.getValue());
        WSPMessage wspMessage = new WSPMessage(url);
        pendingByType.put(RequestTypes.CHAT_SEND_GET_READ, wspMessage);
        if (isConnected()) {
            client.sendRequest(wspMessage, null, RequestTypes.CHAT_SEND_GET_READ);
        } else {
            onSignal();
        }
    }

    /**
     * Fire-and-forget: map corners are sent only while connected and never queued.
     */
    public void sendScreenCorners(VisibleRegion mapScreenCorners, int zoom, Context context) {
        if (mapScreenCorners == null || context == null) return;
        String message = RequestUrlBuilder.buildVisibleRegionUrl(mapScreenCorners, zoom);
        if (isConnected()) {
            client.sendRequest(new WSPMessage(message), context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_TYPE_SCRENN_CORNERS_TO_ALAS);
        }
    }

    /**
     * Location pings are sent only while connected and only when CoordinateController accepts the
     * fix; nothing is queued for later.
     */
    public void sendLocation(Location coordinates, Context context) {
        String message = RequestUrlBuilder.buildPingUrl(coordinates);
        if (!message.isEmpty()) {
            if (isConnected()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(coordinates.getTime());
                // isFromMockProvider exists from API 18 on, so the diagnostic log runs only there;
                // speed in m/s times 3.6 logs km/h, so 10 m/s logs 36.0.
                if (Build.VERSION_CODES.JELLY_BEAN_MR2 <= android.os.Build.VERSION.SDK_INT) {
                    boolean is_mock = coordinates.isFromMockProvider();
                    String provider = coordinates.getProvider();
                    String logData = is_mock + ": " + provider + " | " + coordinates.getLatitude() + ", " + coordinates.getLongitude()
                            + " | " + coordinates.getAccuracy() + " |  | " + coordinates.getSpeed() * 3.6
                            + " | ";
                    Log.v("locationData", logData);
                }
                if (CoordinateController.getInstance().shouldSend(coordinates)) {
                    client.sendRequest(new WSPMessage(message), context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_TYPE_MYCOORDS_TO_ALAS);
                    Log.v("locationData", "send location to BACK");
                } else {
                    Log.e("locationData", "filter location");
                }
            }
        }
    }

    /**
     * Pre-orders and immediate orders go to different type slots, so one of each can wait side by
     * side; a pre-order message is also stamped with the order's date-time.
     */
    public void sendOrderRequest(OrderEntity order, Context context) {
        String message = RequestUrlBuilder.buildOrderUrl(order);
        message = encodeUrl(message);
        WSPMessage wspMessage = new WSPMessage(message);
        if (order.isPreOrder()) {
            wspMessage.setTimestamp(order.getDateTime());
            pendingByType.put(RequestTypes.SEND_TYPE_REQUEST_CUSTOMER_EXPECTED, wspMessage);
            if (isConnected()) {
                client.sendRequest(wspMessage, context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_TYPE_REQUEST_CUSTOMER_EXPECTED);
            }
        } else {
            pendingByType.put(RequestTypes.SEND_TYPE_REQUEST_CUSTOMER, wspMessage);
            if (isConnected()) {
                client.sendRequest(wspMessage, context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_TYPE_REQUEST_CUSTOMER);
            }
        }
    }

    /**
     * Rebuilds the URL through Uri.Builder when it contains characters outside the allowed URL set,
     * so that path segments and query parameters get encoded.
     */
    public static String encodeUrl(String query) {
        // Null or empty input yields an empty string, and before API 11 the text is returned as is
        // because Uri.getQueryParameterNames only exists from that level.
        if (TextUtils.isEmpty(query)) {
            return "";
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return query;
        } else {
            // Finds the first run of URI unreserved and reserved characters or %XX escapes as
            // listed in RFC 3986; if that run is shorter than the whole string, some character
            // lies outside the set.
            Pattern pattern = Pattern.compile("([A-Za-z0-9_.~:/?\\#\\[\\]@!$&'()*+,;=-]|%[0-9a-fA-F]{2})+");
            Matcher matcher = pattern.matcher(query);
            String processedUrl = null;
            if (matcher.find()) {
                processedUrl = matcher.group();
            }
            // Example: in "a/b?q=x y" the first run is "a/b?q=x" (7 chars) against 9, so the URL
            // is rebuilt and the space gets encoded. If nothing matches at all, the text is
            // returned unchanged.
            if (!TextUtils.isEmpty(processedUrl) && query.length() != processedUrl.length()) {
                Uri uri = Uri.parse(query);
                // Only scheme, authority, path segments and query parameters are copied, so a
                // fragment is not carried over. For a repeated parameter name, getQueryParameter
                // returns only the first value.
                Uri.Builder encodedUri = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority());
                for (String segment : uri.getPathSegments()) {
                    encodedUri.appendPath(segment);
                }
                for (String qp : uri.getQueryParameterNames()) {
                    encodedUri.appendQueryParameter(qp, uri.getQueryParameter(qp));
                }
                return encodedUri.build().toString();
            } else {
                return query;
            }
        }
    }

    /**
     * Uses the same URL as sendDriverExpectedListRequest but a different type, so the two answers
     * are routed and cleared separately.
     */
    public void sendDriverListRequest(long orderId, Context context) {
        String url = RequestUrlBuilder.buildResponseListUrl(orderId);
        WSPMessage wspMessage = new WSPMessage(url);
        pendingByType.put(RequestTypes.SEND_TYPE_CUSTOMER_RESPONSE_DRIVER_LIST, wspMessage);
        if (isConnected()) {
            client.sendRequest(wspMessage, context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_TYPE_CUSTOMER_RESPONSE_DRIVER_LIST);
        }
    }

    /**
     * Same URL as sendDriverListRequest, stored under the expected-list type so its answer is told
     * apart.
     */
    public void sendDriverExpectedListRequest(long orderId, Context context) {
        String url = RequestUrlBuilder.buildResponseListUrl(orderId);
        WSPMessage wspMessage = new WSPMessage(url);
        pendingByType.put(RequestTypes.SEND_TYPE_CUSTOMER_RESPONSE_DRIVER_EXPECTED_LIST, wspMessage);
        if (isConnected()) {
            client.sendRequest(wspMessage, context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_TYPE_CUSTOMER_RESPONSE_DRIVER_EXPECTED_LIST);
        }
    }

    public void sendRequestInfo(long orderId, long driverId, Context context) {
        String data = RequestUrlBuilder.buildCustomerRequestUrl(orderId, driverId);
        WSPMessage message = new WSPMessage(data);
        pendingByType.put(RequestTypes.SEND_TYPE_GET_REQUEST_INFO, message);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_TYPE_GET_REQUEST_INFO);
        }
    }

    public void sendLastTripInfo(Context context) {
        String data = RequestUrlBuilder.buildDoneRequestsUrl();
        WSPMessage message = new WSPMessage(data);
        pendingByType.put(RequestTypes.SEND_LAST_TRIP_INFO, message);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_LAST_TRIP_INFO);
        }
    }

    public void sendCabStationList(LatLng coords, Context context) {
        String data = RequestUrlBuilder.buildCabstationUrl(coords);
        WSPMessage message = new WSPMessage(data);
        pendingByType.put(RequestTypes.GET_CABSTATION_LIST, message);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), RequestTypes.GET_CABSTATION_LIST);
        }
    }

    /**
     * With driver ids the message also carries a checkCurrentRequestStatus command with those ids.
     * isPreOrder picks the future-request or current-request cancel type, and that type is both
     * the pending slot and the answer's type.
     */
    public void sendCancelRequest(long id, int state, long[] driversId, boolean isPreOrder, Context context) {
        String data = RequestUrlBuilder.buildDeclineUrl(state, id);
        WSPMessage message;
        if (driversId != null) {
            message = new WSPMessage(data, "checkCurrentRequestStatus", driversId);
        } else {
            message = new WSPMessage(data);
        }
        RequestTypes requestType = isPreOrder ? RequestTypes.SEND_TYPE_CANCEL_FUTURE_REQUEST : RequestTypes.SEND_TYPE_CANCEL_REQUEST;
        pendingByType.put(requestType, message);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), requestType);
        }
    }

    /**
     * When offline the check goes out once over HTTP through RequestSender. Its answer returns via
     * onRequestSucceeded, which clears this pending slot. The entry is also kept for websocket
     * replay, so the check can be sent both ways.
     */
    public void checkActiveRequest(boolean isPreOrder, Context context) {
        String url = RequestUrlBuilder.buildLastStateUrl(isPreOrder);
        WSPMessage message = new WSPMessage(url);
        pendingByType.put(RequestTypes.SEND_TYPE_CHECK_ACTIV_REQUEST, message);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_TYPE_CHECK_ACTIV_REQUEST);
        } else {
            RequestSender requestSender = new RequestSender(RequestBuilder.getServerUrl() + url, RequestTypes.SEND_TYPE_CHECK_ACTIV_REQUEST);
            requestSender.addObserver(this);
            requestSender.startRequest();
        }
    }

    /**
     * The id and type are both passed into the status URL; the answer clears the
     * SEND_TYPE_END_REQUEST slot.
     */
    public void sendEndRequest(long id, String type, Context context) {
        String data = RequestUrlBuilder.buildRequestStatusUrl(id, type);
        WSPMessage message = new WSPMessage(data);
        pendingByType.put(RequestTypes.SEND_TYPE_END_REQUEST, message);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_TYPE_END_REQUEST);
        }
    }

    /**
     * The message carries only the checkCurrentRequestStatus command and driver ids, with no
     * request URL.
     */
    public void sendRequestStatusCheck(long orderId, long[] driversId, Context context) {
        WSPMessage message = new WSPMessage("checkCurrentRequestStatus", driversId);
        pendingByType.put(RequestTypes.SEND_CHECK_REQUEST_STATUS, message);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_CHECK_REQUEST_STATUS);
        }
    }

    /**
     * Uses the context held by the sender rather than a parameter, since this method takes none.
     */
    public void sendDeclineDriver(long orderId, long driverId) {
        String data = RequestUrlBuilder.buildResponseDeclineUrl(orderId, driverId);
        long[] drivers = new long[]{orderId};
        WSPMessage message = new WSPMessage(data, "checkCurrentRequestStatus", drivers);
        pendingByType.put(RequestTypes.SEND_TYPE_RESPONSE_CUSTOMER_DECLINE_DRIVER, message);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_TYPE_RESPONSE_CUSTOMER_DECLINE_DRIVER);
        }
    }

    /**
     * Kept by message id until an answer with that id arrives, removeDomainMessage is called or
     * the connection is lost; replays resend it through sendDomainMessage.
     */
    public void sendDomainMessage(WspMessageDomain message) {
        domainMessages.put(message.getMessageId(), message);
        if (isConnected()) {
            client.sendDomainMessage(message);
        }
    }

    public void sendDeclineCabs(long orderId, long stationId, long driverId) {
        String data = RequestUrlBuilder.buildCabstationDeclineUrl(stationId, driverId, orderId);
        long[] drivers = new long[]{stationId};
        WSPMessage message = new WSPMessage(data, "checkCurrentRequestStatus", drivers);
        pendingByType.put(RequestTypes.SEND_TYPE_RESPONSE_CUSTOMER_DECLINE_CABS, message);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_TYPE_RESPONSE_CUSTOMER_DECLINE_CABS);
        }
    }

    /**
     * Goes through sendMessage, so it is queued under SEND_TYPE_SHOW_EXPECTED and sent with the
     * APIServerUserTypeRev key.
     */
    public void sendShowExpected(Context context) {
        String data = RequestUrlBuilder.buildExpectedRequestsUrl();
        sendMessage(new WSPMessage(data), RequestTypes.SEND_TYPE_SHOW_EXPECTED, context);
    }

    /**
     * Shares its URL with sendOrderActualInfo, but the distinct type lets the answer be routed to
     * the right handling.
     */
    public void sendCurrentPreorderCheck(Context context) {
        String data = RequestUrlBuilder.buildAllRequestsUrl();
        sendMessage(new WSPMessage(data), RequestTypes.SEND_TYPE_CHECK_CURRENT_PREORDER, context);
    }

    public void sendOrderActualInfo(Context context) {
        String data = RequestUrlBuilder.buildAllRequestsUrl();
        sendMessage(new WSPMessage(data), RequestTypes.GET_ORDER_ACTUAL_INFO, context);
    }

    public void addToBlacklist(long orderId, Context context) {
        String data = RequestUrlBuilder.buildAddBlacklistUrl(orderId);
        WSPMessage message = new WSPMessage(data);
        pendingByType.put(RequestTypes.ADD_TO_BLACKLIST, message);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), RequestTypes.ADD_TO_BLACKLIST);
        }
    }

    /**
     * Not queued: the state-update command is dropped if the socket is down.
     */
    public void sendRequestStateUpdate(long orderId, Context context) {
        WSPMessage message = new WSPMessage("checkCurrentRequestStatus", orderId);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_CMD_UPDATE_REQUEST_STATE);
        }
    }

    public void addToFavourite(long driverId, Context context) {
        String data = RequestUrlBuilder.buildAddFavoriteUrl(driverId);
        WSPMessage message = new WSPMessage(data);
        pendingByType.put(RequestTypes.ADD_TO_FAVOURITE, message);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), RequestTypes.ADD_TO_FAVOURITE);
        }
    }

    /**
     * Not queued, unlike addToFavourite, so a removal while offline is never sent.
     */
    public void removeFromFavourite(long driverId, Context context) {
        String data = RequestUrlBuilder.buildRemoveFavoriteUrl(driverId);
        if (isConnected()) {
            client.sendRequest(new WSPMessage(data), context.getString(R.string.APIServerUserTypeRev), RequestTypes.REMOVE_FROM_FAVOURITE);
        }
    }

    public void sendTraceCoord(Context context) {
        String data = RequestUrlBuilder.buildTraceUrl();
        WSPMessage message = new WSPMessage(data);
        pendingByType.put(RequestTypes.TRACE_COORD, message);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), RequestTypes.TRACE_COORD);
        }
    }

    public void sendSelectExclusiveDriver(long orderId, long driverId, long[] drivers, Context context) {
        Log.e("drivers ids", "sendselected drivers");
        String data = RequestUrlBuilder.buildExclusiveResponseUrl(orderId, driverId);
        WSPMessage message = new WSPMessage(data, "checkCurrentRequestStatus", drivers);
        pendingByType.put(RequestTypes.SEND_TYPE_SELECT_EXCLUSIVE_DRIVER_TOGO, message);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_TYPE_SELECT_EXCLUSIVE_DRIVER_TOGO);
        }
    }

    public void sendSelectExclusiveCabs(long orderId, long stationId, long driverId) {
        String data = RequestUrlBuilder.buildCabstationExclusiveUrl(orderId, stationId, driverId);
        WSPMessage message = new WSPMessage(data);
        pendingByType.put(RequestTypes.SEND_TYPE_SELECT_EXCLUSIVE_CABS_TOGO, message);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_TYPE_SELECT_EXCLUSIVE_CABS_TOGO);
        }
    }

    public void sendSelectExclusiveDriverExpected(long orderId, long driverId, long[] drivers, Context context) {
        Log.e("drivers ids", "sendselected drivers");
        String data = RequestUrlBuilder.buildExclusiveResponseUrl(orderId, driverId);
        WSPMessage message = new WSPMessage(data, "checkCurrentRequestStatus", drivers);
        pendingByType.put(RequestTypes.SEND_TYPE_SELECT_EXCLUSIVE_DRIVER_EXPECTED_TOGO, message);
        if (isConnected()) {
            client.sendRequest(message, context.getString(R.string.APIServerUserTypeRev), RequestTypes.SEND_TYPE_SELECT_EXCLUSIVE_DRIVER_EXPECTED_TOGO);
        }
    }

    public void deleteChat(String type, long id) {
        String data = RequestUrlBuilder.buildChatHideUrl(type, id);
        WSPMessage message = new WSPMessage(data);
        pendingByType.put(RequestTypes.DELETE_CHAT, message);
        if (isConnected()) {
            client.sendRequest(message, null, RequestTypes.DELETE_CHAT);
        }
    }

    /**
     * coords must be non-null, since its latitude and longitude are read before anything else;
     * sent with a null key.
     */
    public void sendGeocodeSearch(Location coords) {
        String data = RequestUrlBuilder.buildGeoUriNoScheme(coords.getLatitude(), coords.getLongitude());
        WSPMessage message = new WSPMessage(data);
        RequestTypes type = RequestTypes.SEND_TYPE_GEOCODE_API_SEARCH_PLACE_BY_LOCATION;
        pendingByType.put(type, message);
        if (isConnected()) client.sendRequest(message, null, type);
    }

    public void removeDomainMessage(String messageId) {
        domainMessages.remove(messageId);
    }

    /**
     * Callback from RequestSender when an HTTP request begins; here it only logs.
     */
    @Override
    public void onRequest(RequestTypes type) {
        Log.i("WSCLIENT", "OBSERV data message started");
    }

    /**
     * Adopts the opening client if none is held. It replays pending entries before issuing the
     * fresh queries below, which also enter pendingByType, so stale entries go out before new ones
     * overwrite them. Client builds check the active non-pre-order and broadcast a request for the
     * current order; other builds check pre-orders and request the list for order 0.
     */
    @Override
    public void onOpen(WSClient client) {
        if (this.client == null) this.client = client;
        resendAll();
        if (BuildUtils.isClientBuild(context)) {
            checkActiveRequest(false, context);
            if (context != null) {
                Intent getCurrentOrder = new Intent("com.welroto.client.ORDER.checkRequest");
                context.sendBroadcast(getCurrentOrder);
            }
        } else {
            checkActiveRequest(true, context);
            sendDriverListRequest(0, context);
        }
        requestNewMessages(context);
        requestDeliveredMessages(context);
        sendCurrentPreorderCheck(context);
        sendChatNotifications(context);
        requestReadOnConnect();
        // Only WSService observers are told the client is ready; other observers get no notice
        // here.
        for (int i = 0; i < observers.size(); i++) {
            if (observers.get(i).getClass().equals(WSService.class)) {
                observers.get(i).onClientReady();
                Log.i("WSCLIENT", "ws sender ind succeed " + i);
            }
        }
    }

    private void requestReadOnConnect() {
        requestReadMessages();
    }

    /**
     * For each stored contact, pending messages are looked up by the contact id and a sender code
     * derived from its user type; only non-empty lists lead to a read check.
     */
    private void sendChatNotifications(Context context) {
        List<ContactChatEntity> unreadChats = ChatHandler.getInstance().getAllContacts();
        for (ContactChatEntity chat : unreadChats) {
            long id = chat.getId();
            String type = chat.getTypeOfUser();
            int senderTypeCode = ChatHandler.getInstance().toSenderCode(type);
            ArrayList<MessageEntity> pendingChatMessages = ChatHandler.getInstance().getPendingMessages(id, senderTypeCode);
            if (pendingChatMessages != null && !pendingChatMessages.isEmpty()) {
                sendReadNotifyCheck(pendingChatMessages, id, context, type);
            }
        }
    }

    /**
     * Answers name their request. Chat sends are matched with the timestamp still attached,
     * because pendingByKey keys include it. The name is then stripped and parsed as a
     * RequestTypes. A name that is not an enum constant is treated as a domain answer: its id
     * entry is removed and the raw text goes to WSService.
     */
    @Override
    public void onMessage(String message) {
        ParserJsonIglow parser = new ParserJsonIglow();
        String wspRequest = parser.parseWspRequest(message);
        if (TextUtils.isEmpty(wspRequest)) return;
        removeSentMessage(wspRequest);
        wspRequest = StringUtils.stripTimestamp(wspRequest);
        RequestTypes requestType;
        try {
            requestType = RequestTypes.valueOf(wspRequest);
        } catch (IllegalArgumentException e) {
            String requestId = WspUtils.getWspRequest(message);
            domainMessages.remove(requestId);
            for (int i = 0; i < observers.size(); i++) {
                if (observers.get(i).getClass().equals(WSService.class)) {
                    observers.get(i).onRawMessage(message);
                }
            }
            return;
        }
        // A recognised answer clears its type slot and any domain entry with the same id whether
        // it succeeded or failed.
        lastRequestType = requestType;
        removePendingType(requestType);
        removeDomainMessageFor(message);
        int errorCode = parser.parseErrorCode(message);
        // server error code -> failure code passed to observers; -1 means the answer is a success
        int failureCode;
        // Example: server code 15 reaches observers as 9 and 24 as 22, while codes such as 11 pass
        // through unchanged. Any code not listed, including 0, counts as success and falls to the
        // routing below.
        switch (errorCode) {
            case 2:
                failureCode = 3;
                break;
            case 10:
                failureCode = 4;
                break;
            case 11:
                failureCode = 11;
                break;
            case 12:
                failureCode = 12;
                break;
            case 13:
                failureCode = 13;
                break;
            case 14:
                failureCode = 14;
                break;
            case 15:
                failureCode = 9;
                break;
            case 16:
                failureCode = 10;
                break;
            case 18:
                failureCode = 18;
                break;
            case 19:
                failureCode = 19;
                break;
            case 24:
                failureCode = 22;
                break;
            default:
                failureCode = -1;
                break;
        }
        if (failureCode != -1) {
            notifyFailed(requestType, failureCode);
            return;
        }
        // Failures went to every observer above. Successes go to ChatService for chat request
        // types and to WSService for every other type, the change-price and delete-chat cases
        // included.
        switch (requestType) {
            case CHAT_RECEIVE_NEW_MESSAGES:
            case CHAT_SEND_GET_DELIVERED:
            case CHAT_GET_MEMBERS:
            case CHAT_HISTORY:
            case CHAT_RECEIVE_NOTIF_GET_NEW:
            case CHAT_SEND_NEW_MESSAGE:
            case CHAT_SEND_GET_READ:
            case CHAT_SEND_CHAT_NOTIFY_DELIVERED:
            case CHAT_SEND_CHAT_NOTIFY_READ:
            case CHAT_SEND_CHAT_NOTIFY_READNOTE:
            case CHAT_SEND_CHAT_NOTIFY_DELIVERED_NOTE:
            case CHAT_SEND_MESSAGES:
                for (int i = 0; i < observers.size(); i++) { // match class names
                    DebugLog.log("CHAT MESSAGE ANSWER: " + message);
                    if (observers.get(i).getClass().equals(ChatService.class)) {
                        observers.get(i).onAnswerGetSucceeded(message, requestType);
                    }
                }
                break;
            case CHANGE_PRICE_ACTIVE_ORDER:
            case CHANGE_PRICE_PRE_ORDER:
            case DELETE_CHAT:
                for (int i = 0; i < observers.size(); i++) { // match class names
                    if (observers.get(i).getClass().equals(WSService.class)) {
                        observers.get(i).onAnswerGetSucceeded(message, requestType);
                    }
                }
                break;
            default:
                if (requestType.equals(RequestTypes.SEND_TYPE_CHECK_ACTIV_REQUEST)) {
                    Log.i("EXCLUSIVE", "activ request checked " + message);
                }
                for (int i = 0; i < observers.size(); i++) { // match class names
                    if (observers.get(i).getClass().equals(WSService.class)) {
                        observers.get(i).onAnswerGetSucceeded(message, requestType);
                        Log.i("WSCLIENT", "ws sender ind succeed " + i);
                    }
                }
                break;
        }
    }

    /**
     * Unlike success dispatch, failures reach every registered observer regardless of class.
     */
    private void notifyFailed(RequestTypes requestType, int errorCode) {
        for (int i = 0; i < observers.size(); i++) {
            observers.get(i).onAnswerGetFailed(requestType, errorCode);
        }
    }

    /**
     * Only chat-send answers match pendingByKey, and the comparison uses the full timestamped
     * name, so an answer clears exactly the message it belongs to.
     */
    private void removeSentMessage(String wspRequest) {
        if (wspRequest.contains(RequestTypes.CHAT_SEND_NEW_MESSAGE.name()) && pendingByKey != null && !pendingByKey.isEmpty())
            pendingByKey.remove(wspRequest);
    }

    private void removePendingType(RequestTypes requestType) {
        if (pendingByType != null && !pendingByType.isEmpty()) pendingByType.remove(requestType);
    }

    /**
     * The request id is pulled from the full answer text, and only the domain entry with that id
     * is removed.
     */
    private void removeDomainMessageFor(String message) {
        if (domainMessages != null && !domainMessages.isEmpty()) {
            String requestId = WspUtils.getWspRequest(message);
            domainMessages.remove(requestId);
        }
    }

    @Override
    public void onMessageWithType(String wspTypeName, String jsonRequest) {
        Log.i("WSCLIENT", "OBSERV data message received = " + wspTypeName);
        switch (wspTypeName) {
            case "checkChatMessage":
            case "checkDeliveredMessage":
            case "wasDeliveredMessage":
            case "checkEventMessage":
                for (int i = 0; i < observers.size(); i++) {
                    if (observers.get(i).getClass().equals(ChatService.class)) {
                        observers.get(i).onMessageReceived(wspTypeName, jsonRequest);
                        Log.i("WSCLIENT", "ws sender ind received " + i);
                        break;
                    }
                }
                break;
            default:
                for (int i = 0; i < observers.size(); i++) { // match class names
                    if (observers.get(i).getClass().equals(WSService.class)) {
                        observers.get(i).onMessageReceived(wspTypeName, jsonRequest);
                        Log.i("WSCLIENT", "ws sender ind received " + i);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onClose() {
        if (!reconnectScheduled) {
            reconnectExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    if (!isConnected()) {
                        connect();
                    }
                    reconnectScheduled = false;
                }
            }, 5 /*delayTime*/, TimeUnit.SECONDS);
        }
        reconnectScheduled = true;
    }

    @Override
    public void onConnectionLost() {
        if (pendingByType != null) pendingByType.clear();
        if (pendingByKey != null) pendingByKey.clear();
        domainMessages.clear();
    }

    @Override
    public void onSignal() {
        if (!reconnecting) {
            reconnecting = true;
            resendHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resendAll();
                }
            }, TimeUnit.SECONDS.toMillis(4));
        }
    }

    /**
     * Queues under the given type and sends only when connected, with the APIServerUserTypeRev
     * key.
     */
    private void sendMessage(WSPMessage wspMessage, RequestTypes type, Context context) {
        pendingByType.put(type, wspMessage);
        if (isConnected()) {
            client.sendRequest(wspMessage, context.getString(R.string.APIServerUserTypeRev), type);
        }
    }

    /**
     * Without a stored token nothing happens and any existing client is kept. Otherwise the old
     * client is detached and closed before the new one opens, so its close callbacks never reach
     * this sender.
     */
    public void connect() {
        if (!SharedPreferencesWork.getInstance().getUserToken().isEmpty()) {
            url = URI.create(UrlServerGetter.getWebSocketUrl() + context.getString(R.string.APIServerUserType)
                    + "/settings/index.pl?" + context.getString(R.string.APIServerUserType) + ".token=" + SharedPreferencesWork.getInstance().getUserToken()
                    + "&version=" + context.getString(R.string.API_VERSION) + "&platform=android");
            if (client != null) {
                client.removeObserver(this);
                if (client.isConnected()) client.disconnect();
            }
            openClient();
        }
    }

    /**
     * With a client, type slots and domain messages go out before chat messages; the flag is reset
     * on both branches so onSignal can schedule again.
     */
    private void resendAll() {
        if (client != null) {
            resendPendingMessages();
            resendChatMessages();
            reconnecting = false;
        } else {
            reconnecting = false;
            onSignal();
        }
    }

    /**
     * Entries stay in their maps after replay until an answer clears them, so one request may be
     * sent on several replays; every replay uses the APIServerUserTypeRev key whatever key the
     * caller first gave.
     */
    private void resendPendingMessages() {
        if (pendingByType != null && !pendingByType.isEmpty()) {
            for (Map.Entry<RequestTypes, WSPMessage> pendingRequest : pendingByType.entrySet()) {
                client.sendRequest(pendingRequest.getValue(), context.getString(R.string.APIServerUserTypeRev), pendingRequest.getKey());
            }
        }
        if (domainMessages != null && !domainMessages.isEmpty()) {
            for (Map.Entry<String, WspMessageDomain> domainMessage : domainMessages.entrySet()) {
                client.sendDomainMessage(domainMessage.getValue());
            }
        }
    }

    /**
     * Chat messages are replayed with their stored key, or the APIServerUserTypeRev resource when
     * none was set, under the same timestamped name.
     */
    private void resendChatMessages() {
        if (pendingByKey == null || pendingByKey.isEmpty()) return;
        for (String key : pendingByKey.keySet()) {
            WSPMessage message = pendingByKey.get(key);
            client.sendRaw(message, message.getKey() != null ? message.getKey() : context.getString(R.string.APIServerUserTypeRev), key);
        }
    }

    /**
     * The client object is created before the context check, so it exists even when no connection
     * is started. A trusted connection attaches the observer and connects on a background task;
     * otherwise both happen here.
     */
    private void openClient() {
        client = new WSClient(url);
        if (context != null) {
            if (HttpConnection.shouldUseTrustedConnection()) {
                new AsyncTaskLoadTLS(this).execute();
            } else {
                client.addObserver(this);
                client.connect();
            }
        }
    }

    /**
     * Holds the sender weakly so a pending task does not keep it alive; the secure connect runs in
     * doInBackground, off the main thread.
     */
    static class AsyncTaskLoadTLS extends AsyncTask<Void, Void, Void> {

        private final WeakReference<WSPSender> sender;

        public AsyncTaskLoadTLS(WSPSender sender) {
            this.sender = new WeakReference<>(sender);
        }

        /**
         * Reads the weak reference on each use and skips all work if the sender or its client is
         * gone.
         */
        protected Void loadTls(Void... params) {
            if (sender.get() != null) {
                if (sender.get().client != null) {
                    sender.get().client.addObserver(sender.get());
                    sender.get().client.connectSecure(UrlServerGetter.getWebSocketUrl());
                }
            }
            return null;
        }

        /**
         * Delegates to AsyncTask's default onPostExecute, which does nothing; no work runs after
         * the connect.
         */
        protected void finishLoad(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadTls(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            finishLoad(result);
        }
    }

    /**
     * Adds socket-specific callbacks to the answer callbacks inherited from
     * RequestBuilderInterface, which this sender calls for successes and failures.
     */
    public interface RequestWSPInterface extends RequestBuilder.RequestBuilderInterface {
        void onClientReady();

        void onRawMessage(String message);

        void onMessageReceived(String requestType, String answer);
    }

    /**
     * Reports the last answered type with code 0 to every observer, then schedules a reconnect
     * through onClose; lastRequestType is null if no typed answer has arrived yet.
     */
    @Override
    public void onFailure() {
        if (observers == null || observers.isEmpty()) {
            onClose();
            return;
        }
        for (int i = 0; i < observers.size(); i++) {
            observers.get(i).onAnswerGetFailed(lastRequestType, 0);
        }
        onClose();
    }

    @Override
    public void onRequestStarted(RequestSender requestSender) {

    }

    /**
     * Handles answers from the HTTP fallback in checkActiveRequest. Only error code 2 counts as
     * failure and is reported as 3, the same mapping onMessage uses; every other code takes the
     * success routing below.
     */
    @Override
    public void onRequestSucceeded(RequestSender requestSender) {
        removePendingType(requestSender.type);
        int errorCode;
        ParserJsonIglow parser = new ParserJsonIglow();
        errorCode = parser.parseErrorCode(requestSender.response);
        if (errorCode == 2) {
            for (int i = 0; i < observers.size(); i++) {
                observers.get(i).onAnswerGetFailed(requestSender.type, 3);
            }
            return;
        }
        switch (requestSender.type) {
            case CHAT_RECEIVE_NEW_MESSAGES:
            case CHAT_SEND_GET_DELIVERED:
            case CHAT_GET_MEMBERS:
            case CHAT_HISTORY:
            case CHAT_RECEIVE_NOTIF_GET_NEW:
                for (int i = 0; i < observers.size(); i++) {
                    if (observers.get(i).getClass().equals(ChatService.class)) {
                        observers.get(i).onAnswerGetSucceeded(requestSender.response, requestSender.type);
                        Log.i("WSCLIENT", "ws sender ind succeed " + i + " type = " + requestSender.type + " answer = " + requestSender.response);
                    }
                }
                break;
            default:
                for (int i = 0; i < observers.size(); i++) { // match class names
                    if (observers.get(i).getClass().equals(WSService.class)) {
                        observers.get(i).onAnswerGetSucceeded(requestSender.response, requestSender.type);
                        Log.i("WSCLIENT", "ws sender ind succeed " + i + " type = " + requestSender.type + " answer = " + requestSender.response);
                    }
                }
        }
    }

    @Override
    public void onRequestFailed(RequestSender requestSender) {
        Log.i("WSERR", "http failed");
    }

}
