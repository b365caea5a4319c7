/*
 * Shows a list of places in a RecyclerView, with a name, a sub-name and a favorite icon on each
 * row. A row click and a favorite-icon click are each forwarded to an optional
 * `OnPlaceClickListener` with the place at the row's current position. The owner replaces the list
 * with `updatePlaces`, empties it with `clearPlaces`, or refreshes one row's favorite flag with
 * `updateFavoritePlaceStatus`.
 */
package com.welroto.features.selectpoint.presentation;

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
import com.welroto.features.selectpoint.presentation.dto.Place;

import java.util.ArrayList;
import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Place> mPlaces = new ArrayList<>();

    private OnPlaceClickListener mListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_place, parent, false);
        return new PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because `onCreateViewHolder` creates only PlaceViewHolder instances.
        final PlaceViewHolder placeViewHolder = (PlaceViewHolder) holder;

        Place place = mPlaces.get(position);

        placeViewHolder.mTvPlaceName.setText(place.getPlaceName());
        placeViewHolder.mTvPlaceSubName.setText(place.getPlaceSubName());
        placeViewHolder.mIvFavorite.setImageResource(place.isFavorite() ? R.drawable.ic_favorite_select
                : R.drawable.ic_favorite_normal);

        // Both click handlers resolve the position when tapped, and do nothing when no listener is
        // set or the row has been detached.
        placeViewHolder.getRootView().setOnClickListener(v -> {
            int adapterPosition = placeViewHolder.getAdapterPosition();
            if (mListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                mListener.onPlaceClicked(mPlaces.get(adapterPosition));
            }
        });

        placeViewHolder.mIvFavorite.setOnClickListener(v -> {
            int adapterPosition = placeViewHolder.getAdapterPosition();
            if (mListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                mListener.onFavoriteClicked(mPlaces.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPlaces.size();
    }

    public void setPlaceClickListener(OnPlaceClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Keeps the caller's list object itself, so the `clearPlaces` method below empties that same
     * list.
     */
    void updatePlaces(List<Place> Places) {
        this.mPlaces = Places;
        notifyDataSetChanged();
    }

    void clearPlaces() {
        mPlaces.clear();
        notifyDataSetChanged();
    }

    /**
     * Matches places by id with `equals`, updates the flag on the stored instance and redraws only
     * that row. Example: ids [a, b, c] and an incoming place b marked favorite gives index 1,
     * whose icon switches to the selected drawable.
     */
    void updateFavoritePlaceStatus(Place favoritePlace) {
        Optional<Place> placeOptional = Iterables.tryFind(mPlaces,
                current -> current.getPlaceId().equals(favoritePlace.getPlaceId()));
        if (placeOptional.isPresent()) {
            Place place = placeOptional.get();

            // `indexOf` uses Place equality, so when no stored element is equal the result is -1
            // and nothing is changed.
            int index = mPlaces.indexOf(place);
            if (index != -1) {
                Place current = mPlaces.get(index);
                current.setFavorite(favoritePlace.isFavorite());
                notifyItemChanged(index);
            }
        }
    }

    /**
     * `onPlaceClicked` receives the place from a row tap, and `onFavoriteClicked` receives it from
     * a tap on the favorite icon.
     */
    public interface OnPlaceClickListener {
        void onPlaceClicked(Place place);

        void onFavoriteClicked(Place favoritePlace);
    }

    class PlaceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivFavorite)
        ImageView mIvFavorite;
        @BindView(R.id.tvPlaceName)
        TextView mTvPlaceName;
        @BindView(R.id.tvPlaceSubName)
        TextView mTvPlaceSubName;

        /**
         * The inflated row is kept so `onBindViewHolder` can attach the whole-row click listener.
         */
        private final View mItemView;

        PlaceViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private View getRootView() {
            return mItemView;
        }
    }
}
