/*
 * Holds one country's name, ISO code, dialing code and expected phone number length. Each instance
 * is built either from a comma-separated text record by parseCountry or from an Android Parcel.
 * writeToParcel and the Parcel constructor use the same four-field order, so instances can be
 * passed between components and rebuilt unchanged.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CountryEntity implements Parcelable {

    public static final Creator<CountryEntity> CREATOR = new Creator<CountryEntity>() {
        @Override
        public CountryEntity createFromParcel(Parcel source) {
            return new CountryEntity(source);
        }

        @Override
        public CountryEntity[] newArray(int size) {
            return new CountryEntity[size];
        }
    };

    private String countryName;
    private String countryIso;
    private String countryCode;
    private int phoneLength;

    public CountryEntity(String country) {
        parseCountry(country);
    }

    public CountryEntity(Parcel country) {
        // Reads the fields in exactly the order writeToParcel writes them: three strings, then the
        // int length.
        countryName = country.readString();
        countryIso = country.readString();
        countryCode = country.readString();
        phoneLength = country.readInt();
    }

    public int getPhoneLength() {
        return phoneLength;
    }

    public void setPhoneLength(int phoneLength) {
        this.phoneLength = phoneLength;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryIso() {
        return countryIso;
    }

    public void setCountryIso(String countryIso) {
        this.countryIso = countryIso;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryNameCapital() {
        // Returns only the first character of the name, and throws if the name is empty or null.
        return countryName.substring(0, 1);
    }

    public void parseCountry(String country) {
        // Fields are positional: name, ISO code, dialing code, then an optional length. A record
        // with fewer than three parts throws ArrayIndexOutOfBoundsException.
        String[] parts = country.split(",");

        countryName = parts[0];
        countryIso = parts[1];
        countryCode = parts[2];

        // parts[3] is used only when there are exactly four parts. Three parts, or five or more,
        // fall back to the text "12".
        String length = parts.length == 4 ? parts[3] : "12";
        // A non-digit length also falls back to 12. For example, "Spain,ES,+34,9" gives 9, while
        // "Spain,ES,+34,nine" gives 12.
        phoneLength = TextUtils.isDigitsOnly(length) ? Integer.valueOf(length): 12;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel countryDestination, int i) {
        countryDestination.writeString(countryName);
        countryDestination.writeString(countryIso);
        countryDestination.writeString(countryCode);
        countryDestination.writeInt(phoneLength);
    }
}
