/*
 * Shows the user's saved drivers in a list and turns each user action into a call on an injected
 * presenter, which drives the screen back through the MyDriversView methods here. onCreate
 * restores a feature cache and injects the presenter and two feature APIs; onViewCreated builds
 * the adapter, toolbar and event subscriptions and only then attaches the presenter. Row events
 * arrive from the adapter as Rx streams, and toolbar and button clicks arrive as listeners. The
 * select-all checkbox listener is removed and re-added around programmatic changes so that only
 * user toggles reach the presenter.
 */
package com.welroto.features.mydrivers.presentation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.features.mydrivers.di.MyDriversComponent;
import com.welroto.features.mydrivers.presentation.dto.MyDriver;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.features.adddriver.AddDriverFeatureApi;
import com.welroto.modules.core.features.drivercard.DriverCardFeatureApi;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.coreui.FabHideBehaviorOnScroll;
import com.welroto.modules.utils.Menu;
import com.welroto.modules.utils.OpenFromConstants;
import com.welroto.modules.utils.Palette;
import com.welroto.ui.dialog.SimpleProgressDialog;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.util.IntentUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyDriversFragment extends BaseFragment implements MyDriversView {

    /**
     * These view fields are filled by the view binder and are null before the view exists and
     * after it is unbound.
     */
    @BindView(R.id.rvMyDrivers)
    RecyclerView mRvMyDrivers;

    @BindView(R.id.pbLoadingMyDrivers)
    ProgressBar mPbLoadingMyDrivers;

    @BindView(R.id.tvEmptyListMessage)
    TextView mTvEmptyListMessage;

    @BindView(R.id.emptyListErrorPlaceHolder)
    ConstraintLayout mEmptyListErrorPlaceHolder;

    @BindView(R.id.btnRetry)
    Button mBtnRetry;

    @BindView(R.id.toolbar)
    ButtonToolbar mToolbar;

    @BindView(R.id.cbSelectAll)
    CheckBox mCbSelectAllDrivers;

    @BindView(R.id.llSelectPanel)
    LinearLayout mDriversSelectPanel;

    @BindView(R.id.fabAction)
    FloatingActionButton mFabAction;

    /**
     * Filled, like the presenter and the add-driver API, by injection in onCreate, not by the view
     * binder.
     */
    DriverCardFeatureApi mDriverCardFeatureApi;

    AddDriverFeatureApi mAddDriverFeatureApi;

    MyDriversPresenter mPresenter;

    /**
     * Stored as a field because the adapter observer below needs the same manager the RecyclerView
     * uses.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Registered on the adapter in onViewCreated and unregistered in onDestroyView, so it only
     * runs while the view exists.
     */
    private RecyclerView.AdapterDataObserver mMyDriversAdapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            // When all remaining items fit on screen, scrolling can no longer bring the button back
            int visibleItemCount = mLayoutManager.findLastCompletelyVisibleItemPosition()
                    - mLayoutManager.findFirstCompletelyVisibleItemPosition() + 1;
            // Example: after a removal leaves positions 0 to 4 fully visible, visibleItemCount is
            // 4 - 0 + 1 = 5, and if the adapter now holds 5 items the button is shown.
            if (visibleItemCount == mAdapter.getItemCount()) {
                FabHideBehaviorOnScroll.showButton(mFabAction);
            }
        }
    };
    private MyDriversAdapter mAdapter;
    private SimpleProgressDialog mShareProgressDialog;

    /**
     * Package-private factory; the fragment takes no arguments, and its state comes from the
     * feature cache in onCreate.
     */
    static Fragment getInstance() {
        return new MyDriversFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache is restored from the saved state before the component is built with it, so the
        // component receives the restored cache rather than an empty one.
        FeatureCache featureCache = getFeatureCache(this);
        featureCache.restoreState(savedInstanceState);
        // Injection has to finish here, because onViewCreated and every view callback dereference
        // mPresenter.
        MyDriversComponent.build(NabiApplication.getInstance().getAppComponent(), featureCache).inject(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_drivers;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter and layout manager are recreated on each view creation; the observer is
        // registered before the adapter is set on the list.
        mLayoutManager = new LinearLayoutManager(requireContext());
        mRvMyDrivers.setLayoutManager(mLayoutManager);
        mAdapter = new MyDriversAdapter();
        mAdapter.registerAdapterDataObserver(mMyDriversAdapterObserver);
        mRvMyDrivers.setAdapter(mAdapter);

        mToolbar.setNavigationOnClickListener(view1 -> mPresenter.onBackClicked());
        mToolbar.setMenu(R.menu.toolbar_my_drivers);
        // Only the share item is handled; returning false leaves the event unconsumed.
        mToolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.share) {
                mPresenter.onShareDriversClicked();
            }
            return false;
        });

        Palette.applyDefaultColors(mFabAction);

        // Attaching comes after the adapter and toolbar exist, because presenter calls back into
        // methods such as showDrivers that use mAdapter and mToolbar.
        mPresenter.attachView(this);

        // All four subscriptions are disposed together through the base class. Delete and
        // open-card events pass only the first event in each 500 ms window, so a double tap on a
        // row acts once; swipe and select events are not throttled. Any stream error is logged
        // with Timber rather than crashing.
        disposeOnDestroy(
            mAdapter.getDeleteDriverEvent()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(driver -> mPresenter.onDeleteDriverClicked(driver),
                    Timber::e),
            mAdapter.getDriverCardOpenEvent()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(driver -> {
                    mPresenter.onDriverClicked(driver);
                }, Timber::e),
            mAdapter.getSwipeDriverEvent()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(driver -> {
                    mPresenter.onDriverSwiped(driver);
                }, Timber::e),
            mAdapter.getSelectDriverEvent()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(driver -> {
                    mPresenter.onDriverSelected(driver);
                }, Timber::e)
        );
    }

    /**
     * The list is made visible again in case hideDrivers had hidden it.
     */
    @Override
    public void addDriver(MyDriver driver) {
        mAdapter.addDriver(driver);
        mRvMyDrivers.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearDriverSelectPanelState() {
        mCbSelectAllDrivers.setChecked(false);
    }

    @Override
    public void clearSelectDrivers() {
        mAdapter.clearSelectDrivers();
    }

    @Override
    public void close() {
        requireActivity().finish();
    }

    @Override
    public void hideDeleteDriverLoadingProgress(MyDriver driver) {
        mAdapter.hideDeleteDriverLoadingProgress(driver);
    }

    @Override
    public void hideDriversLoadingProgress() {
        // INVISIBLE keeps the progress bar's space in the layout, while the select panel and error
        // placeholder use GONE.
        mPbLoadingMyDrivers.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideDriversSelectPanel() {
        mDriversSelectPanel.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyListMessage() {
        mTvEmptyListMessage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoadDriversError() {
        mEmptyListErrorPlaceHolder.setVisibility(View.GONE);
    }

    /**
     * The null check makes this safe to call when no dialog is showing, and clearing the field
     * lets showShareLoadingProgress create a fresh dialog next time.
     */
    @Override
    public void hideShareLoadingProgress() {
        if (mShareProgressDialog != null) {
            mShareProgressDialog.dismiss();
            mShareProgressDialog = null;
        }
    }

    @Override
    public void navigateToAddDriverView() {
        mAddDriverFeatureApi.show(requireFragmentManager());
    }

    /**
     * Bound by the view binder to the action button, through a debouncing listener.
     */
    @OnClick(R.id.fabAction)
    public void onActionClicked() {
        mPresenter.onFabActionClicked();
    }

    @Override
    public void removeDriverById(long driverId) {
        mAdapter.removeDriver(driverId);
    }

    @Override
    public void selectAllDrivers() {
        mAdapter.selectAllDrivers();
    }

    @Override
    public void setActionEnabled(boolean enable) {
        mFabAction.setEnabled(enable);
    }

    /**
     * Mode 0 is the normal list: share visible, add icon and the default title. Any other value is
     * selection mode, with share hidden and an arrow icon; the title is left for
     * showDriversSelectedCount to set.
     */
    @Override
    public void setDriverListMode(int mode) {
        mAdapter.setMode(mode);
        if (mode == 0) {
            Menu.setMenuItemVisible(mToolbar, R.id.share, true);
            mFabAction.setImageResource(R.drawable.ic_add_white_36dp);
            mToolbar.setTitle(R.string.toolbar_mydrivers);
        } else {
            Menu.setMenuItemVisible(mToolbar, R.id.share, false);
            mFabAction.setImageResource(R.drawable.ic_right_arrow_white_36dp);
        }
    }

    @Override
    public void setDriversLoadingRetryFeatureEnabled(boolean enable) {
        mBtnRetry.setEnabled(enable);
    }

    /**
     * The listener is removed before setChecked so this programmatic change does not call
     * onSelectAllDriversClicked back into the presenter, then it is re-added; the listener is
     * attached afterwards even if it was not attached before.
     */
    @Override
    public void setDriversSelectPanelAllDriversSelected(boolean isSelected) {
        clearSelectAllDriversPanelSubscription();
        mCbSelectAllDrivers.setChecked(isSelected);
        setSelectAllDriversPanelSubscription();
    }

    @Override
    public void showActionButton() {
        FabHideBehaviorOnScroll.showButton(mFabAction);
    }

    @Override
    public void showDeleteDriverLoadingProgress(MyDriver driver) {
        mAdapter.showDeleteDriverLoadingProgress(driver);
    }

    @Override
    public void showDriverCardView(long driverId) {
        mDriverCardFeatureApi.show(this, OpenFromConstants.OpenFrom.FROM_MY_DRIVERS, driverId);
    }

    @Override
    public void showDrivers(List<MyDriver> drivers) {
        mAdapter.refreshMyDrivers(drivers);
        mRvMyDrivers.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDriversLoadingProgress() {
        mPbLoadingMyDrivers.setVisibility(View.VISIBLE);
    }

    /**
     * Showing the panel is the point where the select-all listener is first attached.
     */
    @Override
    public void showDriversSelectPanel() {
        mDriversSelectPanel.setVisibility(View.VISIBLE);
        setSelectAllDriversPanelSubscription();
    }

    @Override
    public void showDriversSelectedCount(int count) {
        // The count is formatted into the my_drivers_select string; for example, 3 selected
        // drivers give that string with 3 filled in.
        mToolbar.setTitle(getString(R.string.my_drivers_select, count));
    }

    @Override
    public void showEmptyListMessage() {
        mTvEmptyListMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadDriversError() {
        mEmptyListErrorPlaceHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShareLoadingProgress() {
        // Only one dialog exists at a time; repeat calls while it is showing do nothing.
        if (mShareProgressDialog == null) {
            mShareProgressDialog = new SimpleProgressDialog(requireContext(), R.string.label_data_loading);
            mShareProgressDialog.show();
        }
    }

    @Override
    public void showSharingError() {
        Toast.makeText(requireContext(), R.string.label_error_download, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideDrivers() {
        mRvMyDrivers.setVisibility(View.INVISIBLE);
    }

    @Override
    public void shareDriversUrl(int count, String url) {
        // The plural message is used for more than one driver; a count of 1 or less, including 0,
        // uses the singular one. The link is appended on its own line.
        String message = (count > 1)
                ? getString(R.string.customer_share_fav_drivers_to_client)
                : getString(R.string.customer_share_fav_driver_to_client);
        message = message.concat("\n").concat(url);
        IntentUtils.shareText(requireContext(), message);
    }

    @Override
    public void setShareFeatureEnabled(boolean enable) {
        Menu.setMenuItemEnabled(mToolbar, R.id.share, enable);
    }

    @Override
    public void showUpdateDriverError() {
        Toast.makeText(requireContext(), R.string.error_load_page, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRemoveDriverFromFavoriteErrorMessage() {
        Toast.makeText(requireContext(), R.string.error_load_page, Toast.LENGTH_LONG).show();
    }

    @Override
    public void updateDriver(MyDriver driver) {
        mAdapter.updateDriver(driver);
    }

    @OnClick(R.id.btnRetry)
    public void onRetryLoadDriversClicked() {
        mPresenter.onRetryLoadDriversClicked();
    }

    /**
     * The observer is unregistered before the base class tears the view down, so later adapter
     * changes cannot reach the released layout manager or button.
     */
    @Override
    public void onDestroyView() {
        mAdapter.unregisterAdapterDataObserver(mMyDriversAdapterObserver);
        super.onDestroyView();
    }

    private void clearSelectAllDriversPanelSubscription() {
        mCbSelectAllDrivers.setOnCheckedChangeListener(null);
    }

    private void setSelectAllDriversPanelSubscription() {
        mCbSelectAllDrivers.setOnCheckedChangeListener((buttonView,
                                                        isChecked) -> mPresenter.onSelectAllDriversClicked(isChecked));
    }

    /**
     * Toggling the checkbox fires its change listener when attached, so a tap on the panel reaches
     * the presenter in the same way as a tap on the box.
     */
    @OnClick(R.id.llSelectPanel)
    public void onSelectPanelClicked() {
        mCbSelectAllDrivers.setChecked(!mCbSelectAllDrivers.isChecked());
    }
}
