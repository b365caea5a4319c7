/*
 * Holds one chat message with its text, sender and receiver ids, type and up to four timestamps,
 * and moves it between forms. Gson fills the annotated fields from JSON, the string setters parse
 * server date text into Date fields, and the display getters format those dates back into text in
 * the configured locale. The Parcel constructor and writeToParcel carry the whole object between
 * Android components. compareTo orders messages for lists, and the status checks work by testing
 * whether a timestamp is set.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welroto.util.ConfigurationUtils;
import com.welroto.util.date.DateConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The Chat message model class.
 * This class implement information about chat message.
 */
public class ChatMessage implements Parcelable, Comparable<ChatMessage> {

    @SerializedName(value = "message")
    private String chatMessage;

    private Date deliveredDateTime;

    private Date messageDateTime;

    private Date readDateTime;

    private Date localReadDateTime;

    /**
     * Gson accepts any of the three keys for the sender, so one field serves driver, customer and
     * channel payloads; the receiver and id fields below follow the same pattern.
     */
    @SerializedName(value = "srcdriver", alternate = {"srccustomer", "srcchannel"})
    private long srcId;

    @SerializedName(value = "dstdriver", alternate = {"dstcustomer", "dstchannel"})
    private long destId;

    @SerializedName(value = "id", alternate = "id_message")
    private long messageId;

    /**
     * Holds one of the three constants declared below; the three-argument constructor sets it to
     * STANDART_MESSAGE.
     */
    private int typeOfMessage;

    @SerializedName(value = "label")
    private long label;

    /**
     * Type values kept in typeOfMessage; within this class only DRIVER_TO_DRIVER_MESSAGE is
     * tested, by isFromDriverToDriver.
     */
    public static final int STANDART_MESSAGE = 0;

    public static final int DRIVER_TO_DRIVER_MESSAGE = 1;

    public static final int SUPPORT_MESSAGE = 2;

    public ChatMessage() {
    }

    public ChatMessage(String chatMessage, long srcId, long destId, int typeOfMessage) {
        this.chatMessage = chatMessage;
        this.srcId = srcId;
        this.destId = destId;
        this.typeOfMessage = typeOfMessage;
    }

    public ChatMessage(String chatMessage, long srcId, long destId) {
        this.chatMessage = chatMessage;
        this.srcId = srcId;
        this.destId = destId;
        this.typeOfMessage = STANDART_MESSAGE;
    }

