/*
 * Shows one detail card per ResponseEntity, with the creator driver's avatar, car photo,
 * cabstation, trip duration, price block and tariff table. onBindViewHolder takes the DriverEntity
 * and its CarEntity from the entity, formats money, distance and time values, and hands the
 * finished strings to holder setters. bindPrice chooses between a plain cost view and a promo
 * block, and bindCabstation shows or hides the cabstation pair. The holder's view fields are
 * filled by ButterKnife when the holder is constructed. The list is kept by reference and swapped
 * through setEntities, which redraws every row.
 */
package com.welroto.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welroto.R;
import com.welroto.model.entity.DriverEntity;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.model.entity.car.CarEntity;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.netcore.http.ImageLoader;
import com.welroto.util.CurrencyUtils;
import com.welroto.util.UiUtils;
import com.welroto.util.date.DateConstants;
import com.welroto.util.formatter.DateTimeFormat;
import com.welroto.util.formatter.DistanceFormat;
import com.welroto.util.image.transformation.CircleTransformation;

import java.util.List;

public class DriversToGoDetailAdapter extends RecyclerView.Adapter<DriversToGoDetailAdapter.DriversToGoDetailViewHolder> {

    /**
     * Passed as the quantity in format_two_strings together with the km or minute abbreviation, so
     * the distance and time tariff labels read as prices per one unit.
     */
    private final String constantValue;
    /**
     * Held by reference, not copied; getItemCount calls size on it, so it must not be null.
     */
    private List<ResponseEntity> entities;

    public DriversToGoDetailAdapter(List<ResponseEntity> entities) {
        constantValue = "1";
        this.entities = entities;
    }

    public void setEntities(List<ResponseEntity> entities) {
        this.entities = entities;
        // Rebinds every visible row, since no finer change information is available.
        notifyDataSetChanged();
    }

