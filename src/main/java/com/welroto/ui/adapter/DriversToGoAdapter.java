/*
 * Binds each offer to a card. getItemViewType picks the layout by the item's response type and
 * returns its resource id as the view type; onBindViewHolder picks the binder by the item's class.
 * Both layouts share one holder whose views are found by the same ids. Holders are recycled
 * between drivers and taxi parks, so each binder sets afresh the text, images, visibility and
 * click listeners of the views it uses. Card actions go to ChooseDriverItemListener for drivers
 * and to ChooseCabsItemListener for taxi parks. setItems replaces the list without a notify.
 */
package com.welroto.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welroto.R;
import com.welroto.controller.mvp.BaseResponse;
import com.welroto.model.entity.DriverEntity;
import com.welroto.model.entity.ResponseCabsEntity;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.model.entity.car.CarEntity;
import com.welroto.netcore.http.ImageLoader;
import com.welroto.ui.dialog.ShowImageFullScreenDialog;
import com.welroto.util.CurrencyUtils;
import com.welroto.util.StringUtils;
import com.welroto.util.date.DateConstants;
import com.welroto.util.formatter.DateTimeFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * The offers to the active order: drivers' responses and taxi parks' (cab stations') responses, one card each.
 */
public class DriversToGoAdapter extends RecyclerView.Adapter<DriversToGoAdapter.ResponseViewHolder> {

    /**
     * Never null: the constructor and setItems put an empty list in place of null.
     */
    private List<BaseResponse> items;

    private final ChooseDriverItemListener driverListener;
    private final ChooseCabsItemListener cabsListener;

    public DriversToGoAdapter(List<BaseResponse> items, ChooseDriverItemListener driverListener,
                              ChooseCabsItemListener cabsListener) {
        this.items = items != null ? items : new ArrayList<>();
        this.driverListener = driverListener;
        this.cabsListener = cabsListener;
    }

    public List<BaseResponse> getItems() {
        return items;
    }

    /**
     * Does not notify; the RecyclerView shows the new list only after a notify call.
     */
    public void setItems(List<BaseResponse> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Only DRIVER responses get the driver layout; any other type gets the taxi park layout.
        return items.get(position).getResponseType().equals(BaseResponse.ResponseTypes.DRIVER)
                ? R.layout.item_driver_togo
                : R.layout.item_cabstation_togo;
    }

    @Override
    public ResponseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType; false lets RecyclerView attach the view
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ResponseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ResponseViewHolder holder, int position) {
        BaseResponse item = items.get(position);
        // Items that are not ResponseEntity are cast to ResponseCabsEntity, so any other
        // BaseResponse type fails here with a ClassCastException.
        if (item instanceof ResponseEntity) {
            bindDriver(holder, (ResponseEntity) item);
        } else {
            bindCabs(holder, (ResponseCabsEntity) item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void bindDriver(ResponseViewHolder holder, ResponseEntity response) {
        Context context = holder.itemView.getContext();
        DriverEntity driver = response.getResponseCreator();
        CarEntity car = driver.getDriverCar();

        if (driver.hasImageName()) {
            ImageLoader.loadUserImage(driver.getImageName(), holder.ivAvatar, context);
        } else {
            // Clearing first stops a pending load from the holder's previous item from landing
            // over the default picture.
            Glide.clear(holder.ivAvatar);
            holder.ivAvatar.setImageResource(R.drawable.ic_driver_default);
        }
        if (StringUtils.areAllNotEmpty(driver.getCarIcon())) {
            ImageLoader.loadScreenSizedImage(driver.getCarIcon(), holder.ivCar, null, context);
        } else {
            Glide.clear(holder.ivCar);
            holder.ivCar.setImageResource(R.drawable.ic_car_3d_small_default);
        }

        holder.tvName.setText(driver.getName());
        holder.tvCarBrand.setText(car.getCarBrand());
        holder.tvCarModel.setText(car.getCarModel());
        // String.valueOf is used because setText(int) would read the year as a string resource id.
        holder.tvCarYear.setText(String.valueOf(car.getCarYear()));
        // INVISIBLE rather than GONE keeps the icon's space, so the card's layout does not shift.
        holder.ivFavourite.setVisibility(driver.isInFavourite() ? View.VISIBLE : View.INVISIBLE);
        holder.setDuration(response.getDurationForCustomer());

        String currencySymbol = driver.getCurrency().getCurrencySymbol();
        // An approximate price with an undiscounted one shows both prices in the promo block. An
        // approximate price alone shows as a plain cost. Otherwise the driver's landing price goes
        // into price_from_template. It then shows in the promo block without an old price when a
        // discount is used, or as a plain cost when not.
        if (response.hasApproximatePricePrice()) {
            String approxPrice = CurrencyUtils.formatPrice(response.getApproximatePrice(), currencySymbol);
            if (response.hasUndiscountedPrice()) {
                holder.showPromoPrice(approxPrice,
                        CurrencyUtils.formatPrice(response.getUndiscountedApproxPrice().getPrice(), currencySymbol));
            } else {
                holder.showCost(approxPrice);
            }
        } else {
            String landingPrice = String.format(context.getString(R.string.price_from_template),
                    CurrencyUtils.formatPrice(driver.getLandingPrice(), currencySymbol));
            if (response.isUseDiscount()) {
                holder.showPromoPrice(landingPrice, null);
            } else {
                holder.showCost(landingPrice);
            }
        }

        // Automatic responses get neither chat nor call.
        boolean auto = response.isAuto();
        holder.btnChat.setVisibility(auto ? View.GONE : View.VISIBLE);
        holder.btnCall.setVisibility(auto ? View.GONE : View.VISIBLE);

        // Listeners are set on every bind because the holder is recycled; each lambda captures
        // this item's driver and response.
        holder.btnChat.setOnClickListener(v -> driverListener.onOrderCreated(driver.getId(), driver.getImageName(),
                driver.getTypeOfUser()));
        holder.btnCall.setOnClickListener(v -> driverListener.onError(driver.getPhone()));
        holder.btnSelect.setOnClickListener(v -> driverListener.onResponseRejected(response));
        holder.btnDecline.setOnClickListener(v -> driverListener.onResponseAccepted(response));
        holder.vgCard.setOnClickListener(v -> driverListener.onResponseSelected(response));
        holder.ivAvatar.setOnClickListener(v -> {
            // Without an image name, a tap on the avatar does nothing.
            if (StringUtils.areAllNotEmpty(driver.getImageName())) {
                new ShowImageFullScreenDialog(context, driver.getImageName()).show();
            }
        });
    }

    private void bindCabs(ResponseViewHolder holder, ResponseCabsEntity cab) {
        Context context = holder.itemView.getContext();

        // Taxi parks load their icon with ImageLoader.loadImage, not the user-image loader that
        // drivers use, and fall back to the driver default picture.
        if (StringUtils.areAllNotEmpty(cab.getIcon())) {
            ImageLoader.loadImage(cab.getIcon(), holder.ivAvatar, context);
        } else {
            Glide.clear(holder.ivAvatar);
            holder.ivAvatar.setImageResource(R.drawable.ic_driver_default);
        }
        holder.tvName.setText(cab.getCaption());
        // Cleared because the recycled holder may still show a driver's car.
        holder.tvCarBrand.setText(null);
        holder.tvCarModel.setText(null);
        holder.tvCarYear.setText(null);
        holder.ivFavourite.setVisibility(View.INVISIBLE);
        holder.setDuration(cab.getArrivedTime());
        // A taxi park always shows a plain cost, never the promo block.
        holder.showCost(CurrencyUtils.formatPrice(cab.getPrice(), cab.getCurrencySymbol()));

        holder.btnChat.setVisibility(View.GONE);
        holder.btnCall.setVisibility(View.GONE);

        holder.btnSelect.setOnClickListener(v -> cabsListener.onSelectCabsClick(cab));
        holder.btnDecline.setOnClickListener(v -> cabsListener.onDeclineCabsClick(cab));
        // Removes the click listeners a driver's binding may have left; the card and avatar do
        // nothing for taxi parks.
        holder.vgCard.setOnClickListener(null);
        holder.ivAvatar.setOnClickListener(null);
    }

    /**
     * A driver's card actions, under the names ChooseDriverToGoFragment and ChooseDriverDetailFragment
     * give them (shared with ChooseResponseListener): chat, call, select, decline, open the details.
     */
    public interface ChooseDriverItemListener {

        /** Chat with the driver. */
        void onOrderCreated(long driverId, String imageName, String typeOfUser);

        /** Call the driver. */
        void onError(String phone);

        /** Choose this driver. */
        void onResponseRejected(ResponseEntity response);

        /** Decline this driver's offer. */
        void onResponseAccepted(ResponseEntity response);

        /** Open the driver's details. */
        void onResponseSelected(ResponseEntity response);
    }

    /**
     * A taxi park's card actions.
     */
    public interface ChooseCabsItemListener {

        void onSelectCabsClick(ResponseCabsEntity cab);

        void onDeclineCabsClick(ResponseCabsEntity cab);
    }

    /**
     * Holds the views of both card layouts, which use the same ids.
     */
    static class ResponseViewHolder extends RecyclerView.ViewHolder {

        final TextView tvDuration;
        final ImageView ivCar;
        final ImageView ivFavourite;
        final TextView tvName;
        final ImageView ivAvatar;
        final View vgPromoPrice;
        final TextView tvApproxPrice;
        final TextView tvUndiscountedPrice;
        final TextView tvCost;
        final TextView tvCarBrand;
        final TextView tvCarModel;
        final TextView tvCarYear;
        final View btnChat;
        final View btnCall;
        final View btnDecline;
        final View btnSelect;
        final View vgCard;

        ResponseViewHolder(View itemView) {
            super(itemView);
            tvDuration = itemView.findViewById(R.id.tv_choose_driver_item_duration);
            ivCar = itemView.findViewById(R.id.iv_choose_driver_item_photo_car);
            ivFavourite = itemView.findViewById(R.id.iv_choose_driver_item_favourite);
            tvName = itemView.findViewById(R.id.tv_choose_driver_item_name);
            ivAvatar = itemView.findViewById(R.id.iv_choose_driver_item_photo);
            vgPromoPrice = itemView.findViewById(R.id.vg_choose_driver_item_promo_price);
            tvApproxPrice = itemView.findViewById(R.id.tv_choose_driver_item_approx_price);
            tvUndiscountedPrice = itemView.findViewById(R.id.tv_choose_driver_item_undiscounted_price);
            tvCost = itemView.findViewById(R.id.tv_choose_driver_item_cost);
            tvCarBrand = itemView.findViewById(R.id.tv_choose_driver_item_car_brand);
            tvCarModel = itemView.findViewById(R.id.tv_choose_driver_item_car_model);
            tvCarYear = itemView.findViewById(R.id.tv_choose_driver_item_car_year);
            btnChat = itemView.findViewById(R.id.btn_choose_driver_item_chat);
            btnCall = itemView.findViewById(R.id.btn_choose_driver_item_call);
            btnDecline = itemView.findViewById(R.id.btn_choose_driver_item_decline);
            btnSelect = itemView.findViewById(R.id.btn_choose_driver_item_select);
            vgCard = itemView.findViewById(R.id.vg_choose_driver_item_card);
        }

        void setDuration(long duration) {
            // Durations of zero or less are shown as DateConstants.minuteInSeconds instead, so 0
            // and -5 both show that value.
            tvDuration.setText(DateTimeFormat.formatHoursMinutes(tvDuration.getContext(),
                    duration > 0 ? duration : DateConstants.minuteInSeconds, false));
        }

        /**
         * showCost and showPromoPrice each set all four price views, so a recycled card keeps no
         * trace of the other mode.
         */
        void showCost(String cost) {
            vgPromoPrice.setVisibility(View.GONE);
            tvApproxPrice.setVisibility(View.GONE);
            tvUndiscountedPrice.setVisibility(View.GONE);
            tvCost.setVisibility(View.VISIBLE);
            tvCost.setText(cost);
        }

        void showPromoPrice(String approxPrice, String undiscountedPrice) {
            tvCost.setVisibility(View.GONE);
            vgPromoPrice.setVisibility(View.VISIBLE);
            tvApproxPrice.setVisibility(View.VISIBLE);
            tvApproxPrice.setText(approxPrice);
            // A null old price, as for a discounted landing price, hides its line.
            tvUndiscountedPrice.setVisibility(undiscountedPrice != null ? View.VISIBLE : View.GONE);
            tvUndiscountedPrice.setText(undiscountedPrice);
        }
    }
}
