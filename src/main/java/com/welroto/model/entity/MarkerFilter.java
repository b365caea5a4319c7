/*
 * Holds one shared filter setting for map markers and client lists, plus an optional list of date
 * filters. getInstance lazily creates the shared object. Its filterValue decides visibility: with
 * FAVOR_FILTER only drivers marked as favourite stay visible, and any other value shows
 * everything. The date list comes from setTimeFilter and is read back as comma-joined dates and as
 * the first entry's time range. A parcel rebuilds a separate object rather than the shared
 * instance.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.Marker;
import com.welroto.util.ConfigurationUtils;
import com.welroto.util.DateFilter;
import com.welroto.util.date.DateConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MarkerFilter implements Parcelable{

    public static final int NO_FILTER = 0;
    public static final int ALL_FILTER = 1;
    public static final int FAVOR_FILTER = 2;
    /**
     * Shared object handed out by getInstance; the parcel constructor never assigns it.
     */
    private static MarkerFilter instance;

    /**
     * Compared only against FAVOR_FILTER, so NO_FILTER, ALL_FILTER and any other value all leave
     * every item visible.
     */
    public int filterValue;
    private List<DateFilter> datesFilter;

    private MarkerFilter(){

    }


    protected MarkerFilter(Parcel in) {
        filterValue = in.readInt();
        datesFilter = in.createTypedArrayList(DateFilter.CREATOR);
    }


    public static MarkerFilter getInstance() {
        if (null == instance) {
            instance = new MarkerFilter();
        }
        return instance;
    }

    public int getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(int filterValue) {
        this.filterValue = filterValue;
    }

    public void applyFilterToMarker(Marker marker, boolean isDriveInFavorite){
        marker.setVisible(setFilterByValue(isDriveInFavorite));
    }

    public boolean applyFilterToClient(ClientEntity clientEntity){
        return setFilterByValue(clientEntity);
    }

    /**
     * Returns true when the favourite filter is off; when it is on, the result equals
     * isDriveInFavorite, so FAVOR_FILTER with false hides the item.
     */
    private boolean setFilterByValue(boolean isDriveInFavorite) {
        boolean isVisible = true;

        if (!isFavouriteVisible()) {
            isVisible = true;

        } else if (isFavouriteVisible()) {
            isVisible = isDriveInFavorite;
        }

        return isVisible;
    }

    private boolean setFilterByValue(ClientEntity clientEntity) {
        return setFilterByValue(clientEntity.isDriverInFavorite());
    }

    /**
     * Builds a new list in the input order and leaves the argument unchanged; an empty input gives
     * an empty result.
     */
    public ArrayList<ClientEntity> applyFilterToList(ArrayList<ClientEntity> clientEntityArrayList){
        ArrayList<ClientEntity> filterClientArrayList=new ArrayList<>();
        for (int i=0; i<clientEntityArrayList.size(); i++){
            if(setFilterByValue(clientEntityArrayList.get(i))){
                filterClientArrayList.add(clientEntityArrayList.get(i));
            }
        }

        return filterClientArrayList;
    }

    /**
     * Formats each date filter with the ISO date format and appends a comma after each, then cuts
     * off the last comma, so two filters give "a,b". Needs at least one entry, which hasTimeFilter
     * reports.
     */
    public String getDateInterval(){

        StringBuilder builder = new StringBuilder();
        Date date;
        for(DateFilter dateFilter : datesFilter){
            date = dateFilter.getDate().getTime();
            builder.append(DateConstants.isoDateFormat.format(date));
            builder.append(",");

        }

        return builder.substring(0, builder.toString().length() - 1);

    }

    /**
     * Uses only the first filter's from and to times, giving "HH:mm-HH:mm" in the configured
     * locale; later filters are ignored.
     */
    public String getTimeInterval(){

        Date dateFrom = datesFilter.get(0).getTimeFrom().getTime();
        Date dateTo = datesFilter.get(0).getTimeTo().getTime();

        return  String.format("%1$s-%2$s", new SimpleDateFormat("HH:mm", ConfigurationUtils.getLocale()).format(dateFrom),
                new SimpleDateFormat("HH:mm", ConfigurationUtils.getLocale()).format(dateTo));

    }

    public boolean hasTimeFilter(){

        return datesFilter != null && !datesFilter.isEmpty();

    }

    public boolean isFavouriteVisible() {
        return filterValue == FAVOR_FILTER;
    }

    public void setTimeFilter(List<DateFilter> datesFilter){
        this.datesFilter = datesFilter;
    }

    /**
     * Empties the list in place instead of dropping it, so the very list passed to setTimeFilter
     * is emptied too.
     */
    public void removeTimeFilter(){
        if(datesFilter != null){
           datesFilter.clear();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor: filterValue first, then the typed
        // DateFilter list.
        dest.writeInt(filterValue);
        dest.writeTypedList(datesFilter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarkerFilter> CREATOR = new Creator<MarkerFilter>() {
        @Override
        public MarkerFilter createFromParcel(Parcel in) {
            return new MarkerFilter(in);
        }

        @Override
        public MarkerFilter[] newArray(int size) {
            return new MarkerFilter[size];
        }
    };

}
