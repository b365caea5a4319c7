/*
 * Builds Intents aimed at the websocket and chat service classes and passes each one to the
 * application singleton's startAppService. Starting and stopping both go through that one call,
 * and only the action string set on the Intent marks a stop. Starting runs chat first, then
 * websocket; stopping runs websocket first, then chat.
 */
package com.welroto.controller.service.intentsender;

import android.content.Context;
import android.content.Intent;

import com.welroto.NabiApplication;
import com.welroto.controller.service.ChatService;
import com.welroto.controller.service.WSService;

public class AppServiceIntentSender {

    /**
     * Sends the stop action to the websocket and chat services.
     */
    public static void stopServices(Context context){
        Intent intentWSService = new Intent(context, WSService.class);
        // A stop is requested through this action string rather than a separate stop call, so the
        // Intent takes the same startAppService path as a start.
        intentWSService.setAction("com.welroto.client.WSService.stopService");
        NabiApplication.getInstance().startAppService(intentWSService);

        Intent intentChatService = new Intent(context, ChatService.class);
        intentChatService.setAction("com.welroto.client.ChatService.stop");
        NabiApplication.getInstance().startAppService(intentChatService);
    }

    /**
     * Starts the chat and websocket services; does nothing without a context.
     */
    public static void startServices(Context context){
        // A null context skips both starts silently, because each Intent needs the context to name
        // its target service class.
        if(context != null){
            Intent intentChat = new Intent(context, ChatService.class);
            NabiApplication.getInstance().startAppService(intentChat);

            Intent intent = new Intent(context, WSService.class);
            NabiApplication.getInstance().startAppService(intent);
        }
    }

}
