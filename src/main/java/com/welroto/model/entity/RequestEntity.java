/*
 * Holds one ride request as a model that Realm stores and that Android can pass between components
 * as a Parcelable. Fields are filled through Gson annotations or setters. Status checks such as
 * isArrived or isExclusive compare the request and response status strings against fixed literals.
 * Route checks read the way-point list, treating its first element as the origin and its last as
 * the destination. The Parcel constructor and writeToParcel must handle the same fields in the
 * same order with matching types, because a Parcel carries no field names. Equality and hashing
 * depend on requestId alone.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.util.StringUtils;
import com.welroto.util.date.DateConstants;

import io.realm.RealmObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Extends RealmObject, so Realm persists its fields, and implements Parcelable through CREATOR,
 * describeContents and writeToParcel.
 */
@SuppressWarnings("unused")
public class RequestEntity extends RealmObject implements Parcelable {

    /**
     * Marks an unknown duration or distance; both constructors set orderDuration and orderDistance
     * to it before any real value is assigned.
     */
    public static final long WRONG_PRICES_VALUE = -1l;
    /**
     * These two strings equal the names of the isOrderTransfer and isAutoResponse fields, so
     * renaming either field means changing its constant too.
     */
    public static final String FIELD_IS_ORDER_TRANSFER = "isOrderTransfer";
    public static final String FIELD_IS_AUTO_RESPONSE = "isAutoResponse";
    private long requestId;
    private long creatorId;
    private String messageString;
    private String requestStatus;
    private String responseStatus;
    private PlaceEntity destPlace;
    private PlaceEntity originPlace;
    private String sourceTime;
    private String phoneCustomer;
    /**
     * Gson fills this flag from the JSON key driver_has_default_card instead of from the field
     * name.
     */
    @SerializedName("driver_has_default_card")
    private boolean isDefaultCardExist;
    private boolean isOrderTransfer;
    private boolean isAutoResponse;
    private Long idCabstation;
    private int status;
    private boolean isActive;
    private long orderDuration;
    private long orderDistance;
    private boolean isFavorite;
    private boolean isPaymentByCard;
    private boolean isOrderAuto;
    private String customerWaitingTime;
    private boolean isSecondStage;
    private PriceEntity approxPrice;
    private PriceEntity undiscountedPrice;
    private PriceEntity minPrice;
    private boolean useDiscount;
    private int amountWayPoints;
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private List<WayPointEntity> wayPointList;
    /**
     * Package-private, unlike the other fields; -1 means no timestamp has been set.
     */
    long timestampSourceTime;
    private CardItem card;

    private float surcharges;
    /**
     * Reads each value in exactly the order and type writeToParcel writes it. Adding, removing or
     * reordering a field on only one side shifts every later read onto the wrong bytes.
     */
    protected RequestEntity(Parcel in) {
        // Must exist before readList at the end, which appends into the list it is given instead
        // of returning a new one.
        wayPointList = new ArrayList<>();
        timestampSourceTime = -1l;
        setOrderDuration(WRONG_PRICES_VALUE);
        setOrderDistance(WRONG_PRICES_VALUE);
        setActive(true);
        setFavorite(false);
        setPaymentByCard(false);
        setOrderAuto(false);
        requestId = in.readLong();
        creatorId = in.readLong();
        requestStatus = in.readString();
        responseStatus = in.readString();
        destPlace = in.readParcelable(PlaceEntity.class.getClassLoader());
        originPlace = in.readParcelable(PlaceEntity.class.getClassLoader());
        sourceTime = in.readString();
        phoneCustomer = in.readString();
        idCabstation = in.readLong();
        approxPrice = in.readParcelable(PriceEntity.class.getClassLoader());
        orderDuration = in.readLong();
        orderDistance = in.readLong();
        messageString = in.readString();
        isOrderTransfer = in.readByte() != 0;
        status = in.readInt();
        isActive = in.readByte() != 0;
        isFavorite = in.readByte() != 0;
        isPaymentByCard = in.readByte() != 0;
        isOrderAuto = in.readByte() != 0;
        customerWaitingTime = in.readString();
        undiscountedPrice = in.readParcelable(PriceEntity.class.getClassLoader());
        useDiscount = in.readByte() != 0;
        isSecondStage = in.readByte() != 0;
        minPrice = in.readParcelable(PriceEntity.class.getClassLoader());
        isAutoResponse = in.readByte() != 0;
        sender = in.readParcelable(TransferInfoSenderEntity.class.getClassLoader());
        transferFee = in.readFloat();
        recipient = in.readParcelable(TransferInfoRecipientEntity.class.getClassLoader());
        transferPrice = in.readParcelable(PriceEntity.class.getClassLoader());
        transferStatus = in.readString();
        card = in.readParcelable(CardItem.class.getClassLoader());
        asBus = in.readByte() != 0;
        bodywork = in.readString();
        animals = in.readByte() != 0;
        childSeat = in.readString();
        isRideTimeStarted = in.readByte() != 0;
        smoke = in.readByte() != 0;
        responses = in.readParcelable(Responses.class.getClassLoader());
        timestampSourceTime = in.readLong();
        featured = in.readByte() != 0;
        isSignRequired = in.readByte() != 0;
        isNeedShowPrice = in.readByte() != 0;
        isChangePriceAllowed =in.readByte() != 0;
        isUseBonus = in.readByte() != 0;
        bonusAmount = in.readInt();
        royalties = in.readFloat();
        // Read as an int that is 1 or 0, matching the writeInt used for this flag in
        // writeToParcel.
        isDefaultCardExist = (in.readInt() == 1);
        amountWayPoints = in.readInt();
        in.readList(wayPointList, WayPointEntity.class.getClassLoader());
        surcharges = in.readFloat();


    }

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

