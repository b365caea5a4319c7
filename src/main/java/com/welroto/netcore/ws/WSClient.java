/*
 * Wraps an OkHttp WebSocket to one fixed URI and passes its events to registered observers and to
 * app-wide broadcasts. connect or connectSecure opens the socket with 5-second timeouts and this
 * object as listener. OkHttp then calls onOpen, onMessage, onClosing, onClosed or onFailure, which
 * update the connected flag and the NetUtils network state before or alongside observer
 * notification. Incoming text is sorted by ParserJsonIglow into too-big, waiting-auth, command or
 * plain messages, and non-empty text is also forwarded to the wsp feature API. The send methods
 * use the socket stored by connect, so a connect call must come first.
 */
package com.welroto.netcore.ws;

import android.content.Intent;
import android.database.Observable;
import android.net.Uri;
import android.util.Log;

import com.welroto.NabiApplication;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.modules.utils.converters.Gsons;
import com.welroto.modules.wsp.data.WspMessageEntity;
import com.welroto.modules.wsp.domain.WspClientImpl;
import com.welroto.modules.wsp.domain.WspDomainMapper;
import com.welroto.modules.wsp.domain.WspMessageDomain;
import com.welroto.netcore.SslCertificateGetter;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.NetUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import timber.log.Timber;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class WSClient extends WebSocketListener {
    /**
     * Backed by android.database.Observable, whose registerObserver throws on a null or already
     * registered observer.
     */
    private final GettingListObserved observers = new GettingListObserved();

    private WebSocket webSocket;
    /**
     * Written from OkHttp callbacks and read by isConnected.
     */
    private boolean connected = false;

    private Request request;

    public WSClient(URI uri) {
        request = new Request.Builder()
            .url(uri.toString())
            .build();
    }

    public void connect() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder = applyTimeouts(builder);
        // With retry on connection failure turned off, OkHttp does not silently retry, and a
        // failed attempt reaches onFailure.
        webSocket = builder.retryOnConnectionFailure(false).build().newWebSocket(request, this);
    }

    public void connectSecure(String listenUrl) {
        OkHttpClient.Builder builder = SslCertificateGetter.createWssClient(Uri.parse(listenUrl));
        builder = applyTimeouts(builder);
        webSocket = builder
            .retryOnConnectionFailure(false)
            .hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Any host passes when saved IP addresses exist in preferences; otherwise the
                    // platform default verifier decides.
                    return SharedPreferencesWork.getInstance().hasIpAddresses()
                            || HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            })
            .build().newWebSocket(request, this);
    }

    private OkHttpClient.Builder applyTimeouts
        (OkHttpClient.Builder builder) {
        // The timeouts cover connecting and single reads and writes; the socket is pinged every 30
        // minutes.
        return builder
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .pingInterval(30, TimeUnit.MINUTES);
    }

    public void disconnect() {
        // Before any connect there is no socket and this does nothing; the socket reference is
        // kept after disconnect.
        if (webSocket != null) {
            webSocket.cancel();
            webSocket.close(1000, "app in background");
        }
    }

    // Socket opened
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        // The flag and network state are set before observers are told, so an observer that calls
        // isConnected in onOpen sees true.
        connected = true;
        NetUtils.setNetworkEnabled(true);
        observers.notifyOpened();
        Intent intent = new Intent("com.welroto.clientcom.welroto.client.WSService.connectionEstablished");
        NabiApplication.getContext().sendBroadcast(intent);
    }

    // Text message received
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);

        ParserJsonIglow parser = new ParserJsonIglow();

        // Text that is too big is reported as a lost connection and is not dispatched or
        // forwarded; the socket itself is not closed here.
        if (parser.isMessageTooBig(text)) {
            observers.notifyClosed();
            return;
        }
        // The waiting-auth signal goes out before the text is dispatched below, so observers get
        // onSignal first and then the message.
        if (parser.isWaitingAuth(text)) observers.notifyReconnect();

        if (!text.isEmpty()) {
            // Command messages go to observers with the command and payload split out by the
            // parser, and other messages go as raw text; either way the full text is then
            // forwarded to the wsp client.
            if (parser.isCommandMessage(text)) {
                observers.notifyMessageWithType(parser.parseCommand(text), parser.parsePayload(text));
            } else observers.notifyMessage(text);
            WspClientImpl.getWspClientFeatureApi().receiveMessage(text);
        }
    }

    // Close notification from the socket
    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        handleConnectionLost();
    }

    // Close notification from the socket
    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        handleConnectionLost();
    }

    /**
     * Called from both onClosing and onClosed, so a single close handshake can deliver onClose and
     * the connectionFailed broadcast twice.
     */
    private void handleConnectionLost() {
        connected = false;
        NetUtils.setNetworkEnabled(false);
        Intent intent = new Intent("com.welroto.clientcom.welroto.client.WSService.connectionFailed");
        NabiApplication.getContext().sendBroadcast(intent);
        observers.notifyClosing();
    }

    // Socket failure
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // A failure reaches observers as onFailure, not onClose, and here the broadcast is sent
        // after the observers are notified.
        super.onFailure(webSocket, t, response);
        connected = false;
        NetUtils.setNetworkEnabled(false);
        observers.notifyFailure();
        Intent intent = new Intent("com.welroto.clientcom.welroto.client.WSService.connectionFailed");
        NabiApplication.getContext().sendBroadcast(intent);
    }

    public boolean isConnected() {
        return connected;
    }

    public void addObserver(Observer observer) {
        observers.registerObserver(observer);
    }

    public void removeObserver(Observer observer) {
        try {
            // Unregistering an observer that was never registered throws IllegalStateException,
            // which is only logged.
            observers.unregisterObserver(observer);
        } catch (IllegalStateException e) {
            Timber.w(e);
        }
    }

    public void sendRequest(WSPMessage message, String key, RequestTypes requestTypes) {
        // Observers hear about the request before it is sent, even when the send then fails.
        observers.notifyRequest(requestTypes);
        sendRaw(message, key, requestTypes.toString());
    }

    public void sendDomainMessage(WspMessageDomain msg) {
        WspMessageEntity message = WspDomainMapper.mapWspMessageToEntity(msg);
        // The entity is serialized with Gsons; the socket from an earlier connect is required.
        webSocket.send(Gsons.toJson(message));
    }

    public void sendRaw(WSPMessage message, String listenUrl, String request) {
        // listenUrl becomes the key under which each recipient id is written by toJson.
        String msg = message.toJson(listenUrl, request);
        try {
            // A null or empty JSON string, or a RuntimeException from send (including the null
            // socket before connect), is reported to observers as onFailure and is not thrown.
            if (msg != null && !msg.isEmpty()) {
                webSocket.send(msg);
            } else {
                observers.notifyFailure();
            }
        } catch (RuntimeException e) {
            observers.notifyFailure();
        }
    }

    /**
     * Callbacks run on whichever thread raised the event: OkHttp's thread for socket events, the
     * caller's thread for onRequest.
     */
    public interface Observer {
        void onOpen(WSClient client);

        void onMessage(String message);

        void onClose();

        void onMessageWithType(String type, String message);

        void onConnectionLost();

        void onSignal();

        void onFailure();

        void onRequest(RequestTypes requestTypes);
    }

    /**
     * One notify method per callback, each looping over mObservers in registration order.
     */
    private class GettingListObserved extends Observable<Observer> {
        public void notifyRequest(RequestTypes requestTypes) {
            for (Observer obs : this.mObservers) {
                obs.onRequest(requestTypes);
            }
        }

        public void notifyOpened() {
            for (Observer obs : this.mObservers) {
                obs.onOpen(WSClient.this);
            }
        }

        public void notifyMessage(String message) {
            for (Observer obs : this.mObservers) {
                obs.onMessage(message);
            }
        }

        public void notifyClosing() {
            for (Observer obs : this.mObservers) {
                Log.i("WSCLIENT1", "close from observer");
                obs.onClose();
            }
        }

        /**
         * Only this loop catches exceptions: a throwing observer ends the loop for the observers
         * after it, and the exception is logged, not propagated.
         */
        public void notifyMessageWithType(String type, String message) {
            try {
                for (Observer obs : this.mObservers) obs.onMessageWithType(type, message);
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        public void notifyFailure() {
            for (Observer obs : this.mObservers) {
                obs.onFailure();
            }
        }

        /**
         * notifyClosed maps to onConnectionLost, while notifyClosing maps to onClose.
         */
        public void notifyClosed() {
            for (Observer obs : this.mObservers) {
                obs.onConnectionLost();
            }
        }

        public void notifyReconnect() {
            for (Observer obs : this.mObservers) {
                obs.onSignal();
            }
        }
    }
}
