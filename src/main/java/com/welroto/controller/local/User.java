package com.welroto.controller.local;

import android.content.Context;
import android.text.TextUtils;

import com.welroto.persistence.preferences.SharedPreferencesWork;

/** The signed-in user's names as stored on the device. */
public class User {

    public static String getUserName(Context context) {
        return SharedPreferencesWork.getInstance().getUserName();
    }

    /** "Name Surname", or the name alone. */
    public static String getDisplayName(Context context) {
        String name = getUserName(context);
        String surname = SharedPreferencesWork.getInstance().getUserSurname();
        return TextUtils.isEmpty(surname) ? name : name + " " + surname;
    }
}