    private boolean isRideTimeStarted;

    public Long getIdCabstation() {
        return idCabstation;
    }

    public void setIdCabstation(Long idCabstation) {
        this.idCabstation = idCabstation;
    }

    /**
     * Android calls this to rebuild instances from a Parcel; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<RequestEntity> CREATOR = new Creator<RequestEntity>() {
        @Override
        public RequestEntity createFromParcel(Parcel in) {
            return new RequestEntity(in);
        }

        @Override
        public RequestEntity[] newArray(int size) {
            return new RequestEntity[size];
        }
    };

    /**
     * Parses a raw server response with ParserJsonIglow and looks only at the first request. An
     * empty result gives false. Otherwise the result is true when the status is one of six
     * in-progress values: for example, "onboard" gives true and "hasResponses" gives false.
     */
    public static boolean checkRequestStatus(final String response) {
        final List<RequestEntity> requests = new ParserJsonIglow().parseResponseRequests(response);
        if (requests.size() == 0) {
            return false;
        } else {
            final RequestEntity request = requests.get(0);
            return request.getRequestStatus().equals("accept") ||
                    request.getRequestStatus().equals("exclusive") ||
                    request.getRequestStatus().equals("active") ||
                    request.getRequestStatus().equals("driver_accepted")||
                    request.getRequestStatus().equals("onboard")||
                    request.getRequestStatus().equals("arrived");
        }
    }

    /**
     * Cuts the surcharge to a whole number and appends the currency symbol of approxPrice. For
     * example, 50.7 gives "+50" followed by the symbol. approxPrice and its currency must be set
     * before calling.
     */
    public String getSurchargesWithCurrencySymbol(){

        String result = "+";
        result = result.concat(String.valueOf((int)getSurcharges()).concat(getApproxPrice().getCurrency().getCurrencySymbol()));
        return result;
    }

    /**
     * True only while the request status is "active". Putting the literal first makes a null
     * status return false instead of throwing.
     */
    public boolean responseIsNotSelected() {
        return ("active".equals(getRequestStatus()));
    }

    /**
     * Checks both status strings, so either the request or the response marked exclusive is
     * enough.
     */
    public boolean isExclusive() {
        return ("exclusive".equals(getRequestStatus()) || "exclusive".equals(getResponseStatus()));
    }

    public boolean isDriverAccepted() {
        return "driver_accepted".equals(getRequestStatus());
    }


    /**
     * Looks at the response status, whereas isReady looks at the request status; both return false
     * when their string is null.
     */
    public boolean isDriverReady() {
        return getResponseStatus()!=null&&getResponseStatus().equals("ready");
    }

    /**
     * A ready driver whose request has isSecondStage set gives false.
     */
    public boolean isDriverReadyNotDuty() {
        return isDriverReady() && !isSecondStage();
    }

    public boolean isActiveRequestWithResponses() {
        return "hasResponses".equals(getRequestStatus());
    }

