/*
 * Shows the order form as a bottom sheet whose fields (departure, stops, options, promo code,
 * payment, future trip time) are filled and cleared by calls from OrderDetailPresenter, and
 * forwards every user tap back to that presenter. Setup in onViewCreated must run first: it
 * injects dependencies from the parent OrderFormFragment's component, attaches the presenter and
 * builds the sheet behavior that later calls use. Whenever the header content or the enclosing
 * frame changes, the peek height is recomputed and animated, and the resulting visible form height
 * is reported to the presenter while sliding and to OrderFormFeatureInnerApi on frame events.
 */
package com.welroto.features.orderform.presentation.orderdetail;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.features.orderform.api.OrderFormFeatureInnerApi;
import com.welroto.features.orderform.presentation.OrderFormFragment;
import com.welroto.features.orderform.presentation.dto.OrderOptions;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.features.datetimepicker.DateTimePicker;
import com.welroto.modules.core.features.datetimepicker.DateTimePickerFeatureApi;
import com.welroto.modules.core.features.orderform.CardDetail;
import com.welroto.modules.core.features.orderform.Options;
import com.welroto.modules.core.features.orderform.Payment;
import com.welroto.modules.core.features.orderform.PlaceInfo;
import com.welroto.modules.core.features.orderform.PromoCode;
import com.welroto.modules.core.features.selectpoint.Point;
import com.welroto.modules.core.features.selectpoint.SelectPointFeatureApi;
import com.welroto.modules.coreui.DrawableImageSpan;
import com.welroto.ui.dialog.AdviceDialog;
import com.welroto.ui.dialog.SimpleProgressDialog;
import com.welroto.util.ConfigurationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import static android.support.design.widget.BottomSheetBehavior.STATE_COLLAPSED;
import static android.support.design.widget.BottomSheetBehavior.STATE_EXPANDED;

/**
 * Contains an information about how to create a new order.
 * User can define places, payment type, options of future order and start search for driver
 */
public class OrderDetailFragment extends BaseFragment implements OrderDetailView {

    /**
     * Character limit for the joined stop names; longer routes are shown as a stop count instead.
     */
    private static final int STOPS_LENGTH = 60;
    /**
     * Passed as both measure specs in getFormHeight; a spec of 0 means size 0 with UNSPECIFIED
     * mode, so the content reports its natural height.
     */
    private static final int OFFSET_BOTTOM_SHEET_EMPTY = 0;
    private static final long ANCHOR_PEEK_ANIMATION_DURATION_IN_MILLIS = 30;

    @Inject
    OrderDetailPresenter mPresenter;
    @Inject
    OrderFormFeatureInnerApi mOrderFormFeatureInnerApi;
    @Inject
    SelectPointFeatureApi mSelectPointFeatureApi;
    @Inject
    DateTimePickerFeatureApi mDateTimePickerFeatureApi;

    @BindView(R.id.vg_options_empty)
    LinearLayout mVgEmptyOptions;
    @BindView(R.id.vg_options_setup)
    LinearLayout mVgSetupOptions;
    @BindView(R.id.view_departure_place)
    LinearLayout mLlPanel;
    @BindView(R.id.tv_place_destination)
    TextView mTvPlaceDestination;
    @BindView(R.id.tv_place_departure)
    TextView mTvPlaceDeparture;
    @BindView(R.id.tv_promocode_name)
    TextView mTvPromoCodeName;
    @BindView(R.id.tv_promocode_discount)
    TextView mTvPromoCodeDiscount;
    @BindView(R.id.tv_enter_promocode)
    TextView mTvEnterPromoCode;
    @BindView(R.id.iv_promo_code_clear)
    ImageView mIvClearPromoCode;
    @BindView(R.id.iv_promo_code_arrow)
    ImageView mIvPromoCodeArrow;
    @BindView(R.id.tv_options_counter)
    TextView mTvOptionsCounter;
    @BindView(R.id.tv_options_description)
    TextView mTvOptionsDescription;
    @BindView(R.id.tv_payment_type_detail)
    TextView mTvPaymentTypeDetail;
    @BindView(R.id.iv_card_type)
    ImageView mIvCardType;
    @BindView(R.id.btn_find_drivers)
    Button mBtnFindDrivers;
    @BindView(R.id.tv_future_trip_label)
    TextView mTvFutureTripLabel;
    @BindView(R.id.tv_future_trip_time)
    TextView mTvFutureTripTime;
    @BindView(R.id.iv_future_trip_time_clear)
    ImageView mIvFutureTripTimeClear;
    @BindView(R.id.vg_header)
    LinearLayout mVgHeader;
    @BindView(R.id.vg_form_content)
    LinearLayout mVgFormContent;
    @BindView(R.id.iv_add_stop)
    ImageView mIvAddStop;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;

