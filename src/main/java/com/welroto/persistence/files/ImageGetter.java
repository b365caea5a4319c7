/*
 * Declares the image-getter type and nests a Parcelable holder for image state: a file path, a Uri
 * and a flag for whether the image came from the camera. writeToParcel writes these fields one by
 * one, and CREATOR rebuilds the holder through the Parcel constructor, so both must use the same
 * field order.
 */
package com.welroto.persistence.files;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public interface ImageGetter {

    class StateImageGetter implements Parcelable {

        private String path;
        private Uri uri;
        private boolean isFromCamera;

        //------- Start Parcelable implementation -------//

        public StateImageGetter() {
            // Required empty public constructor
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (string, Uri, byte) must match the read order in the Parcel
            // constructor below.
            dest.writeString(path);
            dest.writeParcelable(uri, flags);
            // The flag travels as a byte, 1 for true and 0 for false.
            dest.writeByte(isFromCamera ? (byte) 1 : (byte) 0);
        }

        protected StateImageGetter(Parcel in) {
            path     = in.readString();
            uri      = in.readParcelable(Uri.class.getClassLoader());
            // Any non-zero byte reads back as true.
            isFromCamera = in.readByte() != 0;
        }

        public static final Parcelable.Creator<StateImageGetter>
                CREATOR = new Parcelable.Creator<StateImageGetter>() {
            @Override
            public StateImageGetter createFromParcel(Parcel in) {
                return new StateImageGetter(in);
            }

            @Override
            public StateImageGetter[] newArray(int size) {
                return new StateImageGetter[size];
            }
        };
    }
}
