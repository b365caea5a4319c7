/*
 * Shows the two shortcut rows of the address screen's navigation panel, choose-from-map and
 * notify-driver, and turns taps on them into a stream of item types. The list can be replaced
 * wholesale through updateData, or edited by the show and hide methods. Those methods add or
 * remove one row and send the matching fine-grained notification, so RecyclerView animates only
 * that row. The map row is always inserted first and the notify row is appended last.
 */
package com.welroto.features.chooseaddress.presentation;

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
import com.welroto.features.chooseaddress.presentation.dto.NavigationPanelItem;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class NavigationPanelAdapter extends RecyclerView.Adapter<NavigationPanelAdapter.NavigationPanelHolder> {

    /**
     * Stored as given by updateData rather than copied, so the caller's list and this adapter
     * share all later edits.
     */
    List<NavigationPanelItem> mData = new ArrayList<>();

    /**
     * A PublishSubject passes each click only to current subscribers, so taps made before anyone
     * subscribes are dropped.
     */
    private PublishSubject<NavigationPanelItem.Type> mItemClickSubject = PublishSubject.create();

    @Override
    public NavigationPanelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.choose_address_navigation_panel_item, parent, false);
        return new NavigationPanelHolder(view);
    }

    @Override
    public void onBindViewHolder(NavigationPanelHolder holder, int position) {
        NavigationPanelItem item = mData.get(position);
        // Any type other than CHOOSE_FROM_MAP gets the notify-driver icon and label.
        if (item.getType() == NavigationPanelItem.Type.CHOOSE_FROM_MAP) {
            holder.mIvIcon.setImageResource(R.drawable.ic_marker_black_14dp);
            holder.mTvLabel.setText(R.string.order_address_from_map);
        } else {
            holder.mIvIcon.setImageResource(R.drawable.ic_speak_black_16dp);
            holder.mTvLabel.setText(R.string.label_say_destination_to_driver);
        }
        holder.mCvItemContent.setOnClickListener(view -> {
            // The position is read at tap time rather than captured at bind time, since rows shift
            // after the inserts and removals below. NO_POSITION means the row is being removed or
            // laid out, and the tap is then ignored.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                mItemClickSubject.onNext(mData.get(adapterPosition).getType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    Observable<NavigationPanelItem.Type> getNavigationPanelItemClickEvent() {
        return mItemClickSubject;
    }

    void showChooseAddressFromMapItem() {
        NavigationPanelItem chooseAddressFromMapItem = new NavigationPanelItem(
                NavigationPanelItem.Type.CHOOSE_FROM_MAP);
        // An existing row is found only if NavigationPanelItem equality matches a fresh item of
        // the same type; this check keeps the map row from being added twice.
        if (!mData.contains(chooseAddressFromMapItem)) {
            mData.add(0, chooseAddressFromMapItem);
            notifyItemInserted(0);
        }
    }

    void hideChooseAddressFromMapItem() {
        NavigationPanelItem chooseAddressFromMapItem = new NavigationPanelItem(
                NavigationPanelItem.Type.CHOOSE_FROM_MAP);
        if (mData.contains(chooseAddressFromMapItem)) {
            // The index is taken before removal so notifyItemRemoved gets the old slot; for
            // example, with [CHOOSE_FROM_MAP, NOTIFY_DRIVER] it reports position 0.
            int position = mData.indexOf(chooseAddressFromMapItem);
            mData.remove(chooseAddressFromMapItem);
            notifyItemRemoved(position);
        }
    }

    void showNotifyAddressToDriverItem() {
        NavigationPanelItem notifyToDriver = new NavigationPanelItem(NavigationPanelItem.Type.NOTIFY_DRIVER);
        if (!mData.contains(notifyToDriver)) {
            mData.add(notifyToDriver);
            notifyItemInserted(mData.size() - 1);
        }
    }

    void hideNotifyAddressToDriverItem() {
        NavigationPanelItem notifyToDriver = new NavigationPanelItem(NavigationPanelItem.Type.NOTIFY_DRIVER);
        if (mData.contains(notifyToDriver)) {
            int position = mData.indexOf(notifyToDriver);
            mData.remove(notifyToDriver);
            notifyItemRemoved(position);
        }
    }

    void updateData(List<NavigationPanelItem> items) {
        mData = items;
        notifyDataSetChanged();
    }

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
