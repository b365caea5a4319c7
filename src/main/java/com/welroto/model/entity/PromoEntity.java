/*
 * Holds one promo code as Gson fills it from JSON, with `currency_symbol` mapped by annotation and
 * the other fields by their own names, and passes it between Android components as a Parcel.
 * `writeToParcel` and the private Parcel constructor must handle the seven fields in the same
 * order and with the same types. `getPromoDiscount` picks either a fixed-amount label or a
 * percentage label, and `getDiscountText` joins that label with the title through an app string
 * resource.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.util.CurrencyUtils;

import java.text.DecimalFormat;

public class PromoEntity implements Parcelable {

    @SerializedName("currency_symbol")
    private String currencySymbol;
    private String description;
    private int discount;
    private int id;
    /**
     * The promo code has no setter and is read back only through `getName`.
     */
    private String promo;
    private float proportion;
    private String title;

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getProportion() {
        return proportion;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Parcelable.Creator<PromoEntity> CREATOR = new Parcelable.Creator<PromoEntity>() {
        @Override
        public PromoEntity createFromParcel(Parcel source) {
            return new PromoEntity(source);
        }

        @Override
        public PromoEntity[] newArray(int size) {
            return new PromoEntity[size];
        }
    };

    /**
     * Reads the fields in exactly the order `writeToParcel` writes them, so a change to one method
     * must be mirrored in the other.
     */
    private PromoEntity(Parcel source) {
        currencySymbol = source.readString();
        description = source.readString();
        discount = source.readInt();
        id = source.readInt();
        promo = source.readString();
        proportion = source.readFloat();
        title = source.readString();
    }

    public PromoEntity() {
    }

    /**
     * A positive discount wins and is formatted by `CurrencyUtils` with the currency symbol. Zero
     * or a negative discount falls to `proportion`, which is read as a fraction and scaled to
     * percent: 0.155 gives "15.5%", 0.1 gives "10%" because the pattern drops trailing zeros, and
     * 0 gives "0%".
     */
    public String getPromoDiscount() {
        return discount > 0 ? CurrencyUtils.formatPrice(discount, currencySymbol) :
                new DecimalFormat("###.##").format(proportion * 100f) + "%";
    }

    /**
     * Needs the application singleton to be up, and passes the title first and the discount label
     * second into the comma format.
     */
    public String getDiscountText() {
        return NabiApplication.getInstance().getString(R.string.format_two_strings_with_comma, getTitle(), getPromoDiscount());
    }

    public String getName() {
        return promo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currencySymbol);
        dest.writeString(description);
        dest.writeInt(discount);
        dest.writeInt(id);
        dest.writeString(promo);
        dest.writeFloat(proportion);
        dest.writeString(title);
    }
}
