/*
 * Parcelable carrier for an action's type name and its parameters as a raw string.
 * ActionFactoryImpl reads both to build a concrete Action.
 */
package com.welroto.controller.action;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionContainer implements Parcelable {

    public static final Creator<ActionContainer> CREATOR = new Creator<ActionContainer>() {
        @Override
        public ActionContainer createFromParcel(Parcel in) {
            return new ActionContainer(in);
        }

        @Override
        public ActionContainer[] newArray(int size) {
            return new ActionContainer[size];
        }
    };
    /**
     * Both fields start as empty strings, so a new container yields "" rather than null until a
     * setter changes them.
     */
    private String type = "";
    private String params = "";

    public ActionContainer() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them, type then params. Changing one
     * order without the other would swap the two values.
     */
    protected ActionContainer(Parcel in) {
        type = in.readString();
        params = in.readString();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Exactly two strings are written, and the Parcel constructor reads back that layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(params);
    }
}
