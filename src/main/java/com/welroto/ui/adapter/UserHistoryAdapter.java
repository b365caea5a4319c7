/*
 * Lists a user's past trips in a RecyclerView and, while more pages may follow, appends a progress
 * footer row. getItemCount and getItemViewType both depend on loadMore and the size of
 * historyEntries, and onCreateViewHolder picks the footer or trip layout from that type. Binding
 * fills a HistoryViewHolder with times, addresses, payment state and a transferred-order icon.
 * Groups of views are shown or hidden for each entry because holders are reused. A tap on a trip
 * opens HistoryActivity for that entry.
 */
package com.welroto.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.model.entity.HistoryEntity;
import com.welroto.ui.activity.HistoryActivity;
import com.welroto.util.StringUtils;
import com.welroto.util.UiUtils;
import com.welroto.util.date.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class UserHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference from the constructor without copying, and row positions index straight
     * into it.
     */
    List<HistoryEntity> historyEntries = new ArrayList<>();

    /**
     * Output pattern for both trip times; the input times are parsed as yyyy-MM-dd HH:mm.
     */
    private final String dateTimePattern = "HH:mm dd/MM/yyyy";
    /**
     * The footer is type 0 and trips are type 1; onCreateViewHolder treats any type other than 0
     * as a trip.
     */
    private final int itemViewType = 1;
    private final int footerViewType = 0;

    private boolean loadMore = true;

    public UserHistoryAdapter(List<HistoryEntity> historyEntries) {
        this.historyEntries = historyEntries;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == footerViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_prgbar, parent, false);
            return new ProgressViewHolder(v);
        } else {
            return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userhistory, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind, and its position has no entry in historyEntries.
        if (getItemViewType(position) == footerViewType) {
            return;
        }

        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;

        HistoryEntity entry = historyEntries.get(position);
        // A value in yyyy-MM-dd HH:mm form is rewritten with the time first and the date as
        // day/month/year.
        historyViewHolder.setStartDateTime(DateTimeUtils.convertDateFormat(entry.getStartDateTime(holder.itemView.getContext()), "yyyy-MM-dd HH:mm", dateTimePattern));
        historyViewHolder.setFinishDateTime(DateTimeUtils.convertDateFormat(entry.getFinishDateTime(holder.itemView.getContext()), "yyyy-MM-dd HH:mm", dateTimePattern));

        int amountOfWayPoints = entry.getAmountWayPoints();
        // Multi-stop trips show a count and a label; for example, 3 waypoints gives "3", a space
        // and the trip_amount_stops string. Otherwise the finish address is shown, or the whole
        // destination block is hidden.
        if (amountOfWayPoints > 1) {
            historyViewHolder.setDestinationAddress(StringUtils.concatAll(String.valueOf(amountOfWayPoints), " ", historyViewHolder.itemView.getContext().getString(R.string.trip_amount_stops)));
        } else if (entry.hasFinishAddress()) {
            historyViewHolder.setDestinationAddress(entry.getFinishAddress());
        } else {
            historyViewHolder.hideDestination();
        }

        // The origin is handled after the destination, so when the origin is missing, hideOrigin
        // hiding the shared divider overrides showDestination showing it.
        if (entry.hasStartAddress()) {
            historyViewHolder.setOriginAddress(entry.getStartAddress());
        } else {
            historyViewHolder.hideOrigin();
        }

        if (entry.wasPaid()) {
            historyViewHolder.hidePaymentInProgress();
        } else {
            historyViewHolder.showPaymentInProgress();
        }

        // A transfer in either direction shows the icon and makes the address markers and the
        // divider invisible while keeping their space. They become visible again only through
        // showOrigin or showDestination on a later bind.
        if (entry.getSender() != null || entry.getRecipient() != null) {
            historyViewHolder.showTransferredIcon();
            historyViewHolder.hideAddressDividers();
        } else {
            historyViewHolder.hideTransferredIcon();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 entries with loadMore give 6 rows, and row 5 is the footer; without loadMore
        // the count is 5.
        return loadMore ? historyEntries.size() + 1 : historyEntries.size();
    }

    // While more items can be loaded, the position after the last entry is the progress footer
    @Override
    public int getItemViewType(int position) {
        return (loadMore && (position > historyEntries.size() - 1)) ? footerViewType : itemViewType;
    }

    /**
     * Only the flag changes here, so the caller must notify the adapter, because the row count
     * shifts by one.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Holds only the footer's progress bar, and nothing is bound to it.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.prgbar_view_list);
        }
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.edittxt_history_time_origin)
        TextView vTripDateTimeStart;
        @BindView(R.id.edittxt_history_time_dest)
        TextView vTripDateTimeFinish;
        @BindView(R.id.edittxt_history_address)
        TextView vTripAddressOrigin;
        @BindView(R.id.edittxt_history_finish_address)
        TextView vTripAddressDestination;
        @BindView(R.id.textview_payment_is_in_progress)
        TextView vTxtPaymentInProgress;
        @BindView(R.id.imgview_address_origin_history)
        View vImgOriginAddress;
        @BindView(R.id.imgview_address_dest_history)
        View vImgDestAddress;
        @BindView(R.id.divider_dest_and_origin)
        View vDivider;
        @BindView(R.id.iv_transferred_order)
        ImageView vImgTransferredOrder;

        HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Also hides the finish time and the divider, which belong with the destination line.
         */
        private void hideDestination() {
            vTripAddressDestination.setVisibility(View.GONE);
            vTripDateTimeFinish.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
            vImgDestAddress.setVisibility(View.GONE);
        }

        private void showDestination() {
            vImgDestAddress.setVisibility(View.VISIBLE);
            vTripDateTimeFinish.setVisibility(View.VISIBLE);
            vTripAddressDestination.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
        }

        private void showOrigin() {
            vImgOriginAddress.setVisibility(View.VISIBLE);
            vTripDateTimeStart.setVisibility(View.VISIBLE);
            vTripAddressOrigin.setVisibility(View.VISIBLE);
        }

        /**
         * Clears the start time and the divider along with the address, mirroring hideDestination.
         */
        private void hideOrigin() {
            UiUtils.hideViewGone(vTripAddressOrigin);
            UiUtils.hideViewGone(vTripDateTimeStart);
            UiUtils.hideViewGone(vDivider);
            UiUtils.hideViewGone(vImgOriginAddress);
        }

        private void hidePaymentInProgress() {
            UiUtils.hideViewGone(vTxtPaymentInProgress);
        }

        private void showPaymentInProgress() {
            UiUtils.showView(vTxtPaymentInProgress);
        }

        /**
         * Showing the views after setting the text restores any that a previous row on this
         * recycled holder hid.
         */
        private void setOriginAddress(String originAddress) {
            vTripAddressOrigin.setText(originAddress);
            showOrigin();
        }

        private void setDestinationAddress(String destinationAddress) {
            vTripAddressDestination.setText(destinationAddress);
            showDestination();
        }

        private void setFinishDateTime(String dateTime) {
            vTripDateTimeFinish.setText(dateTime);
        }

        private void setStartDateTime(String dateTime) {
            vTripDateTimeStart.setText(dateTime);
        }

        private void hideTransferredIcon() {
            vImgTransferredOrder.setVisibility(View.GONE);
        }

        private void showTransferredIcon() {
            vImgTransferredOrder.setVisibility(View.VISIBLE);
        }

        private void hideAddressDividers() {
            vImgOriginAddress.setVisibility(View.INVISIBLE);
            vDivider.setVisibility(View.INVISIBLE);
            vImgDestAddress.setVisibility(View.INVISIBLE);
        }

        @OnClick
        public void onItemClick() {
            // Reads the entry at the current adapter position, so the opened trip matches the row
            // even after the list changes.
            HistoryActivity.start(historyEntries.get(getAdapterPosition()), itemView.getContext());
        }
    }
}
