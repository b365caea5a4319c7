/*
 * Shows each ResponseEntity in a caller-supplied list as one driver's pre-order detail card in a
 * RecyclerView. onCreateViewHolder inflates the card layout, and the holder binds its views with
 * ButterKnife. onBindViewHolder passes the row to bindItem, which reads the response's driver and
 * that driver's car, loads the avatar and car images, and hands off to helpers for the cab
 * station, duration, price block and minimum fare. It also fills the tariff texts itself. Holders
 * are recycled, so every branch that can hide a view also re-shows or resets it, keeping a row
 * from inheriting the previous row's state.
 */
package com.welroto.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welroto.R;
import com.welroto.model.entity.DriverEntity;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.model.entity.car.CarEntity;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.netcore.http.ImageLoader;
import com.welroto.util.CurrencyUtils;
import com.welroto.util.StringUtils;
import com.welroto.util.UiUtils;
import com.welroto.util.formatter.DateTimeFormat;
import com.welroto.util.formatter.DistanceFormat;

import java.util.List;

public class ChooseDriverPreOrderDetailAdapter extends RecyclerView.Adapter<ChooseDriverPreOrderDetailAdapter.ChooseDriverPreOrderDetailViewHolder> {
    private final String adapterKey = "1";
    /**
     * Holds the caller's list by reference, so later changes by the caller are seen on the next
     * count or bind.
     */
    private List<ResponseEntity> responses;

    public ChooseDriverPreOrderDetailAdapter(List<ResponseEntity> data) {
        responses = data;
    }

