/*
 * Hosts the driver list screen. It supplies the activity's layout and has no presenter of its own.
 * On first creation it places a MyDriversFragment into the flContent container.
 */
package com.welroto.features.mydrivers.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welroto.R;
import com.welroto.modules.base.BaseActivity;
import com.welroto.modules.base.BasePresenter;

public class MyDriversActivity extends BaseActivity {
    public static Intent getStartIntent(Context context) {
        return new Intent(context, MyDriversActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation, because the fragment manager restores the existing fragment
        // and replacing it would discard that fragment's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.flContent, MyDriversFragment.getInstance())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_drivers;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
