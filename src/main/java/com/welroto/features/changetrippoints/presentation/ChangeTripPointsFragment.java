/*
 * Bottom-sheet dialog that lists a trip's points for reordering, editing, deleting and adding
 * stops. It sends each user action to the presenter and implements ChangeTripPointsView so the
 * presenter can drive the screen. onViewCreated follows a set order: restore the feature cache,
 * build the DI component with the order id (this injects the presenter and the select-point API),
 * wire the clicks, the adapter and drag support, work out the list's height cap, and attach the
 * view to the presenter last. Chosen points come back through onActivityResult.
 */
package com.welroto.features.changetrippoints.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.welroto.R;
import com.welroto.features.changetrippoints.di.ChangeTripPointsComponent;
import com.welroto.modules.base.BaseBottomSheetDialogFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.App;
import com.welroto.modules.core.features.selectpoint.Point;
import com.welroto.modules.core.features.selectpoint.SelectPointFeatureApi;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.ui.dialog.SimpleProgressDialog;
import com.welroto.util.UiUtils;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChangeTripPointsFragment extends BaseBottomSheetDialogFragment
        implements ChangeTripPointsView {

    /**
     * Key of the order id in the fragment arguments.
     */
    private static final String ARGS_ORDER_ID = "com.welroto.client.ARGS_ORDER_ID";

    @BindView(R.id.tvHeaderTitle)
    TextView mTvHeaderTitle;

    @BindView(R.id.pbPointsLoading)
    ProgressBar mPbPointsLoading;

    @BindView(R.id.rvPoints)
    RecyclerView mRvPoints;

    @BindView(R.id.btnRetry)
    Button mBtnRetry;

    @BindView(R.id.emptyListErrorPlaceHolder)
    ConstraintLayout mEmptyListErrorPlaceHolder;

    @BindView(R.id.btnChangePoints)
    Button mBtnChangePoints;

    @BindView(R.id.vgHeader)
    ConstraintLayout mVgHeader;

    @BindView(R.id.tvAddStop)
    TextView mTvAddStop;

    /**
     * Non-null only while the change progress dialog is on screen, which prevents a second dialog.
     */
    private SimpleProgressDialog mChangePointsProgress;

    /**
     * Package-private so the members injector can assign it. It stays null until onViewCreated
     * injects it.
     */
    ChangeTripPointsPresenter mPresenter;

    private PointsAdapter mPointsAdapter;

    /**
     * Largest height the points list may take, set in onViewCreated.
     */
    private int mListMaxHeight;

    SelectPointFeatureApi mSelectPointFeatureApi;

    /**
     * The order id is passed in the arguments so that it survives recreation of the fragment.
     */
    public static Fragment newInstance(long orderId) {
        Bundle args = new Bundle();
        args.putLong(ARGS_ORDER_ID, orderId);
        ChangeTripPointsFragment fragment = new ChangeTripPointsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ChangeTripPointsFragment() {
    }

    /**
     * The view binder wires the close icon to this method.
     */
    @OnClick
    public void onCloseClicked() {
        mPresenter.onCloseClicked();
    }

    @Override
    public int getTheme() {
        return R.style.DialogBottomSheetDefault;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_change_trip_points;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keeps the host window from resizing when the keyboard opens.
        Window window = requireActivity().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        Bundle args = getArguments();
        // Missing arguments give an order id of 0.
        long orderId = args != null ? args.getLong(ARGS_ORDER_ID, 0) : 0;

        FeatureCache featureCache = getFeatureCache(this);
        // The cache is restored before the component is built, so the component receives the
        // restored state.
        featureCache.restoreState(savedInstanceState);

        ChangeTripPointsComponent.build(((App) requireActivity()
                .getApplicationContext()).getAppComponent(), featureCache, orderId).inject(this);

        mTvHeaderTitle.setText(R.string.change_trip);

        // throttleFirst passes the first click and then drops clicks for the next 300 ms.
        Disposable changePointsClicks = RxView.clicks(mBtnChangePoints)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(o -> mPresenter.onChangePointsClicked(), Timber::e);
        disposeOnDestroy(
                changePointsClicks,
                changePointsClicks,
                RxView.clicks(mBtnRetry)
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> mPresenter.onPointsRetryLoadClicked(), Timber::e),
                RxView.clicks(mTvAddStop)
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> mPresenter.onAddStopClicked(), Timber::e));

        mRvPoints.setLayoutManager(new LinearLayoutManager(requireContext()));

        mPointsAdapter = new PointsAdapter();
        // The adapter reports positions, and they are passed to the presenter unchanged.
        mPointsAdapter.setPointsListener(new PointsAdapter.PointsListener() {
            @Override
            public void onPointMoved(int oldPosition, int newPosition) {
                mPresenter.onPointMoved(oldPosition, newPosition);
            }

            @Override
            public void onPointEditClicked(int index) {
                mPresenter.onPointEditClicked(index);
            }

            @Override
            public void onPointDeleteClicked(int index) {
                mPresenter.onPointDeleteClicked(index);
            }
        });
        mRvPoints.setAdapter(mPointsAdapter);

        // Enables drag reordering on the list. The same helper is also given to the adapter.
        PointsItemTouchHelperCallback callback = new PointsItemTouchHelperCallback(mPointsAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRvPoints);
        mPointsAdapter.setItemTouchHelper(touchHelper);

        // measure(0, 0) is an unspecified measure spec, so these views report their natural height
        // before layout.
        mVgHeader.measure(0, 0);
        mTvAddStop.measure(0, 0);
        mBtnChangePoints.measure(0, 0);

        Resources resources = getResources();

        // Height of the fixed parts of the sheet plus two margins. For example, 120 + 48 + 56 + 10
        // + 8 = 242 px, which UiUtils.getAvailableHeight uses to return the list's cap.
        int headerMinHeight = mVgHeader.getMeasuredHeight()
                + mTvAddStop.getMeasuredHeight()
                + mBtnChangePoints.getMeasuredHeight()
                + resources.getDimensionPixelSize(R.dimen.margin_10)
                + resources.getDimensionPixelSize(R.dimen.margin_8);

        mListMaxHeight = UiUtils.getAvailableHeight(requireActivity(), headerMinHeight);

        // Attached last, so every view and the adapter are ready before the presenter calls back.
        mPresenter.attachView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the select-point request code is handled, and a null point
        // is ignored.
        if (requestCode == mSelectPointFeatureApi.getRequestCode()
                && resultCode == Activity.RESULT_OK) {
            Point point = mSelectPointFeatureApi.getPointFromIntent(data);
            if (point != null) {
                mPresenter.onPointChanged(point);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unhooks the adapter so it no longer calls the presenter once the views are gone.
        mPointsAdapter.setPointsListener(null);
        super.onDestroyView();
    }

    @Override
    public void setAddStopFeatureEnabled(boolean isEnabled) {
        mTvAddStop.setEnabled(isEnabled);
    }

    @Override
    public void setChangePointsFeatureEnabled(boolean isEnabled) {
        mBtnChangePoints.setEnabled(isEnabled);
    }

    @Override
    public void setRetryLoadPointsFeatureEnabled(boolean isEnabled) {
        mBtnRetry.setEnabled(isEnabled);
    }

    @Override
    public void showLoadingProgress() {
        mPbPointsLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        mPbPointsLoading.setVisibility(View.GONE);
    }

    @Override
    public void hidePointsLoadingError() {
        mEmptyListErrorPlaceHolder.setVisibility(View.GONE);

    }

    @Override
    public void showPointsLoadingError() {
        mEmptyListErrorPlaceHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePoints() {
        mRvPoints.setVisibility(View.GONE);
    }

    @Override
    public void showPoints(List<com.welroto.features.changetrippoints.presentation.dto.Point> points) {
        mPointsAdapter.setPoints(points);

        // Estimated height is the point count times the minimum item height. For example, 5 × 64
        // px = 320 px. If that is above the cap, the list is limited to the cap; otherwise the
        // height stays as it is.
        int heightForPointsList = points.size() * getResources()
                .getDimensionPixelSize(R.dimen.stops_item_height_min);

        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) mRvPoints.getLayoutParams();

        if (heightForPointsList > mListMaxHeight) {
            layoutParams.height = mListMaxHeight;
        }

        mRvPoints.setVisibility(View.VISIBLE);
        // Expands the sheet so the whole list is shown.
        changeBottomSheetBehaviorState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void showChangePointsProgress() {
        // Only one progress dialog exists at a time; a repeat call does nothing.
        if (mChangePointsProgress == null) {
            mChangePointsProgress = new SimpleProgressDialog(requireContext(), R.string.label_data_loading);
            mChangePointsProgress.show();
        }
    }

    @Override
    public void hideChangePointsProgress() {
        if (mChangePointsProgress != null) {
            mChangePointsProgress.dismiss();
            mChangePointsProgress = null;
        }
    }

    @Override
    public void showChangePointsGeneralError() {
        // Cancelable alert whose OK button simply closes it.
        new android.support.v7.app.AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(null)
                .setMessage(getString(R.string.uncnown_error_message))
                .setCancelable(true)
                .setPositiveButton(R.string.button_ok, null)
                .show();
    }

    @Override
    public void navigateToSelectPointView(Point point) {
        // Opens point selection. The result returns through onActivityResult.
        mSelectPointFeatureApi.show(this, point);
    }

    @Override
    public void close() {
        dismiss();
    }
}
