/*
 * Describes a route request between two map coordinates with an optional departure time, parcelled
 * as origin, destination, then departure string. A time given through the three-argument
 * constructor or the setter is converted to an ISO timestamp by DateTimeUtils before storage, so
 * getDepartureTime returns the converted form, not the input.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.util.date.DateTimeUtils;

@SuppressWarnings({"WeakerAccess", "unused"})
public class GetRouteEntity implements Parcelable {
    private LatLng originCoordinates;
    private LatLng destinationCoordinates;
    private String departureTime;

    public GetRouteEntity() { }

    // Leaves departureTime null, whereas the other paths store an empty string for empty input.
    public GetRouteEntity(final LatLng originCoordinates, final LatLng destinationCoordinates) {
        this.originCoordinates = originCoordinates;
        this.destinationCoordinates = destinationCoordinates;
    }

    public GetRouteEntity(final LatLng originCoordinates, final LatLng destinationCoordinates,
                          final String sourceTime) {
        this.originCoordinates = originCoordinates;
        this.destinationCoordinates = destinationCoordinates;
        this.departureTime = formatSourceTimeToDeparture(sourceTime);
    }

    protected GetRouteEntity(final Parcel in) {
        // readParcelable returns null when a null coordinate was written, so hasCoordinates still
        // gives the right answer after unparcelling.
        this.originCoordinates = in.readParcelable(LatLng.class.getClassLoader());
        this.destinationCoordinates = in.readParcelable(LatLng.class.getClassLoader());
        this.departureTime = in.readString();
    }

    public String getDepartureTime() {
        return departureTime;
    }

    // Expects the raw source time, not an already converted value, since it converts again.
    public void setDepartureTime(final String sourceTime) {
        this.departureTime = formatSourceTimeToDeparture(sourceTime);
    }

    public LatLng getDestinationCoordinates() {
        return destinationCoordinates;
    }

    public void setDestinationCoordinates(final LatLng destinationCoordinates) {
        this.destinationCoordinates = destinationCoordinates;
    }

    public LatLng getOriginCoordinates() {
        return originCoordinates;
    }

    public void setOriginCoordinates(final LatLng originCoordinates) {
        this.originCoordinates = originCoordinates;
    }

    // True only when both ends are set; the departure time is not checked.
    public boolean hasCoordinates() {
        return this.originCoordinates != null && this.destinationCoordinates != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(this.originCoordinates, flags);
        dest.writeParcelable(this.destinationCoordinates, flags);
        dest.writeString(this.departureTime);
    }

    public static final Parcelable.Creator<GetRouteEntity> CREATOR = new Parcelable.Creator<GetRouteEntity>() {
        @Override
        public GetRouteEntity createFromParcel(final Parcel source) {
            return new GetRouteEntity(source);
        }

        @Override
        public GetRouteEntity[] newArray(final int size) {
            return new GetRouteEntity[size];
        }
    };

    // TextUtils.isEmpty treats null and a zero-length string alike, so both become "" and skip the
    // conversion. Any other text goes to DateTimeUtils.toIsoTimestamp.
    private String formatSourceTimeToDeparture(final String sourceTime) {
        return !TextUtils.isEmpty(sourceTime) ? DateTimeUtils.toIsoTimestamp(sourceTime) : "";
    }
}
