/*
 * Trip summary screen that shows car, driver, trip, payment, paid-waiting and discount details and
 * offers blacklist, favourite, feedback and close actions. In onViewCreated, the hosting
 * EndTripActivity's component injects the presenter, which is then attached. From then on the
 * presenter fills the screen through the TripInfoView methods. Every click and the
 * EndTripCloseListener callback are forwarded to the presenter, so mPresenter must be injected
 * before any of them run. onStart stretches the activity window to full size each time the
 * fragment starts.
 */
package com.welroto.features.endtrip.presentation;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welroto.R;
import com.welroto.features.endtrip.EndTripCloseListener;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.utils.Prices;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.netcore.http.ImageLoader;
import com.welroto.util.formatter.DateTimeFormat;
import com.welroto.util.formatter.DistanceFormat;

public class TripInfoFragment extends BaseFragment implements EndTripCloseListener, TripInfoView {

    /**
     * A resource id of 0 tells setCompoundDrawablesWithIntrinsicBounds to put no drawable on that
     * side.
     */
    private static final int PAYMENT_TYPE_DRAWABLE_DEFAULT_RES_ID = 0;

    @BindView(R.id.tv_end_trip_title)
    TextView endTripTitle;
    @BindView(R.id.ibEndTripClose)
    ImageButton closeBtn;

    @BindView(R.id.tvEndTripName)
    TextView driverNameTv;
    @BindView(R.id.tv_end_trip_car_info)
    TextView carName;
    @BindView(R.id.ivCarIcon)
    ImageView ivCarIcon;
    @BindView(R.id.ivDriverImage)
    ImageView ivDriverIcon;
    @BindView(R.id.tvEndTripCarNumber)
    TextView carNumberTv;
    @BindView(R.id.tv_end_trip_time)
    TextView tripTime;
    @BindView(R.id.tv_end_trip_distance)
    TextView tripDistance;

    @BindView(R.id.tv_end_trip_paid_waiting)
    TextView paidWaitingInfo;
    @BindView(R.id.tv_end_trip_paid_waiting_label)
    TextView paidWaitingLabel;

    @BindView(R.id.tv_end_trip_cost)
    TextView tripPrice;
    @BindView(R.id.tv_end_trip_discount)
    TextView saleView;
    @BindView(R.id.tv_end_trip_payment_type)
    TextView paymentType;

    /**
     * Assigned by TripInfoFragment_MembersInjector during the inject call in onViewCreated, and
     * null before then.
     */
    TripInfoPresenter mPresenter;

    @BindView(R.id.tv_end_trip_black_list)
    TextView addToBlacklist;
    @BindView(R.id.tv_end_trip_favourite)
    TextView addToFavourite;
    @BindView(R.id.tv_end_trip_feedback)
    TextView sendFeedback;

    @OnClick(R.id.tv_end_trip_black_list)
    public void onAddToBlacklistClick() {
        mPresenter.onBlackListClicked();
    }

    @OnClick(R.id.tv_end_trip_favourite)
    public void onAddToFavouriteClick() {
        mPresenter.onFavouriteClicked();
    }

    /**
     * Close request from EndTripCloseListener. It goes to presenter.onCLose, which is separate
     * from the close button's onCloseClicked.
     */
    @Override
    public void onCLose() {
        mPresenter.onCLose();
    }

    @OnClick(R.id.tv_end_trip_feedback)
    public void onSendFeedbackClick() {
        mPresenter.onSendFeedbackClicked();
    }

    @OnClick(R.id.ibEndTripClose)
    public void onCloseClick() {
        mPresenter.onCloseClicked();
    }

    public static TripInfoFragment newInstance() {
        return new TripInfoFragment();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_trip_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireActivity throws if the fragment is detached. The cast fails if the host is any
        // activity other than EndTripActivity.
        EndTripActivity endTripActivity = (EndTripActivity) requireActivity();

        endTripActivity.getEndTripComponent()
                .tripInfoSubComponent()
                .inject(this);

        // Must follow injection: attaching first would dereference a null mPresenter.
        mPresenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplied on every start, so the window size set here wins over earlier changes.
        initWindowParams();
    }