    @Override
    public DriversToGoDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params from the XML root are applied.
        return new DriversToGoDetailViewHolder(LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.item_driver_togo_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(final DriversToGoDetailViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        // The entity's creator and that driver's car are dereferenced with no null check, so both
        // must be present.
        ResponseEntity entity = entities.get(position);
        DriverEntity driver = entity.getResponseCreator();
        CarEntity car = driver.getDriverCar();


        // Both branches go through Glide with the same circle transform, so the default icon is
        // cropped like a photo and any earlier request on this recycled ImageView is replaced.
        if (driver.hasImageName()) {
            Glide.with(context)
                .load(RequestUrlBuilder.buildImageUri(driver.getImageName()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new BitmapTransformation[]{new CircleTransformation(holder.itemView.getContext())})
                .into(holder.mIvDriverAvatar);
        } else {
            Glide.with(context)
                .load(Integer.valueOf(R.drawable.ic_user))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new BitmapTransformation[]{new CircleTransformation(holder.itemView.getContext())})
                .into(holder.mIvDriverAvatar);
        }


        // Falls back to the default small car drawable when the icon cannot be shown.
        ImageLoader.loadScreenSizedImageWithPlaceholder(
            driver.getCarIcon(),
            holder.mIvDriverCarPhoto,
            null,
            context,
            R.drawable.ic_car_3d_small_default);

        bindCabstation(entity, holder);
        bindDuration(holder, entity.getDurationForCustomer());
        bindPrice(entity, holder);
        holder.setDriverName(driver.getName());
        holder.setCarNumber(car.getCarNumber());
        // The slogan is wrapped in guillemets before display.
        holder.setSlogan("«" + driver.getSloganMessage() + "»");
        // Joins brand, model and year with single spaces, e.g. "Kia", "Rio" and 2015 give "Kia Rio
        // 2015".
        holder.setCarInfo(car.getCarBrand() + " " + car.getCarModel() + " " + car.getCarYear());
        String currencySymbol = driver.getCurrencySymbol();
        holder.setTimePrice(CurrencyUtils.formatPrice(driver.getTimeTariff(), currencySymbol));
        holder.setDistanceLabel(getDistanceLabel(context));
        holder.setDistancePrice(CurrencyUtils.formatPrice(driver.getDistanceTariff(), currencySymbol));
        holder.setTimeLabel(getTimeLabel(context));
        // The free waiting tariff is shown as a rounded number of minutes, not as money.
        holder.setFreeWaitingPrice(DateTimeFormat.formatRoundedMinutes(Float.valueOf(driver.getFreeWaitingTariff()), context));
        // Amount, currency symbol, a slash, then the minute abbreviation, e.g. an amount of 5 with
        // symbol "$" gives "5 $/" plus that abbreviation.
        holder.setPaidWaitingPrice(String.format("%s %s/%s",
            CurrencyUtils.formatAmount(driver.getPaidWaitingTariff()), currencySymbol, context.getString(R.string.abbr_min)));
        bindMinFare(holder, driver);
        holder.setLandingPrice(CurrencyUtils.formatPrice(driver.getLandingPrice(), currencySymbol));
    }

    /**
     * Three layouts. With an approximate price and an undiscounted one, the promo block shows
     * both. With only an approximate price, the plain cost view shows it. With no approximate
     * price, the driver's landing price is wrapped in the "from" template, and the discount flag
     * decides between the promo block and the plain cost view.
     */
    private void bindPrice(ResponseEntity entity, DriversToGoDetailViewHolder holder) {
        String currency = entity.getResponseCreator().getCurrencySymbol();

        if (entity.hasApproximatePricePrice()) {
            String price = formatPrice(entity.getApproximatePrice(), currency);

            if (entity.hasUndiscountedPrice()) {
                String undiscountedPrice = formatPrice(entity.getUndiscountedApproxPrice().getPrice(), currency);
                holder.setPriceWithOriginal(price, undiscountedPrice);
            } else {
                holder.setPrice(price);
            }
        } else {
            // no approximate price: show the landing price as a "from" price
            String price = formatPriceFrom(holder.itemView.getContext(), entity.getResponseCreator().getLandingPrice(), currency);
            if (entity.isUseDiscount()) {
                holder.setDiscountedPrice(price);
            } else {
                holder.setPrice(price);
            }
        }
    }

    /**
     * Builds "price distance/time", e.g. the minimum price, then the kilometres included, then the
     * rounded minutes included. It then prefixes the result with the minimum fare label through
     * format_two_strings.
     */
    private void bindMinFare(DriversToGoDetailViewHolder holder, DriverEntity driver) {
        Context context = holder.itemView.getContext();
        String value = String.format("%s %s/%s", CurrencyUtils.formatPrice(driver.getMinPrice(), driver.getCurrencySymbol()),
            DistanceFormat.formatKilometers(context, driver.getDistanceIncluded()),
            DateTimeFormat.formatRoundedMinutes(Float.valueOf(driver.getTimeIncluded()), context));
        holder.setMinPrice(String.format(context.getString(R.string.format_two_strings),
            context.getString(R.string.label_minimum_fare), value));
    }

    /**
     * An empty or null cabstation name hides both logo and name and returns early. Otherwise the
     * logo is loaded from its URL or replaced by a local placeholder.
     */
    private void bindCabstation(ResponseEntity entity, DriversToGoDetailViewHolder holder) {
        String cabstationName = entity.getCabstationName();

        if (TextUtils.isEmpty(cabstationName)) {
            holder.hideCabstation();
            return;
        }

        String cabstationLogoUrl = entity.getCabstationIcon();
        if (!TextUtils.isEmpty(cabstationLogoUrl)) {
            ImageLoader.loadScreenSizedImage(cabstationLogoUrl, holder.mIvCabstationLogo, null, holder.itemView.getContext());
        } else {
            // Cancels any pending Glide load on this recycled view first, so an earlier request
            // cannot overwrite the placeholder set next.
            Glide.clear(holder.mIvCabstationLogo);
            holder.mIvCabstationLogo.setImageResource(R.drawable.ic_empty_cabstation);
        }

        holder.setCabstationName(cabstationName);
        // Needed because a recycled holder may have had the cabstation hidden by an earlier row.
        holder.showCabstation();
    }

    /**
     * Returns an empty label when there is no context to resolve strings.
     */
    private String getDistanceLabel(Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.format_two_strings, constantValue, context.getString(R.string.abbr_km));
    }

