/*
 * Hosts the select-point screen. A caller builds the launch intent with `getStartIntent`, which
 * puts the `Point` in as a parcelable extra. On first creation, `onCreate` reads the point back
 * and adds a `SelectPointFragment` for it into the container. Back presses go first to that
 * fragment if it supports custom back handling. The activity itself has no presenter.
 */
package com.welroto.features.selectpoint.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welroto.R;
import com.welroto.modules.base.BaseActivity;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.base.BaseViewState;
import com.welroto.modules.core.features.selectpoint.Point;

public class SelectPointActivity extends BaseActivity {
    public static final String EXTRA_POINT = "com.welroto.client.EXTRA_POINT";

    public static Intent getStartIntent(Context context, Point point) {
        return new Intent(context, SelectPointActivity.class)
                .putExtra(EXTRA_POINT, point);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter at the activity level. The screen's logic is in the hosted fragment.
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation, the fragment manager restores the fragment
        // already present, and adding another would stack a second copy in the container.
        if (savedInstanceState == null) {
            Point mPoint = getIntent().getParcelableExtra(EXTRA_POINT);
            SelectPointFragment selectPointFragment = SelectPointFragment.newInstance(mPoint);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContainer, selectPointFragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // A fragment that supports back handling takes the press completely. Otherwise the default
        // handling, such as finishing the activity, runs.
        if (fragment instanceof BaseViewState.BackSupport) {
            ((BaseViewState.BackSupport) fragment).back();
        } else {
            super.onBackPressed();
        }
    }
}
