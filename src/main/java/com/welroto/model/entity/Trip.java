/*
 * Describes a route: explicit origin and destination points, an ordered list of step points, the
 * duration and the distance each as text plus a numeric value, and a driver. The end-point getters
 * fall back to the first or last step when the explicit point is unset. hasOrigin, hasDestintaion
 * and hasRouteEnds look only at the explicit fields. The whole object is parcelled, with the
 * Parcel constructor reading fields in the order writeToParcel writes them.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Trip implements Parcelable {

    private LatLng originsCoordinates;
    private LatLng destinationCoordinates;
    /**
     * Ordered route points. setCoordinatesList stores the caller's list reference as is, and its
     * first and last elements stand in for missing end points.
     */
    private List<LatLng> stepCoordinatesList;

    private String durationTimeText;

    private long durationTimeValue;
    private long distanceRouteValue;

    private String distanceRouteText;
    private DriverEntity driver;

    public Trip() {
    }

    public long getDistanceRouteValue() {
        return distanceRouteValue;
    }

    public void setDistanceRouteValue(long distanceRouteValue) {
        this.distanceRouteValue = distanceRouteValue;
    }

    public long getDurationTimeValue() {
        return durationTimeValue;
    }

    public void setDurationTimeValue(long durationTimeValue) {
        this.durationTimeValue = durationTimeValue;
    }

    public void setDestinationCoordinates(LatLng destinationCoordinates) {
        this.destinationCoordinates = destinationCoordinates;
    }

    /**
     * Returns the raw field with no fallback to the steps, unlike getOriginCoordinates.
     */
    public LatLng getOriginsCoordinates() {
        return originsCoordinates;
    }

    public void setOriginsCoordinates(LatLng originsCoordinates) {
        this.originsCoordinates = originsCoordinates;
    }

    public void setCoordinatesList(List<LatLng> coordinates) {
        this.stepCoordinatesList = coordinates;
    }

    public List<LatLng> getCoordinatesList() {
        return stepCoordinatesList;
    }

    /**
     * Despite the name, stores only the duration text; the numeric value is set by setTimeDistance
     * or setDurationTimeValue.
     */
    public void setTimeDistanceCoordinates(String time) {
        this.durationTimeText = time;
    }

    /**
     * Sets the duration text through the single-argument setter, then the numeric duration.
     */
    public void setTimeDistance(String durationTimeText, long durationTimeValue) {
        this.setTimeDistanceCoordinates(durationTimeText);
        this.durationTimeValue = durationTimeValue;
    }

    /**
     * Sets the distance text and value together; setDistanceRouteText changes the text alone.
     */
    public void setDistance(String distance, long distanceValue) {
        this.distanceRouteText = distance;
        this.distanceRouteValue = distanceValue;
    }

    /**
     * Checks only the explicit field. With destination null and steps [A, B] this returns false,
     * while getDestinationCoordinates still returns B.
     */
    public boolean hasDestintaion() {
        return destinationCoordinates != null;
    }

    public boolean hasOrigin() {
        return originsCoordinates != null;
    }

    public boolean hasRouteEnds() {
        return hasDestintaion() && hasOrigin();
    }


    /**
     * Origin null and steps [A, B, C] gives A; a null or empty step list gives null. A set origin
     * always wins over the steps.
     */
    public LatLng getOriginCoordinates() {

        if (this.originsCoordinates == null && stepCoordinatesList != null && !stepCoordinatesList.isEmpty()) {
            return stepCoordinatesList.get(0);
        }
        return originsCoordinates;

    }

    /**
     * Mirrors getOriginCoordinates but takes the last step; a single-step list returns the same
     * point for both ends.
     */
    public LatLng getDestinationCoordinates() {
        if (destinationCoordinates == null && stepCoordinatesList != null && !stepCoordinatesList.isEmpty()) {
            return stepCoordinatesList.get(stepCoordinatesList.size() - 1);
        }
        return destinationCoordinates;
    }

    public String getDistanceRouteText() {
        return distanceRouteText;
    }

    public void setDistanceRouteText(String distanceRouteText) {
        this.distanceRouteText = distanceRouteText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.destinationCoordinates, flags);
        dest.writeParcelable(this.originsCoordinates, flags);
        dest.writeTypedList(stepCoordinatesList);
        dest.writeString(this.durationTimeText);
        dest.writeLong(this.durationTimeValue);
        dest.writeLong(this.distanceRouteValue);
        dest.writeString(this.distanceRouteText);
        dest.writeParcelable(this.driver, flags);
    }

    protected Trip(Parcel in) {
        this.destinationCoordinates = in.readParcelable(LatLng.class.getClassLoader());
        this.originsCoordinates = in.readParcelable(LatLng.class.getClassLoader());
        // Rebuilds the step list with LatLng's own CREATOR, matching writeTypedList above.
        this.stepCoordinatesList = in.createTypedArrayList(LatLng.CREATOR);
        this.durationTimeText = in.readString();
        this.durationTimeValue = in.readLong();
        this.distanceRouteValue = in.readLong();
        this.distanceRouteText = in.readString();
        this.driver = in.readParcelable(DriverEntity.class.getClassLoader());
    }

    public static final Creator<Trip> CREATOR = new Creator<Trip>() {
        @Override
        public Trip createFromParcel(Parcel source) {
            return new Trip(source);
        }

        @Override
        public Trip[] newArray(int size) {
            return new Trip[size];
        }
    };
}
