/*
 * Represents one past trip request for a history list: start and finish date and time strings,
 * addresses, passenger and driver details, payment flags, transfer sender and recipient, waypoints
 * and surcharges. compareTo orders entries by start moment by joining date and time and parsing
 * them with DateConstants.shortDateTimeFormat, so an ascending sort runs from earliest to latest
 * start. The Parcel constructor and writeToParcel share one field order that both must keep.
 * Display helpers build start-time text either through a string resource or with a slash.
 */
package com.welroto.model.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welroto.R;
import com.welroto.util.StringUtils;
import com.welroto.util.date.DateConstants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class HistoryEntity implements Parcelable, Comparable<HistoryEntity> {
    private long idRequest;
    private String startDate;
    private String startTime;

    private String finishDate;
    private String finishTime;

    private String finishAddress;
    private String startAddress;
    private String userName;
    private String driverPhone;
    private String driverCarNum;
    private String driverCarPhoto;
    private String driverLicense;
    private String driverPhoto;
    private String driverTaxiLicense;
    private long driverID;
    private long clientID;

    private String messageName;

    private boolean wasPaid;
    private boolean isByCard;

    private TransferInfoSenderEntity sender;
    private TransferInfoRecipientEntity recipient;
    private float transferFee;
    // A count kept apart from wayPointList; nothing here keeps it equal to the list size, and it
    // is parcelled separately.
    private int amountWayPoints;
    private float surcharges;

    public float getSurcharges() {
        return surcharges;
    }

    public void setSurcharges(float surcharges) {
        this.surcharges = surcharges;
    }

    public int getAmountWayPoints() {
        return amountWayPoints;
    }

    public void setAmountWayPoints(int amountWayPoints) {
        this.amountWayPoints = amountWayPoints;
    }

    // Starts as an empty list because the Parcel constructor fills it in place with readList, and
    // this field initializer runs before that constructor body. The getter hands out this same
    // list, so a caller's changes alter the entity.
    private List<WayPointEntity> wayPointList = new ArrayList<>();

    public List<WayPointEntity> getWayPointList() {
        return wayPointList;
    }

    public void setWayPointList(List<WayPointEntity> wayPointList) {
        this.wayPointList = wayPointList;
    }

    // Orders by start moment, and a null argument gives -1. When date or time is missing on either
    // side, two incomplete entries compare equal, an incomplete this gives -1 and an incomplete
    // other gives 1, so incomplete entries sort first in ascending order. A parse failure on
    // either side also gives -1, after printing the stack trace.
    @Override
    public int compareTo(HistoryEntity another) {
        if (another == null) {
            return ERROR_VALUE;
        }

        boolean thisMissing = startDate == null || startTime == null;
        boolean anotherMissing = another.startDate == null || another.startTime == null;
        if (thisMissing || anotherMissing) {
            return thisMissing == anotherMissing ? 0 : (thisMissing ? ERROR_VALUE : 1);
        }

        // Date and time are joined with one space, so the text must match the pattern of
        // shortDateTimeFormat for parse to succeed.
        String thisDateTime = startDate + " " + startTime;
        String anotherDateTime = another.startDate + " " + another.startTime;

        try {
            return DateConstants.shortDateTimeFormat.parse(thisDateTime)
                    .compareTo(DateConstants.shortDateTimeFormat.parse(anotherDateTime));
        } catch (ParseException e) {
            e.printStackTrace();
            return ERROR_VALUE;
        }
    }

    // Delegates the check on the single address to StringUtils.areAllNotEmpty; the finish variant
    // does the same for finishAddress.
    public boolean hasStartAddress() {
        return StringUtils.areAllNotEmpty(startAddress);
    }

    public boolean hasFinishAddress() {
        return StringUtils.areAllNotEmpty(finishAddress);
    }

    // Joins date and time through the format_two_strings resource, so the separator comes from
    // resources and null parts are passed to the formatter as they are.
    public String getStartDateTime(final Context context) {
        return context.getString(R.string.format_two_strings, startDate, startTime);
    }

    public String getFinishDateTime(final Context context) {
        return context.getString(R.string.format_two_strings, finishDate, finishTime);
    }

    public HistoryEntity() {
    }

    // Reads fields in the same order writeToParcel writes them. Sender and recipient use their own
    // class loaders, and waypoints are appended to the list initialized above.
    protected HistoryEntity(final Parcel in) {
        this.idRequest = in.readLong();
        this.startDate = in.readString();
        this.startTime = in.readString();
        this.finishDate = in.readString();
        this.finishTime = in.readString();
        this.finishAddress = in.readString();
        this.startAddress = in.readString();
        this.userName = in.readString();
        this.driverPhone = in.readString();
        this.driverCarNum = in.readString();
        this.driverCarPhoto = in.readString();
        this.driverLicense = in.readString();
        this.driverPhoto = in.readString();
        this.driverTaxiLicense = in.readString();
        this.driverID = in.readLong();
        this.clientID = in.readLong();
        this.messageName = in.readString();
        // Each boolean is a single byte; nonzero reads as true.
        this.wasPaid = in.readByte() != 0;
        this.isByCard = in.readByte() != 0;
        this.sender = in.readParcelable(TransferInfoSenderEntity.class.getClassLoader());
        this.recipient = in.readParcelable(TransferInfoRecipientEntity.class.getClassLoader());
        this.transferFee = in.readFloat();
        this.amountWayPoints = in.readInt();
        in.readList(wayPointList, WayPointEntity.class.getClassLoader());
        this.surcharges = in.readFloat();
    }

    public long getIdRequest() {
        return idRequest;
    }

    public void setIdRequest(long idRequest) {
        this.idRequest = idRequest;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getFinishAddress() {
        return finishAddress;
    }

    public void setFinishAddress(String finishAddress) {
        this.finishAddress = finishAddress;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String sourceAddress) {
        this.startAddress = sourceAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverCarNum() {
        return driverCarNum;
    }

    public void setDriverCarNum(String driverCarNum) {
        this.driverCarNum = driverCarNum;
    }

    public String getDriverCarPhoto() {
        return driverCarPhoto;
    }

    public void setDriverCarPhoto(String driverCarPhoto) {
        this.driverCarPhoto = driverCarPhoto;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    public String getDriverTaxiLicense() {
        return driverTaxiLicense;
    }

    public void setDriverTaxiLicense(String driverTaxiLicense) {
        this.driverTaxiLicense = driverTaxiLicense;
    }

    public long getDriverID() {
        return driverID;
    }

    public void setDriverID(long driverID) {
        this.driverID = driverID;
    }

    public long getClientID() {
        return clientID;
    }

    public void setClientID(long clientID) {
        this.clientID = clientID;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    // Maps an unset id of 0 to -1 and passes any other value through: clientID 0 gives -1, and 42
    // gives 42. The driver and request variants below follow the same rule.
    public long updateClientID(){
        return clientID != 0 ? clientID: -1;
    }

    public long updateDriverID(){
        return driverID != 0 ? driverID: -1;
    }

    public long updateRequestID(){
        return idRequest != 0 ? idRequest: -1;
    }

    // Gives driverPhoto when StringUtils.areAllNotEmpty accepts it and an empty string otherwise.
    public String getDriverPhotoName() {
        return StringUtils.areAllNotEmpty(driverPhoto) ? driverPhoto : "";
    }

    public boolean wasPaid() {
        return wasPaid;
    }

    public void setWasPaid(boolean wasPaid) {
        this.wasPaid = wasPaid;
    }

    public boolean isByCard() {
        return isByCard;
    }

    // Takes the payment type text, not a boolean. Only the exact, case-sensitive "cash" clears the
    // flag, so null, "Cash" or "card" all set isByCard to true.
    public void setByCard(final String paymentType) {
        isByCard = !"cash".equals(paymentType);
    }

    public TransferInfoSenderEntity getSender() {
        return sender;
    }

    public void setSender(TransferInfoSenderEntity sender) {
        this.sender = sender;
    }

    public TransferInfoRecipientEntity getRecipient() {
        return recipient;
    }

    public void setRecipient(TransferInfoRecipientEntity recipient) {
        this.recipient = recipient;
    }

    public float getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(float transferFee) {
        this.transferFee = transferFee;
    }

    // Field order here is the parcel format and must mirror the Parcel constructor, including the
    // waypoint count before the list and surcharges last.
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.idRequest);
        dest.writeString(this.startDate);
        dest.writeString(this.startTime);
        dest.writeString(this.finishDate);
        dest.writeString(this.finishTime);
        dest.writeString(this.finishAddress);
        dest.writeString(this.startAddress);
        dest.writeString(this.userName);
        dest.writeString(this.driverPhone);
        dest.writeString(this.driverCarNum);
        dest.writeString(this.driverCarPhoto);
        dest.writeString(this.driverLicense);
        dest.writeString(this.driverPhoto);
        dest.writeString(this.driverTaxiLicense);
        dest.writeLong(this.driverID);
        dest.writeLong(this.clientID);
        dest.writeString(this.messageName);
        dest.writeByte(this.wasPaid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isByCard ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.sender, flags);
        dest.writeParcelable(this.recipient, flags);
        dest.writeFloat(this.transferFee);
        dest.writeInt(this.amountWayPoints);
        dest.writeList(wayPointList);
        dest.writeFloat(this.surcharges);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Android finds this field by name to recreate history entries from a Parcel.
    public static final Parcelable.Creator<HistoryEntity> CREATOR = new Parcelable.Creator<HistoryEntity>() {
        @Override
        public HistoryEntity createFromParcel(final Parcel source) {
            return new HistoryEntity(source);
        }

        @Override
        public HistoryEntity[] newArray(final int size) {
            return new HistoryEntity[size];
        }
    };

    // Returns "" when either part is null or empty; otherwise joins date and time with a slash, so
    // date "D" and time "T" give "D/T".
    public String getFormatedStartDate() {
        return TextUtils.isEmpty(getStartTime()) || TextUtils.isEmpty(getStartDate()) ?
                "" : String.format("%s/%s", getStartDate(), getStartTime());
    }

    // An instance constant, not static, used as the result of compareTo for a null argument, a
    // missing own start and a parse failure.
    public final int ERROR_VALUE = -1;

}