    @Override
    public ChooseDriverPreOrderDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ChooseDriverPreOrderDetailViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return responses.size();
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself; the parent is passed
     * only so layout parameters are resolved.
     */
    public ChooseDriverPreOrderDetailViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choose_driver_preorder_detail, parent, false);
        return new ChooseDriverPreOrderDetailViewHolder(view);
    }

    public void bindItem(ChooseDriverPreOrderDetailViewHolder holder, int position) {

        Context ctx = holder.itemView.getContext();
        ResponseEntity response = responses.get(position);
        // The driver and their car are dereferenced without checks, so each response must carry a
        // creator and each creator a car.
        DriverEntity driver = responses.get(position).getResponseCreator();
        CarEntity car = driver.getDriverCar();

        // The avatar loads from a URI built from the driver's image name, with the user icon shown
        // as the placeholder.
        Uri imgUrl = RequestUrlBuilder.buildImageUri(driver.getImageName());
        //avatar
        ImageLoader
                .loadUriWithPlaceholder(imgUrl, holder.mIvDriverAvatar, R.drawable.ic_user, null, holder.itemView.getContext());
        //car avatar
        if (StringUtils.areAllNotEmpty(driver.getCarIcon())) {
            // Loads the car icon only when it is non-empty.
            ImageLoader
                    .loadScreenSizedImage(driver.getCarIcon(), holder.mIvDriverCarPhoto, null, ctx);
        } else {
            // Clearing the pending load first stops an earlier row's request on this recycled view
            // from replacing the default icon later.
            Glide.clear(holder.mIvDriverCarPhoto);
            holder.mIvDriverCarPhoto.setImageResource(R.drawable.ic_car_3d_small_default);
        }
        //cabstation
        bindCabstation(response, holder);
        //duration
        bindDuration(holder, response.getDurationForCustomer());
        //price
        bindPrices(response, holder);
        //slogan
        holder.hidePreOrderTime();
        holder.setDriverName(driver.getName());
        holder.setCarNumber(car.getCarNumber());
        // Wraps the slogan in guillemets, so a slogan Fast shows as «Fast».
        holder.setSlogan(String.format("«%s»", driver.getSloganMessage()));
        // Brand, model and year are joined with single spaces, with the numeric year turned into
        // text first.
        holder.setCarInfo(String.format("%s %s %s",
                car.getCarBrand(), car.getCarModel(), String.valueOf(car.getCarYear())));
        //fare
        String cSymbol = driver.getCurrencySymbol();
        holder.setTimePrice(CurrencyUtils.formatWithSymbol(driver.getTimeTariff(), cSymbol));
        // The distance and time labels read as one unit, the digit 1 joined to the km or min
        // abbreviation, so each tariff price reads as a per-unit rate.
        holder.setDistanceLabel(formatDistanceLabel(ctx));
        holder.setDistancePrice(CurrencyUtils.formatWithSymbol(driver.getDistanceTariff(), cSymbol));
        holder.setTimeLabel(formatTimeLabel(ctx));
        // The free-waiting tariff is shown as rounded minutes, not as money.
        holder.setFreeWaitingPrice(DateTimeFormat.formatRoundedMinutes(Float.valueOf(driver.getFreeWaitingTariff()), ctx));
        // Paid waiting uses the bare amount, then the symbol, a slash and the minute abbreviation,
        // for example 5 $/min, instead of formatWithSymbol.
        holder.setPaidWaitingPrice(String.format("%s %s/%s",
                CurrencyUtils.formatAmount(driver.getPaidWaitingTariff()), cSymbol, ctx.getString(R.string.abbr_min)));
        //min fare
        bindMinFare(holder, driver);
        //landing
        holder.setLandingPrice(CurrencyUtils.formatWithSymbol(driver.getLandingPrice(), cSymbol));
    }

    /**
     * Picks one of three price layouts. Without an approximate price, it shows the landing price
     * in the "from" template, in the promo block if a discount applies and as plain cost
     * otherwise. With an approximate price and an undiscounted one, it shows both in the promo
     * block. Otherwise the approximate price goes in as plain cost.
     */
    private void bindPrices(ResponseEntity response, ChooseDriverPreOrderDetailViewHolder holder) {
        String cSymbol = response.getResponseCreator().getCurrencySymbol();
        if (!response.hasApproximatePricePrice()) {
            String priceStr = formatPriceFrom(holder.itemView.getContext(),
                    response.getResponseCreator().getLandingPrice(),
                    cSymbol);

            if (response.isUseDiscount()) {
                holder.showApproxPrice(priceStr);
            } else
                holder.showCost(priceStr);
            // Returns early so the approximate-price branch below never runs for responses without
            // one.
            return;
        }

        String priceStr = formatPrice(response.getApproximatePrice(), cSymbol);

        // The original price comes from the undiscounted object's price and uses the same currency
        // symbol as the approximate one.
        if (response.hasUndiscountedPrice())
            holder.showApproxWithOriginal(
                    priceStr,
                    formatPrice(response.getUndiscountedApproxPrice().getPrice(), cSymbol));
        else
            holder.showCost(priceStr);
    }

    /**
     * Builds text of the form label + price + symbol, km included / minutes included. The price,
     * the kilometers and the minutes each go through their own formatter before format_two_strings
     * prefixes the minimum-fare label.
     */
    private void bindMinFare(ChooseDriverPreOrderDetailViewHolder holder, DriverEntity driver) {
        Context ctx = holder.itemView.getContext();
        float price = driver.getMinPrice();
        String currency = driver.getCurrencySymbol();
        String kms = DistanceFormat.formatKilometers(ctx, driver.getDistanceIncluded());
        String mins = DateTimeFormat.formatRoundedMinutes(Float.valueOf(driver.getTimeIncluded()), ctx);
        String priceStr = String.format("%s %s/%s", CurrencyUtils.formatWithSymbol(price, currency), kms, mins);
        holder.setMinPrice(String.format(ctx.getString(R.string.format_two_strings), ctx.getString(R.string.label_minimum_fare), priceStr));
    }

    /**
     * An empty or null cab station name hides the logo and the name and stops. Otherwise the logo,
     * or a fallback icon, and the name are set and both are shown again, which undoes an earlier
     * hide on a recycled holder.
     */
    private void bindCabstation(ResponseEntity response, ChooseDriverPreOrderDetailViewHolder holder) {
        String cabstationName = response.getCabstationName();
        if (TextUtils.isEmpty(cabstationName)) {
            holder.hideCabstation();
            return;
        }

        String uri = response.getCabstationIcon();
        if (!TextUtils.isEmpty(uri)) {
            ImageLoader.loadScreenSizedImage(uri, holder.mIvCabstationLogo, null,
                    holder.itemView.getContext());
        } else {
            // Cancels any in-flight logo load before the fallback icon is set, as with the car
            // photo.
            Glide.clear(holder.mIvCabstationLogo);
            holder.mIvCabstationLogo.setImageResource(R.drawable.ic_empty_cabstation);
        }

        holder.setCabstationName(cabstationName);
        holder.showCabstation();


    }

    /**
     * Returns an empty label when there is no context; otherwise it returns the digit 1 joined to
     * the km abbreviation through format_two_strings.
     */
    private String formatDistanceLabel(Context ctx) {
        if (ctx == null)
            return "";

        return ctx.getString(R.string.format_two_strings,
                "1", ctx.getString(R.string.abbr_km));
    }

    private String formatTimeLabel(Context ctx) {
        if (ctx == null)
            return "";

        return ctx.getString(R.string.format_two_strings,
                "1", ctx.getString(R.string.abbr_min));
    }

    /**
     * Zero or negative durations show a dash instead of a formatted time.
     */
    private void bindDuration(ChooseDriverPreOrderDetailViewHolder holder, long durationMillis) {
        if (durationMillis > 0L)
            holder.showDuration(durationMillis);
        else
            holder.showEmptyDuration();
    }

    private String formatPrice(float price, String currencySymbol) {
        return CurrencyUtils.formatWithSymbol(price, currencySymbol);
    }

    /**
     * The template resource gets the formatted landing price as its only format argument.
     */
    private String formatPriceFrom(Context ctx, float price, String currencySymbol) {
        String priceStr = ctx.getString(R.string.price_from_template);
        return String.format(priceStr, CurrencyUtils.formatWithSymbol(price, currencySymbol));
    }

    /**
     * Inner holder whose annotated fields are filled by ButterKnife in the constructor; every
     * setter below assumes that binding has run.
     */
    class ChooseDriverPreOrderDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvChooseDriverDetailPreOrderDuration) TextView mTvDuration;
        @BindView(R.id.vgChooseDriverDetailPreOrderPromoPrice) LinearLayout mVgPromoPrice;
        @BindView(R.id.tvChooseDriverDetailPreOrderApproxPrice) TextView mTvApproxPrice;
        @BindView(R.id.tvChooseDriverDetailPreOrderUnDiscountedPrice) TextView mTvUndiscountedPrice;
        @BindView(R.id.tvChooseDriverDetailPreOrderCost) TextView mTvCost;
        @BindView(R.id.ivChooseDriverDetailPreOrderPhotoCar) ImageView mIvDriverCarPhoto;
        @BindView(R.id.ivChooseDriverDetailPreOrderPhoto) ImageView mIvDriverAvatar;
        @BindView(R.id.tvChooseDriverDetailPreOrderName) TextView mTvDriverName;
        @BindView(R.id.tvChooseDriverDetailPreOrderCarNumber) TextView mTvCarNumber;
        @BindView(R.id.tvChooseDriverDetailPreOrderSlogan) TextView mTvSlogan;
        @BindView(R.id.tvChooseDriverDetailPreOrderCarInfo) TextView mTvCarInfo;
        @BindView(R.id.ivChooseDriverDetailPreOrderCabStationLogo) ImageView mIvCabstationLogo;
        @BindView(R.id.tvChooseDriverDetailPreOrderCabStationName) TextView mTvCabstationName;
        @BindView(R.id.tvChooseDriverDetailPreOrderTariffDistanceLabel) TextView mTvTariffDistanceLabel;
        @BindView(R.id.tvChooseDriverDetailPreOrderTariffDistancePrice) TextView mTvTariffDistancePrice;
        @BindView(R.id.tvChooseDriverDetailPreOrderTariffTimeLabel) TextView mTvTariffTimeLabel;
        @BindView(R.id.tvChooseDriverDetailPreOrderTariffTimePrice) TextView mTvTariffTimePrice;
        @BindView(R.id.tvChooseDriverDetailPreOrderFreeWaitingPrice) TextView mTvTariffFreeWaitingPrice;
        @BindView(R.id.tvChooseDriverDetailPreOrderTariffPaidWaitingPrice) TextView mTvTariffPaidWaitingPrice;
        @BindView(R.id.tvChooseDriverDetailPreOrderTariffLandingPrice) TextView mTvTariffLandingPrice;
        @BindView(R.id.tvChooseDriverDetailPreOrderMinPrice) TextView mTvMinPrice;
        @BindView(R.id.scrollView) ScrollView mScrollView;
        @BindView(R.id.ivChooseDriverDetailPreOrderClock) ImageView mIvPreOrderClock;

        public ChooseDriverPreOrderDetailViewHolder(View view) {
            super(view);
            // Must run before any setter is called, since every view field stays null until this
            // call.
            ButterKnife.bind(this, view);
        }

        void showDuration(long durationMillis) {
            mTvDuration.setText(DateTimeFormat.formatHoursMinutes(mTvDuration.getContext(),
                    durationMillis, false));
        }

        void showEmptyDuration() {
            mTvDuration.setText("-");
        }

        /**
         * Shows the plain cost and hides the promo group holding the approximate and undiscounted
         * prices.
         */
        void showCost(String price) {
            UiUtils.hideView(mVgPromoPrice, false);
            UiUtils.showView(mTvCost);
            mTvCost.setText(price);
        }

        /**
         * Hides the cost view with GONE so it takes no space while the promo group is shown.
         */
        void showApproxWithOriginal(String approxPrice, String originalPrice) {
            UiUtils.hideViewGone(mTvCost);
            UiUtils.showView(mVgPromoPrice);

            setApproxPrice(approxPrice);
            setUndiscountedPrice(originalPrice);
        }

        void showApproxPrice(String approxPrice) {
            UiUtils.hideViewGone(mTvCost);
            UiUtils.showView(mVgPromoPrice);

            setApproxPrice(approxPrice);
            // Blanks the undiscounted text so a recycled holder doesn't keep an original price
            // from another row.
            setUndiscountedPrice("");
        }

        private void setUndiscountedPrice(String originalPrice) {
            mTvUndiscountedPrice.setText(originalPrice);
        }

        private void setApproxPrice(String approxPrice) {
            mTvApproxPrice.setText(approxPrice);
        }

        void setDriverName(String name) {
            mTvDriverName.setText(name);
        }

        void setCarNumber(String carNumber) {
            mTvCarNumber.setText(carNumber);
        }

        void setSlogan(String slogan) {
            mTvSlogan.setText(slogan);
        }

        void setCarInfo(String carInfo) {
            mTvCarInfo.setText(carInfo);
        }

        void setCabstationName(String name) {
            mTvCabstationName.setText(name);
        }

        void setDistanceLabel(String dist) {
            mTvTariffDistanceLabel.setText(dist);
        }

        void setDistancePrice(String price) {
            mTvTariffDistancePrice.setText(price);
        }

        void setTimeLabel(String label) {
            mTvTariffTimeLabel.setText(label);
        }

        void setTimePrice(String price) {
            mTvTariffTimePrice.setText(price);
        }

        void setFreeWaitingPrice(String price) {
            mTvTariffFreeWaitingPrice.setText(price);
        }

        void setPaidWaitingPrice(String price) {
            mTvTariffPaidWaitingPrice.setText(price);
        }

        void setLandingPrice(String price) {
            mTvTariffLandingPrice.setText(price);
        }

        void setMinPrice(String minPrice) {
            mTvMinPrice.setText(minPrice);
        }

        /**
         * INVISIBLE keeps the clock and the duration in the layout, so their space stays reserved,
         * unlike GONE.
         */
        void hidePreOrderTime() {
            mIvPreOrderClock.setVisibility(View.INVISIBLE);
            mTvDuration.setVisibility(View.INVISIBLE);
        }

        /**
         * GONE removes the logo and the name from the layout, so the card closes up around them.
         */
        void hideCabstation() {
            UiUtils.hideViewGone(mIvCabstationLogo);
            UiUtils.hideViewGone(mTvCabstationName);
        }

        void showCabstation() {
            UiUtils.showView(mIvCabstationLogo);
            UiUtils.showView(mTvCabstationName);
        }
    }
}
