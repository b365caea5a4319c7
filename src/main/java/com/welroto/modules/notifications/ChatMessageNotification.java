/*
 * Turns a chat-message push payload into a notification whose tap opens the chat screen.
 * buildExtras copies the user id, avatar, username and interlocutor from the payload into a
 * Bundle. createIntent reads that Bundle back into a chat start intent, and the user id's hash
 * serves as the PendingIntent request code.
 */
package com.welroto.modules.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.welroto.R;
import com.welroto.modules.utils.InvalidValues;
import com.welroto.ui.activity.ChatActivity;

public class ChatMessageNotification extends CoreNotification {
    
    ChatMessageNotification(RemoteMessage message) {
        super(message);
    }
    
    @Override
    protected PendingIntent createContentIntent(Context context) {
        // Keying the request code on the user id gives each sender a separate PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras when that sender writes again; a missing id
        // hashes as "null".
        return PendingIntent.getActivity(context, String.valueOf(getDataValue(CoreNotification.USER_ID_KEY)).hashCode(), createIntent(context, buildExtras()), PendingIntent.FLAG_UPDATE_CURRENT);
    }
    
    public Bundle buildExtras() {
        Bundle extras = new Bundle();
        extras.putString(CoreNotification.USER_ID_KEY, getDataValue(CoreNotification.USER_ID_KEY));
        extras.putString("avatar", getDataValue("avatar"));
        extras.putString("username", getDataValue("username"));
        extras.putString("interlocutor", getDataValue("interlocutor"));
        return extras;
    }
    
    public static Intent createIntent(Context context, Bundle extras) {
        String userId = extras.getString(CoreNotification.USER_ID_KEY);
        // A missing id becomes InvalidValues.invalidLong, while a non-numeric id makes
        // Long.parseLong throw NumberFormatException.
        long parsedId = (null != userId ? Long.parseLong(userId) : InvalidValues.invalidLong);
        return ChatActivity.createStartIntent(
                context,
                parsedId,
                extras.getString("avatar", ""),
                extras.getString("interlocutor", ""));
    }
    
    @Override
    protected int getNotificationId() {
        // String.valueOf turns a null tag into "null", so hashing never throws.
        return String.valueOf(getNotificationTag()).hashCode();
    }
    
    @Override
    public int getLargeIconResId() {
        return CoreNotification.defaultIconResId;
    }
    
    @Override
    public int getSmallIconResId() {
        return R.drawable.ic_notification_car;
    }
    
    @Override
    public Intent getBroadcastIntent(Context context) {
        return null;
    }
    
    @Override
    public boolean shouldShowNotification() {
        return true;
    }
    
    public static boolean isChatMessage(Intent intent) {
        // The type must equal "chat_message" exactly, including case.
        return (intent.hasExtra(CoreNotification.MESSAGE_TYPE_PARAM)
                && intent.getStringExtra(CoreNotification.MESSAGE_TYPE_PARAM).equals("chat_message"));
    }
}
