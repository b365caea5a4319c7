package com.welroto.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.welroto.model.entity.CountryEntity;
import com.welroto.persistence.StorageWork;

import java.util.List;
import java.util.Locale;

/** Looks countries up in the app's list of countries (name, ISO code, phone code). */
public class CountryUtils {

    /** The country with the given phone code ("7", "+7"), or null. */
    public static CountryEntity getCountryByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        String digits = code.startsWith("+") ? code.substring(1) : code;
        for (CountryEntity country : StorageWork.getCountries()) {
            String countryCode = country.getCountryCode();
            if (countryCode != null && (countryCode.equals(digits) || countryCode.equals("+" + digits))) {
                return country;
            }
        }
        return null;
    }

    /** The country with the given ISO code ("RU"), or null. */
    public static CountryEntity getCountryByIso(String iso) {
        if (TextUtils.isEmpty(iso)) {
            return null;
        }
        for (CountryEntity country : StorageWork.getCountries()) {
            if (iso.equalsIgnoreCase(country.getCountryIso())) {
                return country;
            }
        }
        return null;
    }

    /** The country of the SIM card, else of the device locale, else the first of the list. */
    public static CountryEntity getCountryByContext(Context context) {
        String iso = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            iso = telephony.getSimCountryIso();
        }
        CountryEntity country = getCountryByIso(iso);
        if (country == null) {
            country = getCountryByIso(Locale.getDefault().getCountry());
        }
        if (country == null) {
            List<CountryEntity> countries = StorageWork.getCountries();
            country = countries.isEmpty() ? null : countries.get(0);
        }
        return country;
    }
}
