/*
 * Models one chat message that is stored in Realm, filled from JSON through Gson names and passed
 * around as a Parcelable. Timestamps arrive as text and are parsed by the string setters with the
 * shared full date-time format. Each of these setters returns false instead of throwing when
 * parsing fails. Whether a timestamp is present doubles as state: a delivered time means delivered
 * and a read time means read. updateMessage merges a newer copy into this one, and compareTo
 * orders messages; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welroto.util.ConfigurationUtils;
import com.welroto.util.date.DateConstants;

import io.realm.RealmObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *         MessageEntity holds message sent by client and driver
 */
public class MessageEntity extends RealmObject implements Parcelable, Comparable<MessageEntity>{

    /**
     * Values for typeOfMessage. The three-argument constructor defaults to STANDART_MESSAGE, and
     * only DRIVER_TO_DRIVER_MESSAGE is tested, by isFromDriverToDriver.
     */
    static  public final int STANDART_MESSAGE = 0;
    static  public final int DRIVER_TO_DRIVER_MESSAGE = 1;
    static  public final int SUPPORT_MESSAGE = 2;

    @SerializedName("message")
    private String chatMessage;

    /**
     * Gson fills this from either the "id" key or the "id_message" key.
     */
    @SerializedName(
            value = "id",
            alternate = {
                    "id_message"
            }
    )
    private long messageId;

    @SerializedName("label")
    private long label;

    /**
     * A null date means the event has not happened; hasMessageTime, isDelivered and isMessageRead
     * test these fields for null.
     */
    private Date messageDateTime;

    private Date deliveredDateTime;

    private Date readDateTime;

    private Date localReadDateTime;

    /**
     * One field serves driver, customer and channel senders because Gson accepts any of the three
     * keys; destId below works the same way.
     */
    @SerializedName(
            value = "srcdriver",
            alternate = {
                    "srccustomer",
                    "srcchannel"

            }
    )
    private long srcId;

    @SerializedName(
            value = "dstdriver",
            alternate = {
                    "dstcustomer",
                    "dstchannel"

            }
    )
    private long destId;


    private int typeOfMessage;

    private String senderType;

    public MessageEntity() {}

    public MessageEntity(String chatMessage, long srcId, long destId, int typeOfMessage) {
        this.chatMessage = chatMessage;
        this.srcId = srcId;
        this.destId = destId;
        this.typeOfMessage=typeOfMessage;
    }

    public MessageEntity(String chatMessage, long srcId, long destId) {
        this.chatMessage = chatMessage;
        this.srcId = srcId;
        this.destId = destId;
        this.typeOfMessage=STANDART_MESSAGE;
    }