    public boolean isOnBoard(){
        return "onboard".equals(getRequestStatus());
    }

    private boolean isChangePriceAllowed;

    /**
     * Either status equal to "arrived" counts; setArrivedStatus sets both at once.
     */
    public boolean isArrived() {
        return "arrived".equals(getResponseStatus()) || "arrived".equals(getRequestStatus());
    }

    public boolean isReady() {
        return getRequestStatus() !=null && getRequestStatus().equals("ready");
    }

    /**
     * Gives the same answer as isDriverReady, with null handled by putting the literal first.
     */
    public boolean hasResponseReady() {
        return "ready".equals(getResponseStatus());
    }


    private boolean animals;
    private boolean smoke;
    @SerializedName("as_bus")
    private boolean asBus;
    @SuppressWarnings("unused")
    private String bodywork;
    @SerializedName("child_seat")
    private String childSeat;
    /**
     * Raw list from the JSON key desired_languages; within this class only hasComments reads it,
     * checking its size.
     */
    @SerializedName("desired_languages")
    private List desiredLanguages;
    private Responses responses;
    private float royalties;

    private int bonusAmount;
    private boolean featured;
    private boolean isSignRequired;
    private boolean isNeedShowPrice;
    private boolean isUseBonus;
    private TransferInfoSenderEntity sender;
    private TransferInfoRecipientEntity recipient;
    private float transferFee;
    private PriceEntity transferPrice;

    @Deprecated
    public boolean isDefaultCardExist() {
        return this.isDefaultCardExist;
    }

    @SuppressWarnings("unused")
    public void setDefaultCardExist(boolean defaultC) {
        this.isDefaultCardExist = defaultC;
    }

    private String transferStatus;

