/*
 * Sends analytics through Mixpanel and Yandex AppMetrica behind the EventLogger interface, with
 * getInstance building one logger for the whole process. The static enabled flag gates the
 * AppMetrica reports. The first-order report needs a tracking id: without one it is stored in
 * SharedPreferencesWork, and reportSavedFirstOrderEvent sends and clears it once an id exists.
 * Tagged SendEvents reach Mixpanel either directly through logEvent or through named queues that
 * sendQueuedEvents drains.
 */
package com.welroto.modules.statisctic;

import android.os.Build;
import android.text.TextUtils;

import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.statisu441tic.EventLoggerEmpty;
import com.welroto.modules.statisu441tic.User;
import com.welroto.modules.statisu441tic.events.base.SendEvent;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.yandex.metrica.YandexMetrica;

import timber.log.Timber;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

public class EventLoggerImpl implements EventLogger {

    /**
     * Set on the first getInstance call only; later calls return it and ignore their Mixpanel
     * argument.
     */
    private static EventLogger instance;
    private MixpanelAPI mixpanel;
    /**
     * Maps a queue name to its pending events, which sendQueuedEvents sends in insertion order.
     */
    private Map<String, Queue<SendEvent>> queues = new HashMap<>();
    /**
     * Static and set only when the real logger is built; it stays false if the empty logger is
     * chosen.
     */
    private static boolean enabled;

    private EventLoggerImpl(MixpanelAPI mixpanel) {
        this.mixpanel = mixpanel;
    }

    public static synchronized EventLogger getInstance(MixpanelAPI mixpanel) {
        if (instance == null) {
            // As written, isAnalyticsAvailable returns true, so this branch is the one taken.
            if (isAnalyticsAvailable()) {
                enabled = true;
                instance = new EventLoggerImpl(mixpanel);
            } else {
                instance = new EventLoggerEmpty();
            }
        }
        return instance;
    }

    @Override
    public void logFirstOrderCreated(long messageId) {
        if (enabled) {
            String trackingId = SharedPreferencesWork.getInstance().getTrackingId();
            HashMap<String, Object> eventAttributes = buildEventProperties();
            eventAttributes.put("messageId", messageId);
            eventAttributes.put("trackerId", trackingId);
            // Without a tracking id the event is saved instead of reported; its null or empty
            // trackerId is overwritten when the saved event is reported.
            if (!TextUtils.isEmpty(trackingId)) {
                YandexMetrica.reportEvent("create_first_order", eventAttributes);
            }else {
                SharedPreferencesWork.getInstance().saveFirstOrderEvent(eventAttributes);
            }
        }
    }

    @Override
    public void reportSavedFirstOrderEvent() {
        if (enabled) {
            SharedPreferencesWork prefs = SharedPreferencesWork.getInstance();
            Map<String, Object> event = prefs.getFirstOrderEvent();
            String trackingId = prefs.getTrackingId();

            if (event != null && !TextUtils.isEmpty(trackingId)) {
                event.put("trackerId", trackingId);
                YandexMetrica.reportEvent("create_first_order", event);
                // Clearing only after reporting keeps a later call from sending the same saved
                // event again.
                prefs.clearFirstOrderEvent();
            }
        }
    }

    @Override
    public void logReferrer(String url) {
        if (enabled) {
            HashMap<String, Object> eventAttributes = buildEventProperties();
            eventAttributes.put("url", url);
            YandexMetrica.reportEvent("referrer", eventAttributes);
        }
    }

    public static String getTrackingIdKey() {
        return "appmetrica_tracking_id";
    }

    @Override
    public void logEvent(SendEvent event) {
        Timber.v("Event sending with name " + event.getEventName() + " sending with properties: " + event.getParameters());

        // Only the Mixpanel tag is routed and any other tag is skipped; an event carrying the
        // Mixpanel tag twice is tracked twice.
        for (String tag : event.getTags()) {
            switch (tag) {
                case "Mixpanel":
                    JSONObject json = new JSONObject(event.getParameters());
                    mixpanel.track(event.getEventName(), json);
                    break;
            }
        }
    }

    @Override
    public void setUser(User user) {
        mixpanel.identify(String.valueOf(user.getId()));
        mixpanel.getPeople().identify(String.valueOf(user.getId()));
    }

    @Override
    public void setUserId(long userId) {
        mixpanel.identify(String.valueOf(userId));
    }

    @Override
    public void queueEvents(List<SendEvent> events, String eventName) {
        Queue<SendEvent> queue = new ArrayDeque<>(events);
        // Replaces any queue already held under this name, and that queue's unsent events are
        // discarded.
        queues.put(eventName, queue);
    }

    @Override
    public void addEventToQueue(SendEvent event, String source) {
        queues.remove(event);
        // Throws NullPointerException if queueEvents has not first created a queue for source.
        queues.get(source).add(event);
    }



    // Sends the queued events for this key one after another until the queue is empty.
    @Override
    public void sendQueuedEvents(String source) {
        // Recurses once per queued event, so a queue of three events takes three nested calls
        // before peek returns null and the recursion stops.
        if (queues.containsKey(source) && (queues.get(source) == null || queues.get(source).peek() != null)) {
            logEvent(queues.get(source).poll());
            sendQueuedEvents(source);
        } else {
            return;
        }
    }

    private static boolean isAnalyticsAvailable() {
        return true;
    }

    /**
     * Shared attributes for the AppMetrica reports: a fixed platform and version string, a device
     * description built by joining Build fields with spaces, and the SDK level as an integer.
     */
    private HashMap<String, Object> buildEventProperties() {
        HashMap<String, Object> eventAttributes = new HashMap<String, Object>();
        eventAttributes.put("platform", "android");
        eventAttributes.put(
                "version",
                "2.33.60"
        );

        eventAttributes.put(
                "device_info",
                Build.BRAND + " "
                        + Build.MANUFACTURER + " "
                        + Build.DEVICE + " "
                        + Build.MODEL + " "
                        + Build.ID
        );
        eventAttributes.put("version_os", Build.VERSION.SDK_INT);
        return eventAttributes;
    }
}
