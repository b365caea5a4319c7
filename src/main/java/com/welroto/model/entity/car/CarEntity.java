/*
 * Groups a car's registration number, year, brand, model and color into one Parcelable value. The
 * brand and model setters change the names and ids of the existing objects in place, while
 * setCarColor with an id and name swaps in a new color object. isCarModelInit and isCarColorInit
 * count an id above zero as chosen. The no-argument constructor creates empty brand and model
 * objects, but the Parcel constructor restores exactly what was written, so any of the three
 * entities may be null afterwards.
 */
package com.welroto.model.entity.car;

import android.os.Parcel;
import android.os.Parcelable;

public class CarEntity implements Parcelable {
    public static final int CONST_MIN_MANUFACTURE_YEAR = 1990;

    private String carNumber;
    private CarModelEntity carModelEntity;
    private int carYear;
    private CarBrandEntity carBrandEntity;
    private CarColorEntity carColor;

    /**
     * Brand and model start as empty objects so the name and id setters can write into them. Color
     * stays null until it is set.
     */
    public CarEntity() {
        carBrandEntity = new CarBrandEntity();
        carModelEntity = new CarModelEntity();
    }

    /**
     * Chains to the no-argument constructor first; without it the brand and model setters below
     * would act on null fields.
     */
    public CarEntity(String carNumber, String carBrand, String carModel) {
        this();
        this.carNumber = carNumber;
        this.carBrandEntity.setName(carBrand);
        this.carModelEntity.setName(carModel);
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCarModel() {
        return carModelEntity.getName();
    }

    public String getCarBrand() {
        return carBrandEntity.getName();
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCarModel(String carModel) {
        carModelEntity.setName(carModel);
    }
    /**
     * Sets both name and id. The one-argument overload changes only the name and keeps the old id,
     * so isCarModelInit can still report an earlier choice.
     */
    public void setCarModel(int id, String carModel) {
        carModelEntity.setName(carModel);
        carModelEntity.setId(id);
    }

    /**
     * Checks for null because setCarBrandEntity or unparceling can leave the brand null.
     */
    public boolean isBrandSelected() {
        return carBrandEntity != null && carBrandEntity.isBrandInit();
    }

    public CarBrandEntity getCarBrandEntity() {
        return carBrandEntity;
    }

    public CarModelEntity getCarModelEntity() {
        return carModelEntity;
    }

    public void setCarModelEntity(CarModelEntity carModelEntity) {
        this.carModelEntity = carModelEntity;
    }

    public void setCarBrandEntity(CarBrandEntity carBrandEntity) {
        this.carBrandEntity = carBrandEntity;
    }

    public void setCarBrand(String carBrand) {
        this.carBrandEntity.setName(carBrand);
    }
    public void setCarBrand(int id, String carBrand) {
        this.carBrandEntity.setName(carBrand);
        this.carBrandEntity.setId(id);
    }

    /**
     * A fresh model has id 0 and a cleared one has -1, and both return false; an id of 7 returns
     * true.
     */
    public boolean isCarModelInit() {
        return carModelEntity != null && carModelEntity.getId() > 0;
    }

    public boolean isCarColorInit() {
        return carColor != null && carColor.getId() > 0;
    }

    /**
     * Clears the existing model object in place, so any other holder of that same object also sees
     * the reset id and name.
     */
    public void clearCarModel() {
        carModelEntity.clearData();
    }

    public int getCarYear() {
        return carYear;
    }

    public void setCarYear(int carYear) {
        this.carYear = carYear;
    }

    public boolean hasCarYear() {
        return carYear > 0;
    }

    /**
     * A year of 0 or less gives an empty string. Otherwise the pattern is formatted with the year,
     * so pattern "%d" with year 2005 gives "2005".
     */
    public String getCarYearString(String pattern) {
        if (carYear > 0) {
            return String.format(pattern, carYear);
        }
        return "";
    }

    public CarColorEntity getCarColor() {
        return carColor;
    }

    public void setCarColor(CarColorEntity carColor) {
        this.carColor = carColor;
    }

    /**
     * Builds a new color object instead of changing the current one, so a color passed earlier to
     * setCarColor is left untouched.
     */
    public void setCarColor(int carColorId, String carColorName) {
        this.carColor = new CarColorEntity();
        this.carColor.setName(carColorName);
        this.carColor.setId(carColorId);
    }

    /**
     * Gives an empty string when no color is set, but the stored name itself can still be null.
     */
    public String getCarColorName() {
        if (this.carColor == null)
            return "";
        return this.carColor.getName();
    }

    public String getCarYearString() {
        if (carYear > 0) {
            return String.valueOf(carYear);
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is number, model, year, brand, color, and the Parcel constructor must
        // read in exactly this order.
        dest.writeString(this.carNumber);
        dest.writeParcelable(this.carModelEntity, flags);
        dest.writeInt(this.carYear);
        dest.writeParcelable(this.carBrandEntity, flags);
        dest.writeParcelable(this.carColor, flags);
    }

    /**
     * Does not call this(), so a brand, model or color written as null comes back as null.
     */
    protected CarEntity(Parcel in) {
        this.carNumber = in.readString();
        this.carModelEntity = in.readParcelable(CarModelEntity.class.getClassLoader());
        this.carYear = in.readInt();
        this.carBrandEntity = in.readParcelable(CarBrandEntity.class.getClassLoader());
        this.carColor = in.readParcelable(CarColorEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<CarEntity> CREATOR = new Parcelable.Creator<CarEntity>() {
        @Override
        public CarEntity createFromParcel(Parcel source) {
            return new CarEntity(source);
        }

        @Override
        public CarEntity[] newArray(int size) {
            return new CarEntity[size];
        }
    };
}