    private String getTimeLabel(Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.format_two_strings, constantValue, context.getString(R.string.abbr_min));
    }

    /**
     * A non-positive duration is not shown as zero; the holder shows DateConstants.minuteInSeconds
     * formatted instead.
     */
    private void bindDuration(DriversToGoDetailViewHolder holder, long duration) {
        if (duration > 0) {
            holder.setDuration(duration);
        } else {
            holder.clearDuration();
        }
    }

    private String formatPrice(float price, String currency) {
        return CurrencyUtils.formatPrice(price, currency);
    }

    /**
     * Formats the price with its currency, then inserts it into the price_from_template resource.
     */
    private String formatPriceFrom(Context context, float price, String currency) {
        return String.format(context.getString(R.string.price_from_template), CurrencyUtils.formatPrice(price, currency));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the adapter instance.
     */
    class DriversToGoDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_choose_driver_detail_duration) TextView mTvDuration;
        @BindView(R.id.vg_choose_driver_detail_promo_price) LinearLayout mVgPromoPrice;
        @BindView(R.id.tv_choose_driver_detail_approx_price) TextView mTvApproxPrice;
        @BindView(R.id.tv_choose_driver_detail_undiscounted_price) TextView mTvUndiscountedPrice;
        @BindView(R.id.tv_choose_driver_detail_cost) TextView mTvCost;
        @BindView(R.id.iv_choose_driver_detail_photo_car) ImageView mIvDriverCarPhoto;
        @BindView(R.id.iv_choose_driver_detail_photo) ImageView mIvDriverAvatar;
        @BindView(R.id.tv_choose_driver_detail_name) TextView mTvDriverName;
        @BindView(R.id.tv_choose_driver_detail_car_number) TextView mTvCarNumber;
        @BindView(R.id.tv_choose_driver_detail_slogan) TextView mTvSlogan;
        @BindView(R.id.tv_choose_driver_detail_car_info) TextView mTvCarInfo;
        @BindView(R.id.iv_choose_driver_detail_cabstation_logo) ImageView mIvCabstationLogo;
        @BindView(R.id.tv_choose_driver_detail_cabstation_name) TextView mTvCabstationName;
        @BindView(R.id.tv_choose_driver_detail_tariff_distance_label) TextView mTvTariffDistanceLabel;
        @BindView(R.id.tv_choose_driver_detail_tariff_distance_price) TextView mTvTariffDistancePrice;
        @BindView(R.id.tv_choose_driver_detail_tariff_time_label) TextView mTvTariffTimeLabel;
        @BindView(R.id.tv_choose_driver_detail_tariff_time_price) TextView mTvTariffTimePrice;
        @BindView(R.id.tv_choose_driver_detail_free_waiting_price) TextView mTvTariffFreeWaitingPrice;
        @BindView(R.id.tv_choose_driver_detail_tariff_paid_waiting_price) TextView mTvTariffPaidWaitingPrice;
        @BindView(R.id.tv_choose_driver_detail_tariff_landing_price) TextView mTvTariffLandingPrice;
        @BindView(R.id.tv_choose_driver_detail_min_price) TextView mTvMinPrice;

        public DriversToGoDetailViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field below before any setter can run.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Takes seconds and formats them as hours and minutes, using the text view's own context.
         */
        void setDuration(long seconds) {
            mTvDuration.setText(DateTimeFormat.formatHoursMinutes(mTvDuration.getContext(), seconds, false));
        }

        void clearDuration() {
            mTvDuration.setText(DateTimeFormat.formatHoursMinutes(mTvDuration.getContext(), DateConstants.minuteInSeconds, false));
        }

        /**
         * The price setters below toggle between mTvCost and the promo group, so one price form is
         * visible for each row.
         */
        void setPrice(String price) {
            UiUtils.hideView(mVgPromoPrice, false);
            UiUtils.showView(mTvCost);
            mTvCost.setText(price);
        }

        void setPriceWithOriginal(String discountPrice, String originalPrice) {
            UiUtils.hideViewGone(mTvCost);
            UiUtils.showView(mVgPromoPrice);
            setApproxPrice(discountPrice);
            setUndiscountedPrice(originalPrice);
        }

        /**
         * Clears the original-price text, so a recycled row does not keep a struck price from an
         * earlier entity.
         */
        void setDiscountedPrice(String discountPrice) {
            UiUtils.hideViewGone(mTvCost);
            UiUtils.showView(mVgPromoPrice);
            setApproxPrice(discountPrice);
            setUndiscountedPrice("");
        }

        private void setUndiscountedPrice(String price) {
            mTvUndiscountedPrice.setText(price);
        }

        private void setApproxPrice(String price) {
            mTvApproxPrice.setText(price);
        }

        void setDriverName(String driverName) {
            mTvDriverName.setText(driverName);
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

        void setCabstationName(String cabstationName) {
            mTvCabstationName.setText(cabstationName);
        }

        void setDistanceLabel(String distanceLabel) {
            mTvTariffDistanceLabel.setText(distanceLabel);
        }

        void setDistancePrice(String distancePrice) {
            mTvTariffDistancePrice.setText(distancePrice);
        }

        void setTimeLabel(String timeLabel) {
            mTvTariffTimeLabel.setText(timeLabel);
        }

        void setTimePrice(String timePrice) {
            mTvTariffTimePrice.setText(timePrice);
        }

        void setFreeWaitingPrice(String freeWaitingPrice) {
            mTvTariffFreeWaitingPrice.setText(freeWaitingPrice);
        }

        void setPaidWaitingPrice(String paidWaitingPrice) {
            mTvTariffPaidWaitingPrice.setText(paidWaitingPrice);
        }

        void setLandingPrice(String landingPrice) {
            mTvTariffLandingPrice.setText(landingPrice);
        }

        void setMinPrice(String minPrice) {
            mTvMinPrice.setText(minPrice);
        }

        /**
         * Uses hideViewGone so the hidden cabstation pair gives up its space.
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
