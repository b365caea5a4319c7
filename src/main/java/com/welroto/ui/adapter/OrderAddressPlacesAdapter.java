/*
 * Shows a list of places in a RecyclerView, one row per place with a name, a sub-name and a
 * favourite icon. onCreateViewHolder inflates the row layout, and onBindViewHolder fills it from
 * the list entry and asks the database singleton whether the place is a favourite. Taps on a row
 * and on its icon go to the SelectPlaceCallback given at construction. The adapter itself never
 * changes the list or the favourite state.
 */
package com.welroto.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welroto.R;
import com.welroto.model.entity.PlaceEntity;
import com.welroto.persistence.database.DBHandler;

import java.util.List;

public class OrderAddressPlacesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so row count and binding read it live. Changes to it show only after the
     * adapter is notified.
     */
    private List<PlaceEntity> places;

    private SelectPlaceCallback selectCallback;

    public OrderAddressPlacesAdapter(List<PlaceEntity> places, SelectPlaceCallback selectCallback) {
        this.places = places;
        this.selectCallback = selectCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_place, parent, false);
        return new PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PlaceViewHolder placeHolder = (PlaceViewHolder) holder;
        final PlaceEntity place = places.get(position);
        placeHolder.setMainText(place.getPlaceName());
        placeHolder.setSubText(place.getPlaceSubName());
        placeHolder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the place by the holder's position at click time, not the bind-time
                // position, so the row's current place is passed.
                selectCallback.onPlaceSelected(places.get(holder.getAdapterPosition()));
            }
        });
        // Queried on every bind, so the icon follows the stored state each time the row is
        // rebound.
        placeHolder.setFavourite(DBHandler.getInstance().isPlaceFavourite(place));
        placeHolder.ivFavouritePlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectCallback != null) {
                    // Passes the position and place captured when this row was bound.
                    selectCallback.onFavouriteClicked(position, place);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    /**
     * Receives row taps and favourite-icon taps.
     */
    public interface SelectPlaceCallback {
        void onPlaceSelected(PlaceEntity place);

        void onFavouriteClicked(final int position, final PlaceEntity place);
    }

    public interface OnFavoriteClickInterface{

    }


    class PlaceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvPlaceName)
        TextView vTextViewMain;

        @BindView(R.id.tvPlaceSubName)
        TextView vTextViewSub;

        @BindView(R.id.ivFavorite)
        ImageView ivFavouritePlace;


        PlaceViewHolder(View itemView) {
            super(itemView);
            // Must run before any setter, since the annotated view fields stay null until bound.
            ButterKnife.bind(this, itemView);
        }

        void setMainText(String text) {
            vTextViewMain.setText(text);
        }

        void setSubText(String text) {
            vTextViewSub.setText(text);
        }

        void setFavourite(boolean isFavorite) {
            // True shows the selected drawable; false shows the normal one.
            if (isFavorite)
                ivFavouritePlace.setImageResource(R.drawable.ic_favorite_select);
            else
                ivFavouritePlace.setImageResource(R.drawable.ic_favorite_normal);

        }

        /**
         * Set on the whole row view, so a tap anywhere on the row fires it.
         */
        void setOnItemClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }

    }
}
