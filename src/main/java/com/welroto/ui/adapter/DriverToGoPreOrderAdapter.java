package com.welroto.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import com.welroto.R;
import com.welroto.controller.mvp.BaseResponse;
import com.welroto.model.entity.DriverEntity;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.model.entity.car.CarEntity;
import com.welroto.netcore.http.ImageLoader;
import com.welroto.ui.dialog.ShowImageFullScreenDialog;
import com.welroto.util.CurrencyUtils;
import com.welroto.util.StringUtils;
import com.welroto.util.UiUtils;
import com.welroto.util.date.DateConstants;
import com.welroto.util.formatter.DateTimeFormat;

import java.util.List;

public class DriverToGoPreOrderAdapter extends RecyclerView.Adapter<DriverToGoPreOrderAdapter.DriversToGoViewHolder> {

    private List<ResponseEntity> responses;

    private ChooseDriverItemListener listener;

    public DriverToGoPreOrderAdapter(List<ResponseEntity> responses, ChooseDriverItemListener listener) {
        this.listener = listener;
        this.responses = responses;
    }

    public void setResponses(List<ResponseEntity> responses) {
        this.responses = responses;
        notifyDataSetChanged();
    }

    // Always inflates the driver layout, whatever the view type
    public DriversToGoViewHolder setupViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_driver_togo, parent, false);
        return new DriversToGoViewHolder(itemView);
    }

    @Override
    public DriversToGoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return setupViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(DriversToGoViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return responses.size();
    }

    @Override
    public int getItemViewType(int position) {
        return responses.get(position).getResponseType().equals(BaseResponse.ResponseTypes.DRIVER)
                ? R.layout.item_driver_togo
                : R.layout.item_cabstation_togo;
    }

    public void setListener(ChooseDriverItemListener listener) {
        this.listener = listener;
    }

    private void bindItem(DriversToGoViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ResponseEntity response = responses.get(position);

        DriverEntity responseCreator = response.getResponseCreator();
        CarEntity driverCar = responseCreator.getDriverCar();

        if (responseCreator.hasImageName()) {
            ImageLoader.loadUserImage(responseCreator.getImageName(), holder.mIvDriverAvatar, context);
        } else {
            Glide.clear(holder.mIvDriverAvatar);
            holder.mIvDriverAvatar.setImageResource(R.drawable.ic_driver_default);
        }
        if (StringUtils.areAllNotEmpty(responseCreator.getCarIcon())) {
            ImageLoader.loadScreenSizedImage(responseCreator.getCarIcon(), holder.mIvDriverCarPhoto, null, context);
        } else {
            Glide.clear(holder.mIvDriverCarPhoto);
            holder.mIvDriverCarPhoto.setImageResource(R.drawable.ic_car_3d_small_default);
        }

        holder.hideDuration();
        holder.setDriverName(responseCreator.getName());
        holder.setCarBrand(driverCar.getCarBrand());
        holder.setCarModel(driverCar.getCarModel());
        holder.setCarYear(String.valueOf(driverCar.getCarYear()));
        holder.setFavourite(responseCreator.isInFavourite());
        bindDuration(holder, response.getDurationForCustomer());

        String currencySymbol = responseCreator.getCurrency().getCurrencySymbol();
        if (response.hasApproximatePricePrice()) {
            String approxPrice = formatApproxPrice(response.getApproximatePrice(), currencySymbol);
            if (response.hasUndiscountedPrice()) {
                String undiscountedPrice = formatApproxPrice(response.getUndiscountedApproxPrice().getPrice(), currencySymbol);
                holder.showPromoPrice(approxPrice, undiscountedPrice);
            } else {
                holder.showCost(approxPrice);
            }
        } else {
            String landingPrice = formatLandingPrice(context, response.getResponseCreator().getLandingPrice(), currencySymbol);
            if (response.isUseDiscount()) {
                holder.showDiscountPrice(landingPrice);
            } else {
                holder.showCost(landingPrice);
            }
        }

        boolean auto = response.isAuto();
        holder.setCallVisible(!auto);
        holder.setChatVisible(!auto);
    }

    private String formatApproxPrice(float price, String currencySymbol) {
        return CurrencyUtils.formatPrice(price, currencySymbol);
    }

    private String formatLandingPrice(Context context, float price, String currencySymbol) {
        return String.format(context.getString(R.string.price_from_template), CurrencyUtils.formatPrice(price, currencySymbol));
    }

    private void bindDuration(DriversToGoViewHolder holder, long duration) {
        if (duration > 0) {
            holder.setDuration(duration);
        } else {
            holder.setDurationUnknown();
        }
    }

    public interface ChooseDriverItemListener {

        void onStartChat(long id, String imageName);

        void onDecline(ResponseEntity item);

        void onSelect(ResponseEntity item);

        void onItemClick(ResponseEntity item, int position);

        void onCall(String phone);

    }

    class DriversToGoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_choose_driver_item_duration)
        TextView mTvChooseDriverDuration;

        @BindView(R.id.iv_choose_driver_item_photo_car)
        ImageView mIvDriverCarPhoto;

        @BindView(R.id.iv_choose_driver_item_favourite)
        ImageView mIvFavourite;

        @BindView(R.id.tv_choose_driver_item_name)
        TextView mTvDriverName;

        @BindView(R.id.iv_choose_driver_item_photo)
        ImageView mIvDriverAvatar;

        @BindView(R.id.vg_choose_driver_item_promo_price)
        LinearLayout mVgPromoPrice;

        @BindView(R.id.tv_choose_driver_item_approx_price)
        TextView mTvApproxPrice;

        @BindView(R.id.tv_choose_driver_item_undiscounted_price)
        TextView mTvUndiscountedPrice;

        @BindView(R.id.tv_choose_driver_item_cost)
        TextView mTvCost;

        @BindView(R.id.tv_choose_driver_item_car_brand)
        TextView mTvCarBrand;

        @BindView(R.id.tv_choose_driver_item_car_model)
        TextView mTvCarModel;

        @BindView(R.id.tv_choose_driver_item_car_year)
        TextView mTvCarYear;

        @BindView(R.id.btn_choose_driver_item_chat)
        Button mBtnChat;

        @BindView(R.id.btn_choose_driver_item_call)
        Button mBtnCall;

        public DriversToGoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onDeclineDriverClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onDecline(responses.get(getAdapterPosition()));
        }

        @OnClick
        public void onImageClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (StringUtils.areAllNotEmpty(responses.get(getAdapterPosition()).getResponseCreator().getImageName())) {
                new ShowImageFullScreenDialog(itemView.getContext(), responses.get(getAdapterPosition()).getResponseCreator().getImageName()).show();
            }
        }

        @OnClick
        public void onSelectDriverClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onSelect(responses.get(getAdapterPosition()));
        }

        @OnClick
        public void onWholeItemClick() {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            ResponseEntity responseEntity = responses.get(adapterPosition);
            listener.onItemClick(responseEntity, getAdapterPosition());
        }

        @OnClick
        void onCallClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            String phone = responses.get(getAdapterPosition()).getResponseCreator().getPhone();
            listener.onCall(phone);
        }

        @OnClick
        void onStartChatClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            DriverEntity driver = responses.get(getAdapterPosition()).getResponseCreator();
            long id = driver.getId();
            String imageName = driver.getImageName();
            listener.onStartChat(id, imageName);
        }

        void setFavourite(boolean isFavourite) {
            mIvFavourite.setVisibility(isFavourite ? View.VISIBLE : View.INVISIBLE);
        }

        void setDriverName(String name) {
            mTvDriverName.setText(name);
        }

        void setDuration(long duration) {
            mTvChooseDriverDuration.setText(DateTimeFormat.formatHoursMinutes(mTvChooseDriverDuration.getContext(),
                    duration,
                    false));
        }

        void setDurationUnknown() {
            mTvChooseDriverDuration.setText(DateTimeFormat.formatHoursMinutes(mTvChooseDriverDuration.getContext(),
                    DateConstants.minuteInSeconds,
                    false));
        }

        void showCost(String cost) {
            UiUtils.hideView(mVgPromoPrice, false);
            UiUtils.showView(mTvCost);
            mTvCost.setText(cost);
        }

        void showPromoPrice(String approxPrice, String undiscountedPrice) {
            UiUtils.hideViewGone(mTvCost);
            UiUtils.showView(mVgPromoPrice);

            setApproxPrice(approxPrice);
            setUndiscountedPrice(undiscountedPrice);
        }

        void showDiscountPrice(String approxPrice) {
            UiUtils.hideViewGone(mTvCost);
            UiUtils.showView(mVgPromoPrice);

            setApproxPrice(approxPrice);
            setUndiscountedPrice("");
        }

        private void setUndiscountedPrice(String price) {
            mTvUndiscountedPrice.setText(price);
        }

        private void setApproxPrice(String price) {
            mTvApproxPrice.setText(price);
        }

        void setCarBrand(String brand) {
            mTvCarBrand.setText(brand);
        }

        void setCarModel(String model) {
            mTvCarModel.setText(model);
        }

        void setCarYear(String year) {
            mTvCarYear.setText(year);
        }

        void hideDuration() {
            mTvChooseDriverDuration.setVisibility(View.INVISIBLE);
        }

        void setChatVisible(boolean visible) {
            if (visible) {
                UiUtils.showView(mBtnChat);
            } else {
                UiUtils.hideViewGone(mBtnChat);
            }
        }

        void setCallVisible(boolean visible) {
            if (visible) {
                UiUtils.showView(mBtnCall);
            } else {
                UiUtils.hideViewGone(mBtnCall);
            }
        }
    }

}
