/*
 * Lists places, with each row showing a name, a sub-name and a favorite icon, and forwards row
 * taps and favorite-icon taps to one optional listener. The whole list is replaced by updatePlaces
 * or emptied by clearPlaces. updateFavoritePlaceStatus patches the favorite flag of a single row
 * and redraws just that row.
 */
package com.welroto.features.chooseaddress.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.welroto.R;
import com.welroto.features.chooseaddress.presentation.dto.Place;

import java.util.ArrayList;
import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Place> mPlaces = new ArrayList<>();

    /**
     * May be null; taps are ignored until setPlaceClickListener sets a listener.
     */
    private OnPlaceClickListener mListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_place, parent, false);
        return new PlaceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaceViewHolder placeViewHolder = (PlaceViewHolder) holder;
        Place place = mPlaces.get(position);
        placeViewHolder.mTvPlaceName.setText(place.getPlaceName());
        placeViewHolder.mTvPlaceSubName.setText(place.getPlaceSubName());
        placeViewHolder.mIvFavorite.setImageResource(place.isFavorite()
                ? R.drawable.ic_favorite_select
                : R.drawable.ic_favorite_normal);

        // Both tap handlers read the position at tap time, so they report the place now in that
        // slot and skip rows that are pending removal.
        placeViewHolder.getRootView().setOnClickListener(view -> {
            int position1 = placeViewHolder.getAdapterPosition();
            if (mListener != null && position1 != RecyclerView.NO_POSITION) {
                mListener.onPlaceClicked(mPlaces.get(position1));
            }
        });
        placeViewHolder.mIvFavorite.setOnClickListener(view -> {
            int placePosition = placeViewHolder.getAdapterPosition();
            if (mListener != null && placePosition != RecyclerView.NO_POSITION) {
                mListener.onFavoriteClicked(mPlaces.get(placePosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPlaces.size();
    }

    void updatePlaces(List<Place> places) {
        mPlaces = places;
        notifyDataSetChanged();
    }

    void clearPlaces() {
        // Clears the list in place; after updatePlaces this is the caller's own list, so that list
        // is emptied too.
        mPlaces.clear();
        notifyDataSetChanged();
    }

    void updateFavoritePlaceStatus(Place favorite) {
        // Matching is by placeId, so a different Place instance from the caller still finds its
        // row; when several rows share an id, only the first is updated.
        Optional<Place> placeOptional = Iterables.tryFind(mPlaces,
                place -> place.getPlaceId().equals(favorite.getPlaceId()));
        if (placeOptional.isPresent()) {
            int position = mPlaces.indexOf(placeOptional.get());
            if (position != RecyclerView.NO_POSITION) {
                // Only the favorite flag is copied onto the stored place; its name and sub-name
                // stay as they were.
                mPlaces.get(position).setFavorite(favorite.isFavorite());
                notifyItemChanged(position);
            }
        }
    }

    public void setPlaceClickListener(OnPlaceClickListener placeClickListener) {
        mListener = placeClickListener;
    }

    public interface OnPlaceClickListener {

        void onPlaceClicked(Place place);

        void onFavoriteClicked(Place place);

    }

    class PlaceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvPlaceName)
        TextView mTvPlaceName;

        @BindView(R.id.tvPlaceSubName)
        TextView mTvPlaceSubName;

        @BindView(R.id.ivFavorite)
        ImageView mIvFavorite;

        /**
         * Kept so the outer adapter can attach the row tap listener to the whole item view through
         * getRootView.
         */
        private final View mItemView;

        PlaceViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private View getRootView() {
            return mItemView;
        }

    }

}
