/*
 * Hosts the end-trip flow in a window anchored to the bottom of the screen. It reads the
 * EndTripInfo extra and builds the feature's dependency component from it and the fragment
 * manager. It then injects its presenter and, on a fresh start, shows the trip info fragment.
 * Fragments obtain the component through getEndTripComponent, so it must be built before any of
 * them injects itself. Back either pops one fragment or, at the root, notifies the trip info
 * fragment, broadcasts a close action and finishes.
 */
package com.welroto.features.endtrip.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.Window;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.api.dto.EndTripInfo;
import com.welroto.features.endtrip.di.EndTripComponent;
import com.welroto.modules.base.BaseActivity;
import com.welroto.modules.base.BasePresenter;
import com.welroto.ui.dialog.rate.StateHolder;
import com.welroto.ui.dialog.rate.state.FeedbackState;
import com.welroto.ui.dialog.rate.state.LikeAppDialogState;

import javax.inject.Inject;

public class EndTripActivity extends BaseActivity implements EndTripView, StateHolder {

    private static final String EXTRA_TRIP_INFO = "com.welroto.client.EXTRA_TRIP_INFO";

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_end_trip;
    }

    @Inject
    EndTripPresenter mPresenter;

    private EndTripComponent mEndTripComponent;

    public static Intent getStartIntent(Context context, EndTripInfo tripInfo) {
        return new Intent(context, EndTripActivity.class)
                .putExtra(EXTRA_TRIP_INFO, tripInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowParams();

        // The extra is expected to be set by getStartIntent. finish only schedules closing, so the
        // rest of onCreate still runs with this tripInfo.
        EndTripInfo tripInfo = getIntent().getParcelableExtra(EXTRA_TRIP_INFO);
        if (tripInfo.getRequest() == null) {
            finish();
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        mEndTripComponent = EndTripComponent.build(NabiApplication.getInstance().getAppComponent(),
                tripInfo, supportFragmentManager);
        getEndTripComponent().inject(this);

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and adding it again would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            TripInfoFragment tripInfoFragment = TripInfoFragment.newInstance();
            // The root fragment itself goes on the back stack, so a count of one means only trip
            // info is showing.
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_content, tripInfoFragment, TripInfoFragment.class.getName())
                    .addToBackStack(null)
                    .commit();
        }
        mPresenter.attachView(this);
    }

    @Override
    public void onBackPressed() {
        // Example: with trip info plus a feedback fragment the count is 2, so super pops back to
        // trip info. With only the root entry (count 1) the activity closes instead of popping
        // into an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 2) {
            super.onBackPressed();
        } else {
            TripInfoFragment fragment = (TripInfoFragment) getSupportFragmentManager().findFragmentByTag(TripInfoFragment.class.getName());
            if (fragment != null) {
                fragment.onCLose();
            }
            sendBroadcast(new Intent("com.welroto.clientACTION_END_TRIP_CLOSE"));
            finish();
        }
    }

    @Override
    public void onStateChanged(FeedbackState state) {
        state.show(this);
    }

    @Override
    public void showRateAppNotification() {
        LikeAppDialogState likeAppDialogState = new LikeAppDialogState(this);
        likeAppDialogState.show(this);
    }

    /**
     * Touching outside the window does not finish the activity, and the window is drawn with the
     * dialog background at the bottom of the screen.
     */
    private void initWindowParams() {
        setFinishOnTouchOutside(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_background);
        window.setGravity(Gravity.BOTTOM);
    }

    EndTripComponent getEndTripComponent() {
        return mEndTripComponent;
    }
}
