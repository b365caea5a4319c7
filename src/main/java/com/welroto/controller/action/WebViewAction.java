/*
 * WEBVIEW action holding one source string. Gson builds it from JSON params, or it is restored
 * from a Parcel.
 */
package com.welroto.controller.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.welroto.model.enumeration.ActionTypes;

public class WebViewAction extends Action implements Parcelable {

    public static final Creator<WebViewAction> CREATOR = new Creator<WebViewAction>() {
        @Override
        public WebViewAction createFromParcel(Parcel in) {
            return new WebViewAction(in);
        }

        @Override
        public WebViewAction[] newArray(int size) {
            return new WebViewAction[size];
        }
    };
    /**
     * Gson fills this field by its name, so renaming it changes the JSON key that is expected.
     */
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public ActionTypes getActionType() {
        return ActionTypes.WEBVIEW;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only source is written. The action type needs no storage because the class fixes it.
        dest.writeString(source);
    }

    public WebViewAction() {
    }

    /**
     * Reads back the single string that writeToParcel wrote.
     */
    protected WebViewAction(Parcel in) {
        source = in.readString();
    }
}
