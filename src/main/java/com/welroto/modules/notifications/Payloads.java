/*
 * Static helpers for intents that reach PayloadActivity from a tapped notification. copyExtras
 * moves the extras from one intent to another. resolveIntent inspects the type extra and builds
 * the intent for the screen that should actually open.
 */
package com.welroto.modules.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class Payloads {

    private Payloads() {
        super();
    }

    public static Intent copyExtras(Intent source, Intent destination) {
        final Bundle extras = getExtras(source);
        // A null source, or one without extras, leaves the destination unchanged.
        if (null != extras) destination.putExtras(extras);
        return destination;
    }

    private static Bundle getExtras(Intent intent) {
        return (null != intent) ? intent.getExtras() : null;
    }

    public static Intent resolveIntent(Context context, Intent intent) {
        if (PreorderNotification.isPreorder(intent))
            return PreorderNotification.createNavigationIntent(context);
        // The checks run in a fixed order against the "type" extra, and the first match decides
        // which screen opens.
        if (ChatMessageNotification.isChatMessage(intent)) {
            Bundle extras = intent.getExtras();
            if (null != extras) return ChatMessageNotification.createIntent(context, extras);
        } else if (PreOrderReadyToGoNotification.isPreOrderReady(intent))
            return PreOrderReadyToGoNotification.createDetailIntent(context, intent);
        else if (CurrentOrderReadyToGoNotification.isCurrentOrderReady(intent))
            return CurrentOrderReadyToGoNotification.createNavigationIntent(context);
        else if (CurrentOrderRepeatNotification.isRepeatNotification(intent))
            return CurrentOrderRepeatNotification.createNavigationIntent(context);
        // An unrecognised type, or an intent with no type extra, yields null.
        return null;
    }
}