    /**
     * Parses the whole string first; if that fails, it cuts everything from the first dot onward
     * and parses again, so text with a fractional-seconds tail that the format rejects can still
     * be read. Returns false only when both attempts fail, and then messageDateTime keeps its
     * earlier value. The string must be non-null, because the split on the retry path sits outside
     * any try.
     */
    public boolean setMessageDateTime(String dateTimeString) {
        try {
            messageDateTime = DateConstants.fullDateTimeFormat.parse(dateTimeString);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Retry without the fractional seconds part
        String newTime = dateTimeString.split("\\.")[0];
        try {
            messageDateTime = DateConstants.fullDateTimeFormat.parse(newTime);
        } catch (ParseException exception) {
            exception.printStackTrace();
            return false;
        }
        return true;
    }

    public void setMessageDateTime(Date messageDateTime) {
        this.messageDateTime = messageDateTime;
    }

    public Date getMessageDateTime() {
        return messageDateTime;
    }

    public boolean hasMessageTime() {
        return messageDateTime != null;
    }

    /**
     * Unlike the message-time setter there is no retry: any parse failure returns false and keeps
     * the earlier delivered time.
     */
    public boolean setDeliveredMessageDateTime(String dateTimeString) {
        try {
            deliveredDateTime = DateConstants.fullDateTimeFormat.parse(dateTimeString);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Every 'T' is replaced by a space before parsing, so text with 'T' between date and time
     * reaches the shared format with a space there instead.
     */
    public boolean setReadDateTime(String readDateTimeString) {
        String currentReadDateTime = readDateTimeString.replace("T", " ");
        try {

            readDateTime = DateConstants.fullDateTimeFormat.parse(currentReadDateTime);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Same conversion as setReadDateTime, but stores the local read time, which isMessageRead does
     * not look at.
     */
    public boolean setLocalReadDateTime(String localReadDateTimeString) {
        String currentReadDateTime = localReadDateTimeString.replace("T", " ");
        try {
            localReadDateTime = DateConstants.fullDateTimeFormat.parse(currentReadDateTime);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    public void setLocalReadDateTime(Date localReadDateTime) {
        this.localReadDateTime = localReadDateTime;
    }

    public Date getLocalReadDateTime() {
        return localReadDateTime;
    }

    /**
     * Each formatter is built per call with the locale from ConfigurationUtils, so month names
     * follow that locale. When the date is null, format throws, the exception is caught and an
     * empty string is returned. The other display getters below follow the same pattern.
     */
    public String getDateDeliveredString() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy",
                    ConfigurationUtils.getLocale());
            return simpleDateFormat.format(deliveredDateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getDateTimeDeliveredString() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm dd MMM yyyy",
                    ConfigurationUtils.getLocale());
            return simpleDateFormat.format(deliveredDateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getDateString() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy",
                    ConfigurationUtils.getLocale());
            return simpleDateFormat.format(messageDateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getDateTimeString() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm dd MMM yyyy",
                    ConfigurationUtils.getLocale());
            return simpleDateFormat.format(messageDateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getTimeString() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm",
                    ConfigurationUtils.getLocale());
            return simpleDateFormat.format(messageDateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getTimeStringWithSeconds() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss",
                    ConfigurationUtils.getLocale());
            return simpleDateFormat.format(messageDateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getTimeDeliveredString() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm",
                    ConfigurationUtils.getLocale());
            return simpleDateFormat.format(deliveredDateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Formats the delivered time, not the message time; getTimeStringWithSeconds is the one that
     * uses messageDateTime.
     */
    public String getTimeWithSecondsString() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss",
                    ConfigurationUtils.getLocale());
            return simpleDateFormat.format(deliveredDateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public boolean hasDeliveredTime() {
        return deliveredDateTime != null;
    }

    public String getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(String chatMessage) {
        this.chatMessage = chatMessage;
    }

    public Date getDeliveredDateTime() {
        return deliveredDateTime;
    }

    public void setDeliveredDateTime(Date deliveredDateTime) {
        this.deliveredDateTime = deliveredDateTime;
    }

    public long getSrcId() {
        return srcId;
    }

    public void setSrcId(long srcId) {
        this.srcId = srcId;
    }

    public long getDestId() {
        return destId;
    }

    public void setDestId(long destId) {
        this.destId = destId;
    }

    /**
     * Same test as hasDeliveredTime: a message counts as delivered once a delivered time has been
     * set, by parsing or directly.
     */
    public boolean isDelivered() {
        return deliveredDateTime != null;
    }

    public boolean isMessageRead() {
        return readDateTime != null;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    /**
     * Returns the value just stored, so a caller can assign it and use it in one expression.
     */
    public int setTypeOfMessage(int typeOfMessage) {
        this.typeOfMessage = typeOfMessage;
        return typeOfMessage;
    }

    public boolean isFromDriverToDriver() {
        return this.typeOfMessage == DRIVER_TO_DRIVER_MESSAGE;
    }

    public int getTypeOfMessage() {
        return typeOfMessage;
    }

    public long getLabel() {
        return label;
    }

    public void setLabel(long label) {
        this.label = label;
    }

    public Date getReadDateTime() {
        return readDateTime;
    }

    public void setReadDateTime(Date readDateTime) {
        this.readDateTime = readDateTime;
    }

    /**
     * Multi-line debug text; each timestamp prints as 'no time' when it is null, so the null Date
     * is never dereferenced.
     */
    @Override
    public String toString() {
        return messageId + " message: " + chatMessage + "\n"
                + "from " + srcId + "to" + destId + "\n"
                + "ctime " + " - " + (hasMessageTime() ? messageDateTime.toString() : "no time") + "\n"
                + "isdelivered " + isDelivered() + " - " + (isDelivered() ? deliveredDateTime.toString() : "no time") + "\n"
                + "isread " + isMessageRead() + " - " + (isMessageRead() ? readDateTime.toString() : "no time") + "\n"
                + "label " + label + "\n"
                + "is partnertype " + isFromDriverToDriver();
    }

    /**
     * A message is invalid when its id is 0 or it has no message time. Invalid messages sort
     * before valid ones: this invalid and second valid gives Boolean.compare(false, true) = -1.
     * Two invalid messages compare equal. Valid ones sort by descending id, so ids 5 and 9 give
     * Long.compare(9, 5) = 1 and 9 comes first.
     */
    @Override
    public int compareTo(ChatMessage second) {
        boolean thisInvalid = this.messageId == 0 || this.messageDateTime == null;
        boolean secondInvalid = second.getMessageId() == 0 || second.messageDateTime == null;
        if (thisInvalid || secondInvalid) {
            return Boolean.compare(secondInvalid, thisInvalid);
        }
        return Long.compare(second.getMessageId(), this.messageId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chatMessage);
        dest.writeLong(this.deliveredDateTime != null ? this.deliveredDateTime.getTime() : -1);
        dest.writeLong(this.messageDateTime != null ? this.messageDateTime.getTime() : -1);
        dest.writeLong(this.readDateTime != null ? this.readDateTime.getTime() : -1);
        dest.writeLong(this.srcId);
        dest.writeLong(this.destId);
        dest.writeInt(this.typeOfMessage);
        dest.writeLong(this.messageId);
        dest.writeLong(this.label);
        dest.writeLong(this.localReadDateTime != null ? this.localReadDateTime.getTime() : -1);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a date whose stored time is
     * exactly -1 milliseconds would come back as null.
     */
    protected ChatMessage(Parcel in) {
        this.chatMessage = in.readString();
        long tmpDeliveredDateTime = in.readLong();
        this.deliveredDateTime = tmpDeliveredDateTime == -1 ? null : new Date(tmpDeliveredDateTime);
        long tmpMessageDateTime = in.readLong();
        this.messageDateTime = tmpMessageDateTime == -1 ? null : new Date(tmpMessageDateTime);
        long tmpReadDateTime = in.readLong();
        this.readDateTime = tmpReadDateTime == -1 ? null : new Date(tmpReadDateTime);
        this.srcId = in.readLong();
        this.destId = in.readLong();
        this.typeOfMessage = in.readInt();
        this.messageId = in.readLong();
        this.label = in.readLong();
        long tmpLocalReadDateTime = in.readLong();
        this.localReadDateTime = tmpLocalReadDateTime == -1 ? null : new Date(tmpLocalReadDateTime);
    }

    /**
     * Lets Android rebuild messages, and arrays of them, from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<ChatMessage> CREATOR = new Parcelable.Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel source) {
            return new ChatMessage(source);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    /**
     * Zero because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