    @SuppressWarnings("unused")
    public RequestEntity() {
        wayPointList = new ArrayList<>();
        timestampSourceTime = -1;
        setOrderDuration(WRONG_PRICES_VALUE);
        setOrderDistance(WRONG_PRICES_VALUE);
        setActive(true);
        setFavorite(false);
        setPaymentByCard(false);
        setOrderAuto(false);
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public String getMessageString() {
        return messageString;
    }

    public void setMessageString(String messageString) {
        this.messageString = messageString;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public PlaceEntity getDestPlace() {
        return destPlace;
    }
    public CardItem getCard() {
        return card;
    }

    public void setCard(CardItem card) {
        this.card = card;
    }

    public boolean isSmoke() {
        return smoke;
    }

    public void setSmoke(boolean smoke) {
        this.smoke = smoke;
    }

    /**
     * Creates destPlace on first use; after that it renames and moves the existing object in
     * place, so every holder of that reference sees the change. Unlike setOriginPlace, it accepts
     * zero coordinates.
     */
    public void setDestPlace(String destPlaceString, double lat, double lng) {
        if (destPlace == null) {
            destPlace = new PlaceEntity(destPlaceString);
        } else {
            destPlace.setPlaceName(destPlaceString);
        }
        this.destPlace.setPlaceCoordinates(lat, lng);
    }

    /**
     * Sets both status strings, so checks on either one see the arrival.
     */
    public void setArrivedStatus() {
        setResponseStatus("arrived");
        setRequestStatus("arrived");
    }
    /**
     * When either coordinate is exactly 0, originPlace is left untouched, including its name.
     */
    public void setOriginPlace(String originString, double lat, double lng) {
        if (lat == 0 || lng == 0)
            return; // если координаты неизвестны, то это не интересно.
        if (originPlace == null) {
            originPlace = new PlaceEntity(originString);
        } else {
            originPlace.setPlaceName(originString);
        }

        originPlace.setPlaceCoordinates(lat, lng);
    }


    public PlaceEntity getOriginPlace() {
        return originPlace;
    }


    public void setOriginPlace(PlaceEntity originPlace) {
        this.originPlace = originPlace;
    }



    public void setDestPlace(PlaceEntity destPlace) {
        this.destPlace = destPlace;
    }


    /**
     * isRestoreTimeOfRequest calls this first and skips parsing when it is false.
     */
    public boolean hasSourceTime() {
        return StringUtils.areAllNotEmpty(getSourceTime());
    }

    /**
     * Needs at least two way points, because a single point is only the origin; hasOriginCoord
     * needs just one.
     */
    public boolean hasDestCoord() {
        return getWayPointList().size()>=2;
    }

    public boolean hasOriginCoord() {
        return !getWayPointList().isEmpty();
    }

    /**
     * Narrower than the static checkRequestStatus: only "active" and "driver_accepted" count, and
     * requestStatus must be non-null here.
     */
    public boolean checkRequestStatus() {
        return getRequestStatus().equals("active") ||
                getRequestStatus().equals("driver_accepted");
    }

    public boolean hasMessage() {
        return StringUtils.areAllNotEmpty(getMessageString());
    }

    /**
     * Проверяет, что цена задана и не отрицательна.
     */
    public boolean hasApproxPrice() {
        // A price of exactly 0 still counts as set.
        return approxPrice != null && approxPrice.getPrice() >= 0;
    }


    /**
     * Ids of 0 or below count as no id, including the default 0 of a freshly built instance.
     */
    public boolean hasRequestId() {
        return getRequestId() > 0;
    }

    /**
     * Returns the location of the first way point, or null when the list is empty.
     */
    public LatLng getOriginCoord() {
        if (!getWayPointList().isEmpty()) {
            return getWayPointList().get(0).getPointLocation();
        } else
            return null;
    }

    /**
     * Returns the location of the last way point, for example index 2 when there are three points.
     * With fewer than two points it returns null, even when an origin exists.
     */
    public LatLng getDestCoord() {
        if (getWayPointList().size()>=2)
            return getWayPointList().get(getWayPointList().size()-1).getPointLocation();
        else
            return null;
    }

    public String getSourceTime() {
        return sourceTime;
    }

    public void setSourceTime(String sourceTime) {
        this.sourceTime = sourceTime;
    }

    public String getPhoneCustomer() {
        return phoneCustomer;
    }

    /**
     * Дополнительные параметры заказа пришли с сервера.
     */
    public boolean hasComments() {
        // Any one of these is enough: bus, animals, a non-empty language list, a message, or a
        // non-empty child-seat value. Smoke and bodywork are not checked.
        return asBus || animals ||
                (desiredLanguages != null && desiredLanguages.size() > 0) ||
                !TextUtils.isEmpty(getMessageString())||
                (childSeat != null && !childSeat.isEmpty());
    }


    public void setPhoneCustomer(String phoneCustomer) {
        this.phoneCustomer = phoneCustomer;
    }

    public PriceEntity getApproxPrice() {
        return approxPrice;
    }

    public void setApproxPrice(PriceEntity approxPrice) {
        this.approxPrice = approxPrice;
    }

    /**
     * Calls toString on approxPrice directly, so approxPrice must be non-null.
     */
    public String getApproxPriceString() {
        return approxPrice.toString();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public long getOrderDuration() {
        return orderDuration;
    }

    public void setOrderDuration(long orderDuration) {
        this.orderDuration = orderDuration;
    }

    public long getOrderDistance() {
        return orderDistance;
    }

    public void setOrderDistance(long orderDistance) {
        this.orderDistance = orderDistance;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isPaymentByCard() {
        return isPaymentByCard;
    }

    public void setPaymentByCard(boolean paymentByCard) {
        isPaymentByCard = paymentByCard;
    }

    public boolean isOrderAuto() {
        return isOrderAuto;
    }

    public void setCustomerWaitingTime(String customerWaitingTime) {
        this.customerWaitingTime = customerWaitingTime;
    }

    public String getCustomerWaitingTime() {
        return customerWaitingTime;
    }

    public boolean isSecondStage() {
        return isSecondStage;
    }

    public void setSecondStage(boolean secondStage) {
        isSecondStage = secondStage;
    }

    public PriceEntity getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(PriceEntity minPrice) {
        this.minPrice = minPrice;
    }

    public boolean isOrderTransferable() {
        return isOrderTransfer;
    }

    public void setOrderTransferable(boolean orderTransferable) {
        isOrderTransfer = orderTransferable;
    }

    public boolean isAutoResponse() {
        return isAutoResponse;
    }

    public void setAutoResponse(boolean autoResponse) {
        isAutoResponse = autoResponse;
    }

    public TransferInfoSenderEntity getSender() {
        return sender;
    }

    public void setSender(TransferInfoSenderEntity sender) {
        this.sender = sender;
    }

    public float getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(float transferFee) {
        this.transferFee = transferFee;
    }

    public TransferInfoRecipientEntity getRecipient() {
        return recipient;
    }

    public void setRecipient(TransferInfoRecipientEntity recipient) {
        this.recipient = recipient;
    }

    public PriceEntity getTransferPrice() {
        return transferPrice;
    }

    public void setTransferPrice(PriceEntity transferPrice) {
        this.transferPrice = transferPrice;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getBodywork() {
        return bodywork;
    }

    public void setBodywork(String bodywork) {
        this.bodywork = bodywork;
    }

    public boolean isAnimals() {
        return animals;
    }

    public void setAnimals(boolean animals) {
        this.animals = animals;
    }

    public boolean asBus() {
        return asBus;
    }

    public void setAsBus(boolean asBus) {
        this.asBus = asBus;
    }

    public String getChildSeat() {
        return childSeat;
    }

    public void setChildSeat(String childSeat) {
        this.childSeat = childSeat;
    }

    public List getDesiredLanguages() {
        return desiredLanguages;
    }

    public void setDesiredLanguages(List desiredLanguages) {
        this.desiredLanguages = desiredLanguages;
    }

    public Responses getResponses() {
        return responses;
    }

    public void setResponses(Responses responses) {
        this.responses = responses;
    }
    /**
     * Multiplies royalties by 100 and rounds. For example, 0.125 gives 12.5, which rounds to "13".
     */
    @Deprecated
    public String generateRoyalties(){
        return String.valueOf(Math.round(royalties*100));
    }
    @Deprecated
    public float getRoyalties() {
        return royalties;
    }


    public void setRoyalties(float royalties) {
        this.royalties = royalties;
    }

    public int getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(int bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public boolean isUseBonus() {
        return isUseBonus;
    }

    public void setUseBonus(boolean useBonus) {
        isUseBonus = useBonus;
    }

    public boolean isFeatured() {
        return featured;
    }


    /**
     * equals and hashCode both rely only on requestId. Two instances with the same id are equal
     * whatever their other fields hold, including two new ones still at id 0.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals an instance of this class.
        if (obj == null || getClass() != obj.getClass()) return false;

        RequestEntity that = (RequestEntity) obj;

        return getRequestId() == that.getRequestId();
    }

    public PriceEntity getUndiscountedPrice() {
        return undiscountedPrice;
    }

    public void setUndiscountedPrice(PriceEntity undiscountedPrice) {
        this.undiscountedPrice = undiscountedPrice;
    }

    /**
     * Prefers the undiscounted price and falls back to approxPrice, which must then be non-null.
     */
    public String getOriginPriceString() {
        if (undiscountedPrice != null)
            return undiscountedPrice.toString();
        else
            return approxPrice.toString();
    }

    public boolean hasPhoneCustomer() {
        return StringUtils.areAllNotEmpty(getPhoneCustomer());
    }

    /**
     * Returns true when there is no source time, or when the parsed time is less than 15 minutes
     * ahead of now; past times count too, since their difference is negative. For example, 10
     * minutes ahead gives 600000 < 900000, so true; 20 minutes ahead gives false. A string that
     * shortDateTimeFormat cannot parse gives false.
     */
    public boolean isRestoreTimeOfRequest() {
        boolean isRestoreTimeOfRequest = false;
        if(!hasSourceTime()){
            return true;
        }
        final Calendar currentDateCal = Calendar.getInstance();
        final Calendar sourceDateCal = Calendar.getInstance();
        try {
            sourceDateCal.setTime(DateConstants.shortDateTimeFormat.parse(getSourceTime()));
            isRestoreTimeOfRequest =  sourceDateCal.getTimeInMillis() - currentDateCal.getTimeInMillis() < TimeUnit.MINUTES.toMillis(15);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isRestoreTimeOfRequest;
    }

    public boolean isRideTimeStarted() {
        return isRideTimeStarted;
    }

    public void setRideTimeStarted(boolean isRideTimeStarted) {
        this.isRideTimeStarted = isRideTimeStarted;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setOrderAuto(boolean isOrderAuto) {
        this.isOrderAuto = isOrderAuto;
    }

    /**
     * Uses the same rule as hasApproxPrice: the price is set and not negative.
     */
    public boolean hasUndiscountedPrice() {
        return undiscountedPrice != null && (undiscountedPrice.getPrice() >= 0);
    }
    public List<WayPointEntity> getWayPointList() {
        return wayPointList;
    }

    /**
     * Replaces null with a new empty list, so the way-point getters and checks can call size and
     * isEmpty without a null check.
     */
    public void setWayPointList(List<WayPointEntity> wayPointList) {
        if (wayPointList != null) {
            this.wayPointList = wayPointList;
        } else {
            this.wayPointList = new ArrayList<>();
        }
    }



    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its two halves. For example, id 5 gives 5,
        // and id 4294967297, whose halves are both 1, gives 0.
        return (int) (getRequestId() ^ (getRequestId() >>> 32));
    }

    public boolean isUseDiscount() {
        return useDiscount;
    }

    public void setUseDiscount(boolean useDiscount) {
        this.useDiscount = useDiscount;
    }

    public long getTimestampSourceTime() {
        return timestampSourceTime;
    }

    public void setTimestampSourceTime(long timestampSourceTime) {
        this.timestampSourceTime = timestampSourceTime;
    }

    public void setFeatured(boolean isFeatured) {
        this.featured = isFeatured;
    }

    public boolean isSignRequired() {
        return isSignRequired;
    }

    public void setSignRequired(boolean signRequired) {
        isSignRequired = signRequired;
    }

    public boolean isChangePriceAllowed() {
        return isChangePriceAllowed;
    }

    public void setChangePriceAllowed(boolean changePriceAllowed) {
        isChangePriceAllowed = changePriceAllowed;
    }

    public boolean isNeedShowPrice() {
        return isNeedShowPrice;
    }

    public void setNeedShowPrice(boolean needShowPrice) {
        isNeedShowPrice = needShowPrice;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order and types of these writes define the parcel layout, and the Parcel constructor
     * must read it back the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(requestId);
        dest.writeLong(creatorId);
        dest.writeString(requestStatus);
        dest.writeString(responseStatus);
        dest.writeParcelable(destPlace, flags);
        dest.writeParcelable(originPlace, flags);
        dest.writeString(sourceTime);
        dest.writeString(phoneCustomer);
        // Parcel has no null long, so a null idCabstation is written as -1 and read back as -1
        // rather than null.
        dest.writeLong(idCabstation!=null ? idCabstation:-1);
        dest.writeParcelable(approxPrice, flags);
        dest.writeLong(orderDuration);
        dest.writeLong(orderDistance);
        dest.writeString(messageString);
        dest.writeByte((byte) (isOrderTransfer ? 1 : 0));
        dest.writeInt(status);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeByte((byte) (isPaymentByCard ? 1 : 0));
        dest.writeByte((byte) (isOrderAuto ? 1 : 0));
        dest.writeString(customerWaitingTime);
        dest.writeParcelable(undiscountedPrice, flags);
        dest.writeByte((byte) (useDiscount ? 1 : 0));
        dest.writeByte((byte) (isSecondStage ? 1 : 0));
        dest.writeParcelable(minPrice, flags);
        dest.writeByte((byte) (isAutoResponse ? 1 : 0));
        dest.writeParcelable(sender, flags);
        dest.writeFloat(transferFee);
        dest.writeParcelable(recipient, flags);
        dest.writeParcelable(transferPrice, flags);
        dest.writeString(transferStatus);
        dest.writeParcelable(card, flags);
        dest.writeByte((byte) (asBus ? 1 : 0));
        dest.writeString(bodywork);
        dest.writeByte((byte) (animals ? 1 : 0));
        dest.writeString(childSeat);
        dest.writeInt(isRideTimeStarted ? 1 : 0);
        dest.writeByte((byte) (smoke ? 1 : 0));
        dest.writeParcelable(responses, flags);
        dest.writeLong(timestampSourceTime);
        dest.writeByte((byte) (featured ? 1 : 0));
        dest.writeByte((byte) (isSignRequired ? 1 : 0));
        dest.writeByte((byte) (isNeedShowPrice ? 1 : 0));
        dest.writeByte((byte) (isChangePriceAllowed ? 1 : 0));
        dest.writeByte((byte) (isUseBonus ? 1 : 0));
        dest.writeInt(bonusAmount);
        dest.writeFloat(royalties);
        dest.writeInt((isDefaultCardExist) ? 1 : 0);
        dest.writeInt(amountWayPoints);
        // writeList stores the elements so that readList in the Parcel constructor can refill
        // wayPointList with them.
        dest.writeList(wayPointList);
        dest.writeFloat(surcharges);


    }

}
