/*
 * Displays places in a RecyclerView, each row showing a name, a sub line and a favourite checkbox
 * whose state is kept through DBHandler. Binding fills the row from the list and reports row taps
 * to the SelectPlaceCallback. It also turns checkbox clicks into saving the place or removing it
 * from favourites. The list and the callback come in through the constructor and are held by
 * reference, so getItemCount follows the caller's list.
 */
package com.welroto.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welroto.R;
import com.welroto.model.entity.PlaceEntity;
import com.welroto.persistence.database.DBHandler;

import java.text.DecimalFormat;
import java.util.List;

public class PlacesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PlaceEntity> places;

    private SelectPlaceCallback selectCallback;

    public PlacesAdapter(List<PlaceEntity> places, SelectPlaceCallback selectCallback) {
        this.places = places;
        this.selectCallback = selectCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_place_address, parent, false);
        return new PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PlaceViewHolder placeHolder = (PlaceViewHolder) holder;
        final PlaceEntity place = places.get(position);
        placeHolder.setMainText(place.getPlaceName());
        // The sub line falls back in order: the sub name if there is one, else the coordinates to
        // four decimals, else empty. For example, latitude 55.75222 and longitude 37.61556 give
        // "55.7522 , 37.6156" in a locale that uses a dot.
        String subName = "";
        if (place.hasPlaceSubName()) {
            subName = place.getPlaceSubName();
        } else if (place.hasCoordinates()) {
            DecimalFormat format = new DecimalFormat("0.0000");
            subName = format.format(place.getPlaceCoordinates().latitude) + " , " + format.format(place.getPlaceCoordinates().longitude);
        }
        // The empty string is still set so that a recycled row never keeps the previous place's
        // sub line.
        placeHolder.setSubText(subName);
        placeHolder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("PLSELE","onclikc main");
                // The place captured at bind time is passed here, not re-read by adapter position.
                selectCallback.onPlaceSelected(place);
            }
        });

        final DBHandler handler = DBHandler.getInstance();
        // The checkbox shows what the database holds each time the row is bound.
        placeHolder.setFavourite(handler.isPlaceFavourite(place));
        placeHolder.setFavouriteListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On check the place is saved and a toast confirms it. On uncheck the place is
                // removed and the row is rebound at its current position.
                if (isChecked) {
                    handler.savePlace(place);
                    Toast.makeText(buttonView.getContext(),R.string.toast_favourite_place_add,Toast.LENGTH_SHORT).show();
                } else {
                    handler.removePlaceFromFavourites(place);
                    // Rebinding reads isPlaceFavourite again, so the checkbox matches what the
                    // database now holds.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    public interface SelectPlaceCallback {
        void onPlaceSelected(PlaceEntity place);
    }

    class PlaceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvPlaceName)
        TextView vTextViewMain;

        @BindView(R.id.tvPlaceSubName)
        TextView vTextViewSub;

        @BindView(R.id.checkbox_favourite_place)
        CheckBox vCheckboxFavouritePlace;

        PlaceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setMainText(String text) {
            vTextViewMain.setText(text);
        }

        void setSubText(String text) {
            vTextViewSub.setText(text);
        }

        void setFavourite(boolean isFavorite) {
            vCheckboxFavouritePlace.setChecked(isFavorite);
        }

        void setOnItemClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }

        /**
         * The listener is driven by clicks, not by checked-state changes, so the setChecked call
         * in setFavourite during binding never fires it. By the time onClick runs, the click has
         * already toggled the box, so isChecked gives the new state.
         */
        void setFavouriteListener(final CompoundButton.OnCheckedChangeListener listener) {
            vCheckboxFavouritePlace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCheckedChanged((CheckBox) view, vCheckboxFavouritePlace.isChecked());
                }
            });
        }
    }
}