    @Override
    public void initCarData(String imagePath, String carBrand, String carModel, String carNumber) {
        // Joined with one space, so "Brand" and "Model" give "Brand Model". A null part prints as
        // "null".
        String carInfo = carBrand + " " + carModel;
        carName.setText(carInfo);
        // Glide caches with DiskCacheStrategy.ALL and shows the big car drawable until the remote
        // image arrives or if it fails.
        Glide.with(requireContext())
                .load(RequestUrlBuilder.buildImageUri(imagePath))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_car_3d_big_left)
                .into(ivCarIcon);
        carNumberTv.setText(carNumber);
    }

    @Override
    public void initDriverData(String driverName, String photoPath) {
        driverNameTv.setText(driverName);
        ImageLoader.loadUserImage(photoPath, ivDriverIcon, requireContext());
    }

    @Override
    public void initTripData(float price, String currencyCode, long distanceMeters, long timeMillis) {
        // The currency code is appended directly after the formatted price, with no separator.
        String stringPrice = Prices.formatPrice(price) + currencyCode;
        tripPrice.setText(stringPrice);
        tripDistance.setText(DistanceFormat.formatDistance(requireContext(), distanceMeters));
        tripTime.setText(DateTimeFormat.formatHoursMinutes(requireContext(), timeMillis, false));
    }

    @Override
    public void initPaymentTypeByCard(String paymentName, int paymentCardRes) {
        // Puts the card drawable on the left side only and makes the label visible. The cash
        // variant below leaves visibility as it is.
        paymentType.setText(paymentName);
        paymentType.setCompoundDrawablesWithIntrinsicBounds(paymentCardRes, PAYMENT_TYPE_DRAWABLE_DEFAULT_RES_ID, PAYMENT_TYPE_DRAWABLE_DEFAULT_RES_ID, PAYMENT_TYPE_DRAWABLE_DEFAULT_RES_ID);
        paymentType.setVisibility(View.VISIBLE);
    }

    @Override
    public void initPaymentTypeByCash() {
        paymentType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cash_select_small, PAYMENT_TYPE_DRAWABLE_DEFAULT_RES_ID, PAYMENT_TYPE_DRAWABLE_DEFAULT_RES_ID, PAYMENT_TYPE_DRAWABLE_DEFAULT_RES_ID);
        paymentType.setText(R.string.trip_payment_type);
    }

    @Override
    public void showRemoveFromBlacklistAlert() {
        // Uses a custom title view. Only "yes" reaches the presenter; "no" just dismisses.
        new AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
                .setCustomTitle(createTitleTextView())
                .setMessage(R.string.remove_from_blacklist_alert_message)
                .setPositiveButton(R.string.button_yes, (dialog, which) -> mPresenter.onAlertBlacklistPositiveClicked())
                .setNegativeButton(R.string.button_no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void initPaidWaiting(long paidWaitingTimeMillis, long paidWaitingPrice) {
        // Fills the paid-waiting template with the waiting time as hours and minutes and the
        // formatted price. The text and its label both become visible.
        String paidWaitingInfo = getString(R.string.end_trip_paid_waiting, DateTimeFormat.formatHoursMinutes(requireContext(), paidWaitingTimeMillis, false), Prices.formatPrice(paidWaitingPrice));

        this.paidWaitingInfo.setText(paidWaitingInfo);
        this.paidWaitingInfo.setVisibility(View.VISIBLE);
        paidWaitingLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDiscount(float discount) {
        // The discount value is formatted with the same price formatter and inserted into the sale
        // template.
        saleView.setText(getString(R.string.end_trip_info_sale, Prices.formatPrice(discount)));
        saleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDiscount() {
        saleView.setVisibility(View.GONE);
    }

    @Override
    public void toggleFavouriteIcon(boolean isFavourite) {
        // The text and the activated state both follow isFavourite, so the label and the favourite
        // styling change together.
        addToFavourite.setText(getString(isFavourite ? R.string.end_trip_my_drivers : R.string.end_trip_add_to_my_drivers));
        addToFavourite.setActivated(isFavourite);
    }

    @Override
    public void toggleBlacklistIcon(boolean isInBlackList) {
        addToBlacklist.setActivated(isInBlackList);
    }

    @Override
    public void showAddFavouriteWarning() {
        // Not cancelable, so it closes only through the OK button.
        new AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
                .setMessage(R.string.add_driver_to_favourite_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    public void doOnBackPress() {
        // Delegates to the activity's own back handling rather than popping this fragment
        // directly.
        requireActivity().onBackPressed();
    }

    /**
     * Builds the blacklist alert's title. The dimensions are truncated to whole pixels, there is
     * no bottom padding, and the size is fixed at 18sp.
     */
    private TextView createTitleTextView() {
        TextView alterTitle = new TextView(requireContext());
        final Resources res = requireContext().getResources();
        final int titlePadding = (int) res.getDimension(R.dimen.margin_24);
        final int titlePaddingVertical = (int) res.getDimension(R.dimen.margin_16);
        alterTitle.setPadding(titlePadding, titlePaddingVertical, titlePadding, 0);
        alterTitle.setTypeface(null, Typeface.BOLD);
        alterTitle.setTextColor(res.getColor(R.color.material_title));
        alterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        alterTitle.setText(R.string.remove_from_blacklist_alert_title);
        return alterTitle;
    }

    private void initWindowParams() {
        Window window = requireActivity().getWindow();
        // Both dimensions are forced to MATCH_PARENT on the activity's window.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
