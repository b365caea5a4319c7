/*
 * Carries a raw webview command as two strings, a method name and its parameters, and makes them
 * Parcelable so they can travel inside an Intent or Bundle. MethodFactoryImpl reads the name to
 * choose a Method type. For types that need data, it parses the params string as JSON.
 */
package com.welroto.controller.webview;

import android.os.Parcel;
import android.os.Parcelable;

public class MethodContainer implements Parcelable {

    /**
     * A new container starts with both fields set to empty strings, but the setters and the Parcel
     * constructor can still store null.
     */
    private String method = "";
    private String params = "";

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: method first, then
        // params.
        dest.writeString(this.method);
        dest.writeString(this.params);
    }

    public MethodContainer() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; if the two orders differ, the
     * name and params get swapped.
     */
    protected MethodContainer(Parcel in) {
        this.method = in.readString();
        this.params = in.readString();
    }

    public static final Parcelable.Creator<MethodContainer> CREATOR = new Parcelable.Creator<MethodContainer>() {
        @Override
        public MethodContainer createFromParcel(Parcel source) {
            return new MethodContainer(source);
        }

        @Override
        public MethodContainer[] newArray(int size) {
            return new MethodContainer[size];
        }
    };
}