    private BottomSheetBehavior<LinearLayout> mAnchorSheetBehavior;
    /**
     * Starts at 1 to match the sheet's initial expanded state, so height calculations are correct
     * before the first slide event.
     */
    private float mSlideOffset = 1;
    /**
     * Target peek height, set at once by updateBottomSheetPeekHeight, while the behavior's own
     * value is still being animated toward it.
     */
    private int mPeekHeight;
    private ValueAnimator mAnchorPeekHeightAnimator;

    /**
     * Non-null only while the dialog is shown; this lets show and hide be called repeatedly
     * without stacking or double-dismissing dialogs.
     */
    private SimpleProgressDialog mFutureTimeLoadingProgress;

    /**
     * Creates an instance of Fragment
     *
     * @return Fragment
     */
    public static Fragment newInstance() {
        return new OrderDetailFragment();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires this fragment to be hosted inside an OrderFormFragment; any other
        // parent fails here before injection.
        OrderFormFragment parentFragment = (OrderFormFragment) getParentFragment();
        parentFragment.getOrderFormComponent()
                .orderDetailSubComponent()
                .inject(this);

        // The presenter may call back into the view at once, so attaching follows injection.
        mPresenter.attachView(this);

        mAnchorSheetBehavior = BottomSheetBehavior.from(mLlPanel);
        //anchor sheet behavior
        mAnchorSheetBehavior.setHideable(false);
        // The sheet opens fully expanded and cannot be hidden, only collapsed to its peek height.
        mAnchorSheetBehavior.setState(STATE_EXPANDED);
        updateBottomSheetPeekHeight();
        mAnchorSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Kept so frame-height events arriving between slides can rebuild the same height
                // from the latest offset.
                mSlideOffset = slideOffset;
                mPresenter.onFormHeightChanged(getFormHeight(mSlideOffset));
                // Offset 0 is the fully collapsed position, where the arrow points up to invite
                // expanding; every other position shows the down arrow.
                if (slideOffset == 0) {
                    mIvArrow.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    mIvArrow.setImageResource(R.drawable.ic_arrow_down);
                }
            }
        });


        // The parent frame changing size moves the header's available space, so the peek height is
        // refreshed first and the recomputed form height is then published to other order form
        // parts.
        Disposable formFrameChangeListener = mOrderFormFeatureInnerApi.getFormFrameHeightChangedEvent()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        event -> {
                            updateBottomSheetPeekHeight();
                            mOrderFormFeatureInnerApi.sendOrderFormHeightChanged(getFormHeight(mSlideOffset));
                        },
                        logging.core.ErrorLogger::logError
                );
        // Tied to the fragment's destruction so the subscription does not outlive the views it
        // touches.
        disposeOnDestroy(formFrameChangeListener);
    }

    @Override
    public void onDestroyView() {
        // Detaching the callback and cancelling the animator stops slide events and animation
        // frames from reaching views that are being torn down.
        mAnchorSheetBehavior.setBottomSheetCallback((BottomSheetBehavior.BottomSheetCallback) null);
        stopAnchorPeekAnimation();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful point selection is handled; cancelled picks and other request codes
        // are ignored, as is a result without a point.
        if (requestCode == mSelectPointFeatureApi.getRequestCode() && resultCode == Activity.RESULT_OK) {
            Point point = mSelectPointFeatureApi.getPointFromIntent(data);
            if (point != null) {
                mPresenter.onPointChanged(point);
            }
        }
    }

    @Override
    public void navigateToSelectPointView(Point point) {
        mSelectPointFeatureApi.show(this, point);
    }

    @Override
    public void navigateToDateTimePickerView(DateTimePicker dateTimePicker) {
        mDateTimePickerFeatureApi.show(requireFragmentManager(), dateTimePicker);
    }

    @Override
    public void showDeparturePlace(PlaceInfo departurePlace) {
        mTvPlaceDeparture.setText(departurePlace.getName());
        updateBottomSheetPeekHeight();
    }

    @Override
    public void showStops(List<PlaceInfo> placesInfo) {
        // A single stop shows its plain name. An empty list falls into the multi-stop branch and
        // ends up as empty text.
        int size = placesInfo.size();
        if (size == 1) {
            mTvPlaceDestination.setText(placesInfo.get(0).getName());
        } else {
            // Names are joined with a one-character placeholder whose index is recorded, so each
            // can later be swapped for an arrow icon. Example: names "Home" and "Work" give
            // "HomexWork" with a separator at index 4.
            StringBuilder sD = new StringBuilder();
            List<Integer> separatorPositions = new ArrayList<>();
            for (PlaceInfo placeInfo : placesInfo) {
                if (sD.length() != 0) {
                    sD.append("x");
                    // After appending, the placeholder is the last character, so its index is
                    // length minus one.
                    separatorPositions.add(sD.length() - 1);
                }
                sD.append(placeInfo.getName());
            }
            // Only the joined text length, placeholders included, is compared; a route over 60
            // characters shows a plural "N stops" label built from the list size.
            if (sD.toString().length() > STOPS_LENGTH && size > 1) {
                mTvPlaceDestination.setText(this.getResources().getQuantityString(R.plurals.stops_plurals, size, size));
            } else {
                // Padding, in pixels, passed to each arrow span.
                int size12 = getResources().getDimensionPixelSize(R.dimen.margin_4);
                SpannableString sS = new SpannableString(sD.toString());
                if(!separatorPositions.isEmpty()) {
                    for (Integer separatorPosition : separatorPositions) {
                        // A fresh drawable is fetched for each separator and sized to its
                        // intrinsic bounds, which ImageSpan-style rendering needs to draw it.
                        Drawable imageDrawable = ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_arrow_next_12dp);
                        if (imageDrawable != null) {
                            imageDrawable.setBounds(0, 0, imageDrawable.getIntrinsicWidth(), imageDrawable.getIntrinsicHeight());
                            // The span covers exactly the one placeholder character, so the arrow
                            // replaces it without touching neighbouring names.
                            sS.setSpan(new DrawableImageSpan(imageDrawable, size12), separatorPosition, separatorPosition + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                mTvPlaceDestination.setText(sS);
            }
        }
        // Stop text can wrap to a different number of lines, changing header height, so the peek
        // height is recalculated after each update.
        updateBottomSheetPeekHeight();
    }

    @Override
    public void clearDestinationPlace() {
        mTvPlaceDestination.setText(R.string.label_title_where);
    }

    @Override
    public void showOptions(OrderOptions orderOptions) {
        mVgEmptyOptions.setVisibility(View.GONE);
        mVgSetupOptions.setVisibility(View.VISIBLE);

        mTvOptionsCounter.setText(String.valueOf(orderOptions.getOptionsCounter()));
        mTvOptionsDescription.setText(getOptionsDescription(orderOptions));
    }

    @Override
    public void clearOptions() {
        mVgEmptyOptions.setVisibility(View.VISIBLE);
        mVgSetupOptions.setVisibility(View.GONE);
    }

    /**
     * Builds a comma-separated list of labels in a fixed order (child seat, languages, pets, taxi
     * lane, car type), adding a separator only when text is already present. With child seat and
     * pets set the result is "label_child_seat, order_options_pets" in resolved text; with nothing
     * set it is empty.
     */
    private String getOptionsDescription(OrderOptions orderOptions) {
        StringBuilder result = new StringBuilder();
        if (orderOptions.getChildSeat() != Options.ChildSeat.NONE) {
            result.append(getString(R.string.label_child_seat));
        }
        if (!orderOptions.getSupportLanguages().isEmpty()) {
            if (result.length() != 0) {
                result.append(", ");
            }
            result.append(getString(R.string.order_options_languages));
        }
        if (orderOptions.getHasPets()) {
            if (result.length() != 0) {
                result.append(", ");
            }
            result.append(getString(R.string.order_options_pets));
        }
        if (orderOptions.isLaneForTaxi()) {
            if (result.length() != 0) {
                result.append(", ");
            }
            result.append(getString(R.string.order_options_lane_for_taxi));
        }
        if (orderOptions.getCarType() != Options.CarType.NONE) {
            if (result.length() != 0) {
                result.append(", ");
            }
            result.append(getString(R.string.order_options_wagon));
        }
        return result.toString();
    }

    @Override
    public void showPromoCode(PromoCode promoCode) {
        // The discount text is inserted into a formatted hint, and the entry prompt and arrow are
        // hidden so the applied code replaces the "enter code" row.
        mTvPromoCodeDiscount.setText(
                getString(
                        R.string.order_promocode_discount_hint,
                        promoCode.getPromoDiscountDescription()
                )
        );
        mTvPromoCodeName.setText(promoCode.getCode());

        mIvClearPromoCode.setVisibility(View.VISIBLE);
        mTvPromoCodeDiscount.setVisibility(View.VISIBLE);
        mTvPromoCodeName.setVisibility(View.VISIBLE);
        mTvEnterPromoCode.setVisibility(View.GONE);
        mIvPromoCodeArrow.setVisibility(View.GONE);
    }

    @Override
    public void clearPromoCode() {
        mIvClearPromoCode.setVisibility(View.GONE);
        mTvPromoCodeDiscount.setVisibility(View.GONE);
        mTvEnterPromoCode.setVisibility(View.VISIBLE);
        mTvPromoCodeName.setVisibility(View.GONE);
        mIvPromoCodeArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPayment(Payment payment) {
        CardDetail cardDetail = payment.getCardDetail();
        // Cash is shown when there is no card detail or the type is not CARD, so stored card data
        // is ignored for non-card payments.
        if (cardDetail == null || payment.getPaymentType() != Payment.PaymentType.CARD) {
            mIvCardType.setVisibility(View.GONE);
            mTvPaymentTypeDetail.setText(R.string.label_cash_payment_type);
        } else {
            mTvPaymentTypeDetail.setText(cardDetail.getCardNumber());
            mIvCardType.setVisibility(View.VISIBLE);
            // The card brand icon comes from the card type's small resource variant.
            mIvCardType.setImageResource(cardDetail.getCardType().getCardTypeSmallRes(true));
        }
    }

    @Override
    public void showFutureTripTime(Date futureTripTime) {
        // Formatted in the app's configured language rather than the device default; the pattern
        // gives a 24-hour time without a leading zero, then day, short month and year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("H:mm dd MMM yyyy", new Locale(ConfigurationUtils.getLanguage()));
        mTvFutureTripTime.setText(dateFormat.format(futureTripTime));
        mTvFutureTripLabel.setVisibility(View.GONE);
        mIvFutureTripTimeClear.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearFutureTripTime() {
        mTvFutureTripLabel.setVisibility(View.VISIBLE);
        mIvFutureTripTimeClear.setVisibility(View.GONE);
        mTvFutureTripTime.setText(R.string.hint_set_order_time);
    }

    @Override
    public void showFindDriversAdvice() {
        String fragmentTag = AdviceDialog.class.getName();
        // The tag lookup keeps a second advice dialog from being added while one is already
        // attached.
        if (getChildFragmentManager().findFragmentByTag(fragmentTag) == null) {
            AdviceDialog adviceDialog = new AdviceDialog.Builder()
                    .setAdviceId(R.drawable.bg_find_drivers_advice)
                    .setAdviceTitle(getString(R.string.advice_search_drivers_title))
                    .build();

            // Not cancelable, so the dialog closes only through its action, which is routed to the
            // presenter.
            adviceDialog.setCancelable(false);
            adviceDialog.show(getChildFragmentManager(), fragmentTag);
            adviceDialog.setActionListener(() -> mPresenter.onFindDriversAdviceCloseClicked());
        }
    }

    @Override
    public void hideFindDriversAdvice() {
        String fragmentTag = AdviceDialog.class.getName();
        Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            AdviceDialog adviceDialog = (AdviceDialog) fragment;
            // The listener is removed before dismissing so a programmatic hide does not report a
            // close click to the presenter.
            adviceDialog.setActionListener(null);
            adviceDialog.dismiss();
        }
    }

    @Override
    public void showFutureTimeLoadingProgress() {
        if (mFutureTimeLoadingProgress == null) {
            mFutureTimeLoadingProgress = new SimpleProgressDialog(
                    requireContext(),
                    R.string.label_data_loading
            );
            // Only the first call creates and shows a dialog; later calls while one exists do
            // nothing.
            mFutureTimeLoadingProgress.show();
        }
    }

    @Override
    public void hideFutureTimeLoadingProgress() {
        if (mFutureTimeLoadingProgress != null) {
            mFutureTimeLoadingProgress.dismiss();
            mFutureTimeLoadingProgress = null;
        }
    }

    @Override
    public void addStopFeatureEnabled(boolean enabled) {
        if (enabled) {
            mIvAddStop.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so surrounding views do not
            // shift when the feature toggles.
            mIvAddStop.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the on-screen height taken by the form: the content height scaled by the slide
     * offset, plus the peek height and bottom map padding, minus an elevation share that shrinks
     * as the sheet opens. Example: content 400, offset 0.5, peek 200, elevation 4, padding 16
     * gives 200 + 200 − 6 + 16 = 410 pixels.
     */
    private float getFormHeight(float slideOffset) {
        mVgFormContent.measure(OFFSET_BOTTOM_SHEET_EMPTY, OFFSET_BOTTOM_SHEET_EMPTY);
        int height = mVgFormContent.getMeasuredHeight();
        Resources res = getResources();

        float heightOfOpenedSheet = height * slideOffset;
        // Uses the stored mSlideOffset rather than the parameter; callers in this class pass that
        // same field.
        float elevationValue = res.getDimensionPixelOffset(R.dimen.card_view_elevation) * (2 - mSlideOffset);
        float bottom = res.getDimensionPixelOffset(R.dimen.create_order_map_padding);
        return heightOfOpenedSheet + mPeekHeight - elevationValue + bottom;
    }

    private void stopAnchorPeekAnimation() {
        if (mAnchorPeekHeightAnimator != null) {
            mAnchorPeekHeightAnimator.cancel();
        }
    }

    private void updateBottomSheetPeekHeight() {
        // A running animation is cancelled first so two animators never fight over the peek
        // height.
        stopAnchorPeekAnimation();
        Resources res = this.getResources();
        // The collapsed sheet must still show the header plus a placeholder area and the card
        // elevation on both sides.
        int minimumVisibleHeight = res.getDimensionPixelOffset(R.dimen.order_form_bottom_place_holder_height) +
                res.getDimensionPixelOffset(R.dimen.card_view_elevation) * 2;
        int newPeekHeight = mVgHeader.getHeight() + minimumVisibleHeight;
        mPeekHeight = newPeekHeight;
        // Animates from the behavior's current peek height to the new target over 30 ms to avoid a
        // visible jump.
        mAnchorPeekHeightAnimator = ValueAnimator.ofInt(mAnchorSheetBehavior.getPeekHeight(), newPeekHeight);
        mAnchorPeekHeightAnimator.addUpdateListener(animation -> mAnchorSheetBehavior.setPeekHeight((int) animation.getAnimatedValue()));
        mAnchorPeekHeightAnimator.setDuration(ANCHOR_PEEK_ANIMATION_DURATION_IN_MILLIS);
        mAnchorPeekHeightAnimator.start();
    }

    /**
     * These click handlers only forward to the presenter, which decides what to show or navigate
     * to.
     */
    @OnClick
    public void onClearPromoCodeClicked() {
        mPresenter.onClearPromoCodeClicked();
    }

    @OnClick
    public void onClearFutureTripTimeClicked() {
        mPresenter.onClearFutureTripTimeClicked();
    }

    @OnClick
    public void onEditDepartureClicked() {
        mPresenter.onEditDepartureClicked();
    }

    @OnClick
    public void onEditDestinationClicked() {
        mPresenter.onEditDestinationClicked();
    }

    @OnClick
    public void onPromoCodeChangeClicked() {
        mPresenter.onPromoCodeChangeClicked();
    }

    @OnClick
    public void onOptionsClicked() {
        mPresenter.onOptionsClicked();
    }

    @OnClick
    public void onPaymentTypeClicked() {
        mPresenter.onPaymentTypeClicked();
    }

    @OnClick
    public void onFindDriversClicked() {
        mPresenter.onFindDriversClicked();
    }

    @OnClick
    public void onSetupFutureTripTimeClicked() {
        mPresenter.onSetupFutureTripTimeClicked();
    }

    @OnClick
    public void onHeaderFormClicked() {
        // Toggles only between the two settled states; taps while dragging or settling are
        // ignored.
        int state = mAnchorSheetBehavior.getState();
        if (state == STATE_EXPANDED) {
            mAnchorSheetBehavior.setState(STATE_COLLAPSED);
        } else if (state == STATE_COLLAPSED) {
            mAnchorSheetBehavior.setState(STATE_EXPANDED);
        }
    }

    @OnClick
    public void onAddStopClicked() {
        mPresenter.onAddStopClicked();
    }
}
