/*
 * Hosts the driver card screen. The start intent carries where the screen was opened from and a
 * driver id, and onCreate reads both back. It then restores the feature cache and builds a
 * DriverCardComponent, which injects the activity and is returned by getDriverCardComponent. A
 * single DriverInfoFragment fills the container and also handles back presses.
 */
package com.welroto.features.drivercard.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.features.drivercard.di.DriverCardComponent;
import com.welroto.modules.base.BaseActivity;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.modules.navigation.BackListener;
import com.welroto.modules.utils.OpenFromConstants;

public class DriverCardActivity extends BaseActivity {
    private static final String FROM_KEY = "from";
    private static final String DRIVER_ID_KEY = "driverId";

    private DriverCardComponent mDriverCardComponent;
    private OpenFromConstants.OpenFrom mOpenFrom;
    private long mDriverId;
    private BackListener mListener;

    /**
     * Builds the intent that onCreate expects: openFrom goes in as a Serializable extra and
     * driverId as a long, under the same keys read back there.
     */
    public static Intent getStartIntent(Context context, OpenFromConstants.OpenFrom openFrom, long driverId) {
        Intent intent = new Intent(context, DriverCardActivity.class);
        intent.putExtra(FROM_KEY, openFrom);
        intent.putExtra(DRIVER_ID_KEY, driverId);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_driver_card;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        FragmentManager fragmentManager = getSupportFragmentManager();
        mOpenFrom = (OpenFromConstants.OpenFrom) intent.getSerializableExtra(FROM_KEY);
        // If the driverId extra is missing, the id becomes -1 rather than the read failing.
        mDriverId = intent.getLongExtra(DRIVER_ID_KEY, -1);
        FeatureCache featureCache = getFeatureCache(this);
        // Restores the cache from the saved bundle before it is passed to the component, so a
        // recreated screen builds on the restored state.
        featureCache.restoreState(savedInstanceState);
        mDriverCardComponent = DriverCardComponent.build(
                NabiApplication.getInstance().getComponent(),
                fragmentManager,
                mOpenFrom,
                mDriverId,
                featureCache
        );
        mDriverCardComponent.inject(this);

        // On first creation the fragment is added and tagged with its simple class name. After
        // recreation the fragment manager has already restored it, so the code looks it up by that
        // same tag instead of adding a second copy.
        if (savedInstanceState == null) {
            DriverInfoFragment fragment = DriverInfoFragment.newInstance();
            mListener = fragment;
            fragmentManager
                    .beginTransaction()
                    .add(R.id.vgContainer, fragment, DriverInfoFragment.class.getSimpleName())
                    .commit();
        } else {
            mListener = (BackListener) fragmentManager.findFragmentByTag(DriverInfoFragment.class.getSimpleName());
        }
    }

    @Override
    public void onBackPressed() {
        // While a listener is set, the fragment decides what back does and the default finish is
        // skipped.
        if (mListener != null) {
            mListener.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment reference so the destroyed activity no longer holds the listener.
        mListener = null;
    }

    public DriverCardComponent getDriverCardComponent() {
        return mDriverCardComponent;
    }
}
