/*
 * Shows pre-orders (RequestEntity) in a RecyclerView, each row with a date, the origin, the
 * destination or a stop count, a count of responding drivers and confirmed or unconfirmed section
 * labels. onCreateViewHolder and onBindViewHolder delegate to the public createHolder and
 * bindHolder, which can also be called directly. Rows read the shared requests list by position. A
 * click goes from the holder back through that list to the PreOrderListCallback.
 */
package com.welroto.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.Iterables;
import com.welroto.R;
import com.welroto.model.entity.Driver;
import com.welroto.model.entity.PlaceEntity;
import com.welroto.model.entity.RequestEntity;
import com.welroto.util.ConfigurationUtils;
import com.welroto.util.date.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PreOrderListAdapter extends RecyclerView.Adapter<PreOrderListAdapter.PreOrderListHolder> {

    /**
     * Replaced wholesale by the constructor and by setRequests; the adapter keeps the reference it
     * is given and does not copy the list.
     */
    private List<RequestEntity> requests = new ArrayList<>();
    private PreOrderListCallback callback;

    public interface PreOrderListCallback {

        void onRequestClick(RequestEntity item);
    }

    public PreOrderListAdapter(List<RequestEntity> requests, PreOrderListCallback callback) {
        this.requests = requests;
        this.callback = callback;
    }

    /**
     * No change notification is sent here, so the rows on screen update only after the caller
     * notifies the adapter.
     */
    public void setRequests(List<RequestEntity> requests) {
        this.requests = requests;
    }

    /**
     * Null entries never match, so they are skipped rather than failing.
     */
    private static boolean isSameRequest(long requestId, RequestEntity input) {
        return input != null && input.getRequestId() == requestId;
    }

    /**
     * Linear scan over the current list; it returns false for an empty list.
     */
    public boolean containsRequest(long requestId) {
        return Iterables.tryFind(requests, input -> isSameRequest(requestId, input)).isPresent();
    }

    @Override
    public PreOrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PreOrderListHolder createHolder(ViewGroup parent, int viewType) {
        return new PreOrderListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preorder_list_redesign, parent, false));
    }

    @Override
    public void onBindViewHolder(PreOrderListHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(PreOrderListHolder holder, int position) {
        final RequestEntity request = requests.get(position);
        final PlaceEntity origin = request.getOriginPlace();
        final PlaceEntity destination = request.getDestPlace();
        // The stored source time is parsed with the app-wide pattern from resources and
        // reformatted as day, month name and time in the configured locale.
        String appFormat = holder.itemView.getContext().getString(R.string.universal_date_time_format);
        int amountOfWayPoints = request.getAmountWayPoints();

        holder.setDate(DateTimeUtils.convertDateFormatWithLocale(request.getSourceTime(), appFormat, "d MMMM HH:mm", ConfigurationUtils.getLocale()));
        holder.setOriginAddress(origin.getPlaceName());
        // With more than one waypoint the destination line shows a plural stop count instead of a
        // place; for example, 3 waypoints gives the quantity string for 3.
        if (amountOfWayPoints > 1) {
            Context viewContext = holder.mTvDestinationAddress.getContext();
            holder.setDestinationAddress(viewContext.getResources().getQuantityString(R.plurals.stops_plurals, amountOfWayPoints, amountOfWayPoints));
        } else {
            holder.setDestinationAddress(destination.getPlaceName());
        }

        final int countOfresponders = countActiveDrivers(request.getResponses().getDrivers());
        final boolean isNotAccepted = isNotDriverAccepted(position);

        // The counter appears only for requests not yet accepted that have at least one active
        // responder. Otherwise it becomes invisible but keeps its space.
        if (!isNotAccepted || countOfresponders <= 0) {
            holder.setResponderCountVisible(false);
        } else {
            holder.setResponderCount(String.valueOf(countOfresponders));
            holder.setResponderCountVisible(true);
        }

        // Labels depend on the previous row, so they are set after the row's own data.
        updateLabels(holder, isNotAccepted, position);
    }

    /**
     * Makes the labels act as section headers. The unconfirmed label shows only on row 0 when that
     * row is not accepted. The confirmed label shows on an accepted row at position 0 or right
     * after a not-accepted row. Example: pending, pending, driver_accepted, driver_accepted puts
     * the unconfirmed label on row 0 and the confirmed label on row 2.
     */
    private void updateLabels(PreOrderListHolder holder, boolean isNotAccepted, int position) {
        if (isNotAccepted) {
            if (position == 0) {
                holder.mTvUnConfirmedLabel.setVisibility(View.VISIBLE);
            } else {
                holder.mTvUnConfirmedLabel.setVisibility(View.GONE);
            }
            // Both labels are set in every branch because recycled holders keep the visibility
            // left by their previous row.
            holder.mTvConfirmedLabel.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.mTvConfirmedLabel.setVisibility(View.VISIBLE);
            } else {
                if (isNotDriverAccepted(position - 1)) {
                    holder.mTvConfirmedLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvConfirmedLabel.setVisibility(View.GONE);
                }
            }
            holder.mTvUnConfirmedLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    /**
     * Any status other than the exact string driver_accepted, including null, counts as not
     * accepted.
     */
    private boolean isNotDriverAccepted(int position) {
        return !"driver_accepted".equals(requests.get(position).getRequestStatus());
    }

    /**
     * Counts drivers with a non-null status other than decline; an empty list gives 0.
     */
    private int countActiveDrivers(List<Driver> drivers) {
        int result = 0;
        for (Driver driver : drivers) {
            if (driver.getStatus() != null && !driver.getStatus().equals("decline")) {
                result++;
            }
        }
        return result;
    }

    /**
     * Inner rather than static, so clicks can reach the adapter's callback and requests list.
     */
    class PreOrderListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvOrderDate)
        TextView mTvOrderDate;
        @BindView(R.id.tvOrderRespondCounter)
        TextView mTvOrderResponderCount;
        @BindView(R.id.tvFromWhere)
        TextView mTvOriginAddress;
        @BindView(R.id.tvWhere)
        TextView mTvDestinationAddress;
        @BindView(R.id.tvUnConfirmedLabel)
        TextView mTvUnConfirmedLabel;
        @BindView(R.id.tvConfirmedLabel)
        TextView mTvConfirmedLabel;

        public PreOrderListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setDate(String orderDate) {
            mTvOrderDate.setText(orderDate);
        }

        void setResponderCount(String responderCount) {
            mTvOrderResponderCount.setText(responderCount);
        }

        void setOriginAddress(String originAddress) {
            mTvOriginAddress.setText(originAddress);
        }

        void setDestinationAddress(String destinationAddress) {
            mTvDestinationAddress.setText(destinationAddress);
        }

        void setResponderCountVisible(boolean visible) {
            mTvOrderResponderCount.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        @OnClick
        public void onItemClick() {
            // getAdapterPosition is NO_POSITION while the row is being removed or the data awaits
            // a new layout. Such clicks are ignored instead of indexing the list with -1.
            if (callback != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                callback.onRequestClick(requests.get(getAdapterPosition()));
            }
        }
    }
}
