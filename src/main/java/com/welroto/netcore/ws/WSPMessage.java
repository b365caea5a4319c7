/*
 * An outgoing WebSocket message that holds an optional resource, a command, recipient ids and an
 * optional timestamp, which toJson turns into a JSON object. toJson writes wsp_request, a timer
 * block, resource, a to array keyed by the given key, and a do command block, in that order; with
 * no recipients it stops after resource. Parcelling carries only resource, command and recipients,
 * so key and timestamp are lost across a parcel.
 */
package com.welroto.netcore.ws;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welroto.util.date.DateConstants;

import java.text.ParseException;
import java.util.Calendar;

public class WSPMessage implements Parcelable {
    String resource;
    String key;
    String command;
    String timestamp;
    /**
     * Null after the resource-only constructor, which makes toJson leave out both to and do.
     */
    long[] recipients;

    public WSPMessage(String resource, String command, long[] recipients) {
        this.resource = resource;
        this.command = command;
        this.recipients = recipients;
    }

    public WSPMessage(String resource, String command, long recipient) {
        this.resource = resource;
        this.command = command;
        this.recipients = new long[1];
        this.recipients[0] = recipient;
    }

    public WSPMessage(String resource) {
        this.resource = resource;
    }

    public WSPMessage(String command, long recipient) {
        this.command = command;
        this.recipients = new long[1];
        this.recipients[0] = recipient;
    }

    public WSPMessage(String command, long[] recipients) {
        this.command = command;
        this.recipients = recipients;
    }

    /**
     * The read order must match writeToParcel: resource, command, recipients.
     */
    protected WSPMessage(Parcel in) {
        resource = in.readString();
        command = in.readString();
        recipients = in.createLongArray();
    }

    public static final Creator<WSPMessage> CREATOR = new Creator<WSPMessage>() {
        @Override
        public WSPMessage createFromParcel(Parcel in) {
            return new WSPMessage(in);
        }

        @Override
        public WSPMessage[] newArray(int size) {
            return new WSPMessage[size];
        }
    };

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String toJson(String key, String request) {
        // Stored for getKey, overwriting any value set through setKey.
        this.key = key;
        JsonObject json = new JsonObject();

        if (request != null) json.addProperty("wsp_request", request);

        if (timestamp != null && !timestamp.isEmpty()) {
            JsonObject object = buildTimerObject();
            if (object != null) json.add("timer", object);
        }

        if (resource != null && !resource.isEmpty()) json.addProperty("resource", resource);

        // Early return: without recipients there is no do block, even when a command is set.
        if (recipients == null) return json.toString();

        // An empty array, as opposed to null, produces no to array but still gets a do block.
        if (recipients.length > 0) {
            JsonArray jsonToArray = new JsonArray();
            for (long idUser : recipients) {
                JsonObject jsonTo = new JsonObject();
                // Example: key "user_id" and recipients {7, 9} give
                // "to":[{"user_id":7},{"user_id":9}].
                jsonTo.add(key, new JsonPrimitive(idUser));
                jsonToArray.add(jsonTo);
            }
            json.add("to", jsonToArray);
        }

        json.add("do", buildCommandObject(command));

        return json.toString();
    }

    private JsonObject buildTimerObject() {
        JsonObject jsonObject = new JsonObject();
        try {
            Calendar calendarReceived = Calendar.getInstance();
            // Parsed with the shared DateConstants format; on a ParseException this method returns
            // null and toJson leaves out the timer.
            calendarReceived.setTime(DateConstants.shortDateTimeFormat.parse(timestamp));

            Calendar calendar = Calendar.getInstance();
            // Uses the absolute difference, so a timestamp 90 s in the past or 90 s in the future
            // both give the same delay.
            long timeToWsp = Math.abs(calendar.getTimeInMillis() - calendarReceived.getTimeInMillis());
            Log.i("TIMERSS", timestamp + " " + timeToWsp + " " + calendar.getTimeInMillis() + " " + calendarReceived.getTimeInMillis());
            // Integer division truncates: 90999 ms becomes "after": 90.
            jsonObject.addProperty("after", timeToWsp / 1000);
            // The nested do always carries the fixed command checkExpectedOrdersTime, not this
            // message's command.
            jsonObject.add("do", buildCommandObject("checkExpectedOrdersTime"));
            return jsonObject;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    private JsonObject buildCommandObject(String command) {
        JsonObject commandObject = new JsonObject();
        commandObject.addProperty("cmd", command);
        return commandObject;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order.
        dest.writeString(resource);
        dest.writeString(command);
        dest.writeLongArray(recipients);
    }
}