    /**
     * Parses with the full format first. On failure it retries with the text before the first '.',
     * dropping a fractional-seconds tail such as ".500". Text with no dot is retried unchanged and
     * fails again, returning false and leaving messageDateTime as it was.
     */
    public boolean setMessageDateTime(String mesTime) {
        try {
            messageDateTime = DateConstants.fullDateTimeFormat.parse(mesTime);
        } catch (Exception e) {

            e.printStackTrace();
            String mesTime2 = mesTime.split("\\.")[0];

            try {
                messageDateTime = DateConstants.fullDateTimeFormat.parse(mesTime2);
            } catch (ParseException e1) {
                e1.printStackTrace();
                return false;
            }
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
     * Unlike setMessageDateTime, this has no retry without the fraction: any parse failure returns
     * false and keeps the old value.
     */
    public boolean setDeliveredMessageDateTime(String mesTime) {
        try {
            deliveredDateTime = DateConstants.fullDateTimeFormat.parse(mesTime);
        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean setReadDateTime(String readDate) {
        // Every 'T' becomes a space before parsing, so both separators reach the shared format in
        // the same form.
        readDate = readDate.replace("T", " ");
        try {
            readDateTime = DateConstants.fullDateTimeFormat.parse(readDate);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public boolean setLocalReadDateTime(String readDate) {
        // Same 'T' handling as setReadDateTime, but writes the locally recorded read time, which
        // updateMessage and the parcel also carry.
        readDate = readDate.replace("T", " ");
        try {
            localReadDateTime = DateConstants.fullDateTimeFormat.parse(readDate);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public void setLocalReadDateTime(Date readDate) {
        this.localReadDateTime = readDate;
    }

    public Date getLocalReadDateTime() {
        return localReadDateTime;
    }

    /**
     * Formatting a null date throws, and the catch turns that into an empty string; the same holds
     * for each string getter below.
     */
    public String getDateDeliveredString() {
        try{
            return new SimpleDateFormat("dd MMM yyyy", ConfigurationUtils.getLocale()).format(deliveredDateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getDateString() {
        try{
            return new SimpleDateFormat("dd MMM yyyy", ConfigurationUtils.getLocale()).format(messageDateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getTimeString() {
        try{
            return new SimpleDateFormat("HH:mm", ConfigurationUtils.getLocale()).format(messageDateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same pattern as getTimeWithSecondsString, except this one reads the send time and that one
     * reads the delivered time.
     */
    public String getTimeStringWithSeconds() {
        try{
            return new SimpleDateFormat("HH:mm:ss", ConfigurationUtils.getLocale()).format(messageDateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getTimeDeliveredString() {
        try{
            return new SimpleDateFormat("HH:mm", ConfigurationUtils.getLocale()).format(deliveredDateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getTimeWithSecondsString() {
        try{
            return new SimpleDateFormat("HH:mm:ss", ConfigurationUtils.getLocale()).format(deliveredDateTime);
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
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public int setTypeOfMessage (int type){
        this.typeOfMessage = type;
        return type;
    }

    public boolean isFromDriverToDriver() {
        return typeOfMessage == DRIVER_TO_DRIVER_MESSAGE;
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

    public String getSenderType() {
        return senderType;
    }

    public void setSenderType(String sender) {
        this.senderType = sender;
    }

    /**
     * Copies only fields the other message has filled: a zero label or id and a null date count as
     * missing and never overwrite. Text, sender, receiver, type and sender type are never copied.
     * For example, merging a copy with id 42 and no read time sets the id and keeps the existing
     * read time.
     */
    public void updateMessage(MessageEntity messageEntity) {
        if (messageEntity.getLabel() != 0) {
            this.label = messageEntity.getLabel();
        }

        if (messageEntity.getMessageId() != 0) {
            this.messageId = messageEntity.getMessageId();
        }

        if (messageEntity.getMessageDateTime() != null) {
            this.messageDateTime = messageEntity.getMessageDateTime();
        }

        if (messageEntity.getDeliveredDateTime() != null) {
            this.deliveredDateTime = messageEntity.getDeliveredDateTime();
        }

        if (messageEntity.getReadDateTime() != null) {
            this.readDateTime = messageEntity.getReadDateTime();
        }

        if (messageEntity.getLocalReadDateTime() != null) {
            this.localReadDateTime = messageEntity.getLocalReadDateTime();
        }
    }

    @Override
    public String toString() {
        return "" + messageId + " message: " + chatMessage + "\n" +
                "from " + srcId + "to" + destId + "\n" +
                "ctime " + " - " + (hasMessageTime() ? messageDateTime.toString() : "no time") + "\n" +
                "isdelivered " + isDelivered() + " - " + (isDelivered() ? deliveredDateTime.toString() : "no time") + "\n" +
                "isread " + isMessageRead() + " - " + (isMessageRead() ? readDateTime.toString() : "no time") + "\n" +
                "label "+label + "\n"+
                "is partnertype "+isFromDriverToDriver();
    }

    @Override
    public int compareTo(MessageEntity other) {
        // A message with a zero id or no send time counts as incomplete.
        boolean otherIncomplete = other.getMessageId() == 0 || other.getMessageDateTime() == null;
        boolean thisIncomplete = this.getMessageId() == 0 || this.getMessageDateTime() == null;
        // Incomplete messages sort before complete ones and tie with each other;
        // Boolean.compare(other, this) gives -1 when only this one is incomplete.
        if (otherIncomplete || thisIncomplete)
            return Boolean.compare(otherIncomplete, thisIncomplete);
        // Complete messages sort by id in descending order: this 5 against other 9 gives
        // compare(9, 5) = 1, so 9 comes first.
        return Long.compare(other.getMessageId(), this.getMessageId());
    }

    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel in) {
            return new MessageEntity(in);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly, since fields are read back by
        // position.
        dest.writeString(chatMessage);
        // A null date is written as -1, and the Parcel constructor reads that back as null.
        dest.writeLong(deliveredDateTime != null ? deliveredDateTime.getTime() : -1);
        dest.writeLong(messageDateTime != null ? messageDateTime.getTime() : -1);
        dest.writeLong(readDateTime != null ? readDateTime.getTime() : -1);
        dest.writeLong(srcId);
        dest.writeLong(destId);
        dest.writeInt(typeOfMessage);
        dest.writeString(senderType);
        dest.writeLong(messageId);
        dest.writeLong(label);
        dest.writeLong(localReadDateTime != null ? localReadDateTime.getTime() : -1);
    }

    protected MessageEntity(Parcel in) {
        chatMessage = in.readString();
        // Reuses one local for each timestamp and turns the -1 marker back into null.
        long timestamp = in.readLong();
        deliveredDateTime = timestamp == -1? null : new Date(timestamp);
        timestamp = in.readLong();
        messageDateTime = timestamp == -1? null : new Date(timestamp);
        timestamp = in.readLong();
        readDateTime = timestamp == -1? null : new Date(timestamp);
        srcId = in.readLong();
        destId = in.readLong();
        typeOfMessage = in.readInt();
        senderType = in.readString();
        messageId = in.readLong();
        label = in.readLong();
        timestamp = in.readLong();
        localReadDateTime = timestamp == -1? null : new Date(timestamp);
    }
}
