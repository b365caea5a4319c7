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
import com.welroto.util.NetUtils;

import e.aa;
import e.ac;
import e.ag;
import e.ah;
import e.x;

import i.a.a_2;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class WSClient extends ah {
    private final GettingListObserved observers = new GettingListObserved();

    private ag webSocket;
    private boolean connected = false;
    private boolean observerAttached;

    private aa request;

    public WSClient(URI uri) {
        request = new aa.a_2()
            .a(uri.toString())
            .a();
    }

    public void connect() {
        x.a_2 builder = new x.a_2();
        builder = applyTimeouts(builder);
        webSocket = builder.c(false).a().a(request, this);
    }

    public void connectSecure(String listenUrl) {
        x.a_2 builder = SslCertificateGetter.createWssClient(Uri.parse(listenUrl));
        builder = applyTimeouts(builder);
        webSocket = builder
            .c(false)
            .a(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            })
            .a().a(request, this);
    }

    private x.a_2 applyTimeouts
        (x.a_2 builder) {
        return builder
            .b(5000, TimeUnit.MILLISECONDS)
            .c(5000, TimeUnit.MILLISECONDS)
            .a(5000, TimeUnit.MILLISECONDS)
            .d(30, TimeUnit.MINUTES);
    }

    public void disconnect() {
        if (webSocket != null) {
            webSocket.a();
            webSocket.a(1000, "app in background");
        }
    }

    // Socket opened
    @Override
    public void a(ag webSocket, ac response) {
        super.a(webSocket, response);
        connected = true;
        NetUtils.setNetworkEnabled(true);
        observers.notifyOpened();
        Intent intent = new Intent("com.welroto.clientcom.welroto.client.WSService.connectionEstablished");
        NabiApplication.getContext().sendBroadcast(intent);
    }

    // Text message received
    @Override
    public void a(ag webSocket, String text) {
        super.a(webSocket, text);

        ParserJsonIglow parser = new ParserJsonIglow();

        if (parser.isMessageTooBig(text)) {
            observers.notifyClosed();
            return;
        }
        if (parser.isWaitingAuth(text)) observers.notifyReconnect();

        if (!text.isEmpty()) {
            if (parser.isCommandMessage(text)) {
                observers.notifyMessageWithType(parser.parseCommand(text), parser.parsePayload(text));
            } else observers.notifyMessage(text);
            WspClientImpl.getWspClientFeatureApi().receiveMessage(text);
        }
    }

    // Close notification from the socket
    @Override
    public void a(ag webSocket, int code, String reason) {
        super.a(webSocket, code, reason);
        handleConnectionLost();
    }

    // Close notification from the socket
    @Override
    public void b(ag webSocket, int code, String reason) {
        super.b(webSocket, code, reason);
        handleConnectionLost();
    }

    private void handleConnectionLost() {
        connected = false;
        NetUtils.setNetworkEnabled(false);
        Intent intent = new Intent("com.welroto.clientcom.welroto.client.WSService.connectionFailed");
        NabiApplication.getContext().sendBroadcast(intent);
        observers.notifyClosing();
    }

    // Socket failure
    @Override
    public void a(ag webSocket, Throwable t, ac response) {
        super.a(webSocket, t, response);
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
        observerAttached = true;
    }

    public void removeObserver(Observer observer) {
        if (observerAttached) {
            observerAttached = false;
            observers.unregisterObserver(observer);
        }
    }

    public void sendRequest(WSPMessage message, String key, RequestTypes requestTypes) {
        observers.notifyRequest(requestTypes);
        sendRaw(message, key, requestTypes.toString());
    }

    public void sendDomainMessage(WspMessageDomain msg) {
        WspMessageEntity message = WspDomainMapper.mapWspMessageToEntity(msg);
        webSocket.a(Gsons.toJson(message));
    }

    public void sendRaw(WSPMessage message, String listenUrl, String request) {
        String msg = message.toJson(listenUrl, request);
        try {
            if (msg != null && !msg.isEmpty()) {
                webSocket.a(msg);
            } else {
                observers.notifyFailure();
            }
        } catch (RuntimeException e) {
            observers.notifyFailure();
        }
    }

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

        public void notifyMessageWithType(String type, String message) {
            try {
                for (Observer obs : this.mObservers) obs.onMessageWithType(type, message);
            } catch (Exception e) {
                a_2.b(e);
            }
        }

        public void notifyFailure() {
            for (Observer obs : this.mObservers) {
                obs.onFailure();
            }
        }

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
