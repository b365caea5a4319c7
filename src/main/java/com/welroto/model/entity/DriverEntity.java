/*
 * Holds a driver's profile on top of the user model: car, licenses, tariffs, currency, languages
 * and availability flags. writeToParcel writes the user part through super, then every field in a
 * fixed order. The Parcel constructor reads them back in that exact order, so a new field must go
 * into both at the same position, or every later field is misread. Both public constructors create
 * an empty CarEntity. getCurrencySymbol and getLanguageInfo derive their results from the currency
 * and languages fields instead of returning stored values.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.model.entity.car.CarEntity;

import java.util.List;

public class DriverEntity extends UserEntity {

    /**
     * Starts as an empty CarEntity through initCar in both public constructors. The Parcel
     * constructor takes whatever was written, which may be null.
     */
    private CarEntity driverCar;
    private String taxiLicenseNumber;
    private String taxiLicenseDate;
    private String licenseNumber;
    private String licenseDate;
    private boolean isInFavourite;
    private String sloganMessage;
    private int status;
    private String orderStatus;
    private String nameLicense;
    private String nameTaxiLicense;
    private String seatType;
    private List<String> carPhotos;
    private String carPhoto;
    private float distanceTariff;
    private int distanceIncluded;
    private float freeWaitingTariff;
    private float paidWaitingTariff;
    private float timeTariff;
    private float timeIncluded;
    private float minPrice;
    private String promoCode;
    /**
     * May be null. getCurrencySymbol guards against this before reading the symbol.
     */
    private CurrencyEntity currency;
    private float balance;
    /**
     * Can be null. getLanguageInfo then returns null instead of wrapping the list.
     */
    private List<LanguageEntity> languages;
    private boolean isBlockedUpdatePhotos;
    private boolean isBusy;
    private boolean isOutOfLine;
    private boolean isAllowFavoritePush;
    private boolean isRobotAvailable;
    private boolean isOnboarding;
    private float landingPrice;
    private String allowPushRequestClients;
    private String carIcon;

    public String getCarIcon() {
        return carIcon;
    }

    public void setCarIcon(String carIcon) {
        this.carIcon = carIcon;
    }

    public float getLandingPrice() {
        return landingPrice;
    }

    public void setLandingPrice(float landingPrice) {
        this.landingPrice = landingPrice;
    }

    public boolean isOutOfLine() {
        return isOutOfLine;
    }

    public void setOutOfLine(boolean outOfLine) {
        isOutOfLine = outOfLine;
    }

    public boolean isBusy() {
        return isBusy;
    }

    public void setBusy(boolean busy) {
        isBusy = busy;
    }

    public boolean isAllowFavoritePush() {
        return isAllowFavoritePush;
    }

    public void setAllowFavoritePush(boolean allowFavoritePush) {
        isAllowFavoritePush = allowFavoritePush;
    }

    /**
     * Passes id, name and position to UserEntity, then gives the driver an empty car, so
     * getDriverCar does not return null.
     */
    public DriverEntity(long id, String name, LatLng position) {
        super(id, name, position);
        initCar();
    }

    /**
     * Also creates the empty car, so a driver built without arguments has a car object for its
     * setters to fill.
     */
    public DriverEntity() {
        initCar();
    }

    /**
     * Returns null in two cases: no currency is set, or the currency's hasCode reports no code. A
     * symbol alone is never shown; for example, a currency with symbol "$" but no code yields
     * null.
     */
    public String getCurrencySymbol() {
        if(getCurrency() == null) {
            return null;
        } else {
            return getCurrency().hasCode() ? getCurrency().getCurrencySymbol() : null;
        }
    }

    public CurrencyEntity getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyEntity currency) {
        this.currency = currency;
    }

    private void initCar() {
        driverCar = new CarEntity();
    }

    public CarEntity getDriverCar() {
        return driverCar;
    }

    public void setDriverCar(CarEntity driverCar) {
        this.driverCar = driverCar;
    }

    public String getTaxiLicenseNumber() {
        return taxiLicenseNumber;
    }

    public void setTaxiLicenseNumber(String taxiLicenseNumber) {
        this.taxiLicenseNumber = taxiLicenseNumber;
    }

    public String getTaxiLicenseDate() {
        return taxiLicenseDate;
    }

    public void setTaxiLicenseDate(String taxiLicenseDate) {
        this.taxiLicenseDate = taxiLicenseDate;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getLicenseDate() {
        return licenseDate;
    }

    public void setLicenseDate(String licenseDate) {
        this.licenseDate = licenseDate;
    }

    public boolean isInFavourite() {
        return isInFavourite;
    }

    public void setInFavourite(boolean inFavourite) {
        isInFavourite = inFavourite;
    }

    public String getSloganMessage() {
        return sloganMessage;
    }

    public void setSloganMessage(String sloganMessage) {
        this.sloganMessage = sloganMessage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getNameLicense() {
        return nameLicense;
    }

    public void setNameLicense(String nameLicense) {
        this.nameLicense = nameLicense;
    }

    public String getNameTaxiLicense() {
        return nameTaxiLicense;
    }

    public void setNameTaxiLicense(String nameTaxiLicense) {
        this.nameTaxiLicense = nameTaxiLicense;
    }

    /**
     * Reads the seatType field. Its setter is setDriverChildSeat, not setSeatType.
     */
    public String getDriverChildSeatType() {
        return seatType;
    }

    public String getCarPhoto() {
        return carPhoto;
    }

    public void setCarPhoto(String carPhoto) {
        this.carPhoto = carPhoto;
    }

    public List<String> getCarPhotos() {
        return carPhotos;
    }

    public void setCarPhotos(List<String> carPhotos) {
        this.carPhotos = carPhotos;
    }

    public float getDistanceTariff() {
        return distanceTariff;
    }

    public void setDistanceTariff(float distanceTariff) {
        this.distanceTariff = distanceTariff;
    }

    public int getDistanceIncluded() {
        return distanceIncluded;
    }

    public void setDistanceIncluded(int distanceIncluded) {
        this.distanceIncluded = distanceIncluded;
    }

    public float getFreeWaitingTariff() {
        return freeWaitingTariff;
    }

    public void setFreeWaitingTariff(float freeWaitingTariff) {
        this.freeWaitingTariff = freeWaitingTariff;
    }

    public float getPaidWaitingTariff() {
        return paidWaitingTariff;
    }

    public void setPaidWaitingTariff(float paidWaitingTariff) {
        this.paidWaitingTariff = paidWaitingTariff;
    }

    public float getTimeTariff() {
        return timeTariff;
    }

    public void setTimeTariff(float timeTariff) {
        this.timeTariff = timeTariff;
    }

    public float getTimeIncluded() {
        return timeIncluded;
    }

    public void setTimeIncluded(float timeIncluded) {
        this.timeIncluded = timeIncluded;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getBalance() {
        return balance;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public List<LanguageEntity> getLanguages() {
        return languages;
    }

    public LanguageInfo getLanguageInfo() {
        // Builds a new LanguageInfo from the list on every call. An empty list still yields a
        // LanguageInfo; only an unset list gives null.
        return languages == null ? null : new LanguageInfo(languages);
    }

    public void setLanguages(List<LanguageEntity> languages) {
        this.languages = languages;
    }

    public boolean isBlockedUpdatePhotos() {
        return isBlockedUpdatePhotos;
    }

    public void setBlockedUpdatePhotos(boolean blockedUpdatePhotos) {
        isBlockedUpdatePhotos = blockedUpdatePhotos;
    }

    /**
     * Writes the seatType field that getDriverChildSeat returns.
     */
    public void setDriverChildSeat(String seatType) {
        this.seatType = seatType;
    }

    public boolean isRobotAvailable() {
        return isRobotAvailable;
    }

    public void setRobotAvailable(boolean robotAvailable) {
        isRobotAvailable = robotAvailable;
    }

    public String getAllowPushRequestClients() { return allowPushRequestClients; }

    public void setAllowPushRequestClients(String allowPushRequestClients) { this.allowPushRequestClients = allowPushRequestClients; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The UserEntity part goes first, so the Parcel constructor must call super before reading
        // anything declared here.
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name with the object, so a null car is written and read
        // back as null. The same holds for currency further down.
        dest.writeParcelable(this.driverCar, flags);
        dest.writeString(this.taxiLicenseNumber);
        dest.writeString(this.taxiLicenseDate);
        dest.writeString(this.licenseNumber);
        dest.writeString(this.licenseDate);
        // Booleans are written as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isInFavourite ? (byte) 1 : (byte) 0);
        dest.writeString(this.sloganMessage);
        dest.writeInt(this.status);
        dest.writeString(this.orderStatus);
        dest.writeString(this.nameLicense);
        dest.writeString(this.nameTaxiLicense);
        dest.writeString(this.seatType);
        // Pairs with createStringArrayList in the reader. A null list is read back as null.
        dest.writeStringList(this.carPhotos);
        dest.writeString(this.carPhoto);
        dest.writeFloat(this.distanceTariff);
        dest.writeInt(this.distanceIncluded);
        dest.writeFloat(this.freeWaitingTariff);
        dest.writeFloat(this.paidWaitingTariff);
        dest.writeFloat(this.timeTariff);
        dest.writeFloat(this.timeIncluded);
        dest.writeFloat(this.minPrice);
        dest.writeString(this.promoCode);
        dest.writeParcelable(this.currency, flags);
        dest.writeFloat(this.balance);
        // Pairs with createTypedArrayList(LanguageEntity.CREATOR), which rebuilds each element
        // through that creator.
        dest.writeTypedList(this.languages);
        dest.writeByte(this.isBlockedUpdatePhotos ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOutOfLine ? (byte) 1 : (byte) 0);
        // landingPrice sits between isOutOfLine and isRobotAvailable here, not where it is
        // declared. The wire order follows this method, not the field declarations.
        dest.writeFloat(this.landingPrice);
        dest.writeByte(this.isRobotAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.allowPushRequestClients);
        // isAllowFavoritePush, isOnboarding and carIcon are the last three values and must stay
        // last in the reader too.
        dest.writeByte(this.isAllowFavoritePush ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOnboarding ? (byte) 1 : (byte) 0);
        dest.writeString(this.carIcon);
    }

    protected DriverEntity(Parcel in) {
        // Mirrors writeToParcel step by step, starting with the UserEntity part through super.
        super(in);
        // CarEntity's class loader is used to resolve the class name that writeParcelable stored.
        this.driverCar = in.readParcelable(CarEntity.class.getClassLoader());
        this.taxiLicenseNumber = in.readString();
        this.taxiLicenseDate = in.readString();
        this.licenseNumber = in.readString();
        this.licenseDate = in.readString();
        this.isInFavourite = in.readByte() != 0;
        this.sloganMessage = in.readString();
        this.status = in.readInt();
        this.orderStatus = in.readString();
        this.nameLicense = in.readString();
        this.nameTaxiLicense = in.readString();
        this.seatType = in.readString();
        this.carPhotos = in.createStringArrayList();
        this.carPhoto = in.readString();
        this.distanceTariff = in.readFloat();
        this.distanceIncluded = in.readInt();
        this.freeWaitingTariff = in.readFloat();
        this.paidWaitingTariff = in.readFloat();
        this.timeTariff = in.readFloat();
        this.timeIncluded = in.readFloat();
        this.minPrice = in.readFloat();
        this.promoCode = in.readString();
        // Resolves the currency through CurrencyEntity's class loader, the same way the car is
        // read.
        this.currency = in.readParcelable(CurrencyEntity.class.getClassLoader());
        this.balance = in.readFloat();
        // Rebuilds languages as a new ArrayList of LanguageEntity, using that class's CREATOR.
        this.languages = in.createTypedArrayList(LanguageEntity.CREATOR);
        this.isBlockedUpdatePhotos = in.readByte() != 0;
        this.isBusy = in.readByte() != 0;
        this.isOutOfLine = in.readByte() != 0;
        this.landingPrice = in.readFloat();
        this.isRobotAvailable = in.readByte() != 0;
        this.allowPushRequestClients = in.readString();
        this.isAllowFavoritePush = in.readByte() != 0;
        this.isOnboarding = in.readByte() != 0;
        this.carIcon = in.readString();
    }

    /**
     * Always builds a plain DriverEntity. DriverAppUser declares its own CREATOR so that its extra
     * fields are read as well.
     */
    public static final Parcelable.Creator<DriverEntity> CREATOR = new Parcelable.Creator<DriverEntity>() {
        @Override
        public DriverEntity createFromParcel(Parcel source) {
            return new DriverEntity(source);
        }

        @Override
        public DriverEntity[] newArray(int size) {
            return new DriverEntity[size];
        }
    };

    public boolean isOnboarding() {
        return isOnboarding;
    }

    public void setOnboarding(boolean onboarding) {
        isOnboarding = onboarding;
    }
}
