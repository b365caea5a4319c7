/*
 * Summarises a set of languages as two comma-joined strings, one of codes and one of localized
 * names, and parcels them as two strings in that order.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.model.container.LanguagesListEntity;
import com.welroto.util.StringUtils;

import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class LanguageInfo implements Parcelable {
    private String codes;
    private String localizedNames;

    public LanguageInfo() {
    }

    // Stores both strings as given, without joining or checking them.
    public LanguageInfo(final String codes, final String localizedNames) {
        this.codes = codes;
        this.localizedNames = localizedNames;
    }

    // Copies the list into a LanguagesListEntity to pull out parallel lists of codes and localized
    // names. It then joins them with two different StringUtils helpers, joinItemsWithComma for
    // codes and joinWithComma for names, so a change to either output format must look at both
    // helpers.
    public LanguageInfo(final List<LanguageEntity> languageEntityList) {
        LanguagesListEntity languagesListEntity = new LanguagesListEntity();
        languagesListEntity.addAll(languageEntityList);
        List<String> codesList = languagesListEntity.getCodes();
        List<String> localizedNamesList = languagesListEntity.getLocalizedNames();
        this.codes = StringUtils.joinItemsWithComma(codesList);
        this.localizedNames = StringUtils.joinWithComma(localizedNamesList);
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public String getLocalizedNames() {
        return localizedNames;
    }

    public void setLocalizedNames(String localizedNames) {
        this.localizedNames = localizedNames;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.codes);
        dest.writeString(this.localizedNames);
    }

    // Reads codes, then names, matching writeToParcel.
    protected LanguageInfo(final Parcel in) {
        this.codes = in.readString();
        this.localizedNames = in.readString();
    }

    public static final Parcelable.Creator<LanguageInfo> CREATOR = new Parcelable.Creator<LanguageInfo>() {
        @Override
        public LanguageInfo createFromParcel(final Parcel source) {
            return new LanguageInfo(source);
        }

        @Override
        public LanguageInfo[] newArray(final int size) {
            return new LanguageInfo[size];
        }
    };
}
