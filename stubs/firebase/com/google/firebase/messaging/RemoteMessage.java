// Stand-in for com.google.firebase:firebase-messaging's RemoteMessage (not served): a received push,
// its data payload and optional notification part. Built by a run or test with RemoteMessage.Builder.
package com.google.firebase.messaging;

import android.content.Intent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String to;
    private final Map<String, String> data;
    private final Notification notification;

    RemoteMessage(String to, Map<String, String> data, Notification notification) {
        this.to = to;
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = notification;
    }

    public String getTo() {
        return to;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The message as the Intent it was delivered in: the data entries are its extras. */
    public Intent toIntent() {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        if (to != null) {
            intent.putExtra("google.to", to);
        }
        return intent;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String tag;

        /**
         * Public here; in the library a Notification is made only from a received message.
         */
        public Notification(String title, String body, String tag) {
            this.title = title;
            this.body = body;
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getTag() {
            return tag;
        }
    }

    public static class Builder {
        private final String to;
        private final Map<String, String> data = new HashMap<>();
        private Notification notification;

        public Builder(String to) {
            this.to = to;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> values) {
            data.clear();
            data.putAll(values);
            return this;
        }

        /** Not in the real Builder (the notification part comes from the server there); used to build a test push. */
        public Builder setNotification(String title, String body, String tag) {
            notification = new Notification(title, body, tag);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(to, data, notification);
        }
    }
}
