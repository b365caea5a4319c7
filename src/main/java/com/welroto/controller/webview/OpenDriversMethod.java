/*
 * The OPENDRIVERS webview command, holding one long value, highlightedDriverId. It is created
 * either by Gson from the JSON params in MethodFactoryImpl or restored from a Parcel through
 * CREATOR. Because it is Parcelable, the id can be passed between Android components inside an
 * Intent or Bundle.
 */
package com.welroto.controller.webview;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.model.enumeration.MethodTypes;

public class OpenDriversMethod extends Method implements Parcelable {

    /**
     * This stays 0 when the no-arg constructor is used and nothing sets it, for example when the
     * JSON lacks the key.
     */
    private long highlightedDriverId;

    public long getHighlightedDriverId() {
        return highlightedDriverId;
    }

    public void setHighlightedDriverId(long highlightedDriverId) {
        this.highlightedDriverId = highlightedDriverId;
    }

    @Override
    public MethodTypes getMethodType() {
        return MethodTypes.OPENDRIVERS;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id is written, so it is the whole parcelled state. The Parcel constructor must
        // read it back with readLong at the same position.
        dest.writeLong(this.highlightedDriverId);
    }

    public OpenDriversMethod() {
    }

    protected OpenDriversMethod(Parcel in) {
        this.highlightedDriverId = in.readLong();
    }

    /**
     * Android uses this creator to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<OpenDriversMethod> CREATOR = new Creator<OpenDriversMethod>() {
        @Override
        public OpenDriversMethod createFromParcel(Parcel source) {
            return new OpenDriversMethod(source);
        }

        @Override
        public OpenDriversMethod[] newArray(int size) {
            return new OpenDriversMethod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
