/*
 * Lists the select-point navigation panel actions in a RecyclerView and reports taps as item
 * types. The view layer either replaces the whole list through `updateData` or toggles single
 * entries with the show and hide methods. Those methods keep the choose-from-map entry at the
 * front and append the notify-driver entry at the end. Each row's card click looks up the row's
 * current position and emits that item's type on a subject, which callers observe through
 * `getNavigationPanelItemClickEvent`.
 */
package com.welroto.features.selectpoint.presentation;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welroto.R;
import com.welroto.features.selectpoint.domain.dto.NavigationPanelItem;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class NavigationPanelAdapter extends RecyclerView.Adapter<NavigationPanelAdapter.NavigationPanelHolder> {

    /**
     * The list the show and hide methods edit in place. After `updateData`, this is the caller's
     * own list object.
     */
    List<NavigationPanelItem> mData = new ArrayList<>();
    /**
     * A PublishSubject does not replay, so a tap is delivered only to observers subscribed at that
     * moment.
     */
    private PublishSubject<NavigationPanelItem.Type> mItemClickSubject = PublishSubject.create();

    @Override
    public NavigationPanelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_address_navigation_panel_item,
                parent, false);
        return new NavigationPanelHolder(view);
    }

    @Override
    public void onBindViewHolder(final NavigationPanelHolder holder, int position) {
        // Only CHOOSE_FROM_MAP gets the marker icon and map label. Every other type is drawn as
        // the notify-driver row.
        if (mData.get(position).getType() == NavigationPanelItem.Type.CHOOSE_FROM_MAP) {
            holder.mIvIcon.setImageResource(R.drawable.ic_marker_black_14dp);
            holder.mTvLabel.setText(R.string.order_address_from_map);
        } else {
            holder.mIvIcon.setImageResource(R.drawable.ic_speak_black_16dp);
            holder.mTvLabel.setText(R.string.label_say_destination_to_driver);
        }

        // The position is read when the card is clicked, not captured when the row is bound,
        // because inserts and removals shift rows without rebinding them. The NO_POSITION and size
        // checks drop clicks on a row that is being removed.
        holder.mCvItemContent.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < mData.size()) {
                mItemClickSubject.onNext(mData.get(adapterPosition).getType());
            }
        });
    }

    Observable<NavigationPanelItem.Type> getNavigationPanelItemClickEvent() {
        return mItemClickSubject;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Takes the caller's list by reference and redraws every row.
     */
    void updateData(List<NavigationPanelItem> items) {
        this.mData = items;
        notifyDataSetChanged();
    }

    void showChooseAddressFromMapItem() {
        NavigationPanelItem item = new NavigationPanelItem(NavigationPanelItem.Type.CHOOSE_FROM_MAP);
        // The duplicate check depends on how NavigationPanelItem defines equality. Inserting at
        // index 0 keeps the map entry first, even when the notify entry is already shown.
        if (!mData.contains(item)) {
            mData.add(0, item);
            notifyItemInserted(0);
        }
    }

    void showNotifyAddressToDriverItem() {
        NavigationPanelItem item = new NavigationPanelItem(NavigationPanelItem.Type.NOTIFY_DRIVER);
        if (!mData.contains(item)) {
            mData.add(item);
            // After the append, the new item's index is the last one, so for example a size of 2
            // means position 1.
            notifyItemInserted(mData.size() - 1);
        }
    }

    void hideNotifyAddressToDriverItem() {
        NavigationPanelItem item = new NavigationPanelItem(NavigationPanelItem.Type.NOTIFY_DRIVER);
        if (mData.contains(item)) {
            // The index is taken before the removal because `notifyItemRemoved` needs the old
            // position of the row.
            int index = mData.indexOf(item);
            mData.remove(item);
            notifyItemRemoved(index);
        }
    }

    void hideChooseAddressFromMapItem() {
        NavigationPanelItem item = new NavigationPanelItem(NavigationPanelItem.Type.CHOOSE_FROM_MAP);
        if (mData.contains(item)) {
            int index = mData.indexOf(item);
            mData.remove(item);
            notifyItemRemoved(index);
        }
    }

    /**
     * The four view fields are filled by `ButterKnife.bind` in the constructor, so they are usable
     * as soon as the holder exists.
     */
    class NavigationPanelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        ImageView mIvIcon;
        @BindView(R.id.tvLabel)
        TextView mTvLabel;
        @BindView(R.id.cvItemContent)
        CardView mCvItemContent;
        @BindView(R.id.rootLayout)
        FrameLayout mRootLayout;

        NavigationPanelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
