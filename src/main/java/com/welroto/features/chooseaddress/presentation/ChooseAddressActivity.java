/*
 * Hosts the choose-address screen as a single fragment in flContainer, built from the
 * ChooseAddress value passed in the start intent, and lets that fragment intercept back presses.
 */
package com.welroto.features.chooseaddress.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welroto.R;
import com.welroto.modules.base.BaseActivity;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.base.BaseViewState;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;

public class ChooseAddressActivity extends BaseActivity {

    public static final String EXTRA_ADDRESS_INFO = "com.welroto.client.EXTRA_ADDRESS_INFO";

    /**
     * The ChooseAddress is stored as a Parcelable extra, which onCreate reads back under the same
     * key.
     */
    public static Intent getStartIntent(Context context, ChooseAddress chooseAddress) {
        return new Intent(context, ChooseAddressActivity.class)
                .putExtra(EXTRA_ADDRESS_INFO, chooseAddress);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding it again would place a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContainer, ChooseAddressFragment
                            .newInstance((ChooseAddress) getIntent()
                                    .getParcelableExtra(EXTRA_ADDRESS_INFO)))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flContainer);

        // When the fragment supports back handling it gets the whole event, and super is not
        // called.
        if (fragment instanceof BaseViewState.BackSupport) {
            ((BaseViewState.BackSupport) fragment).back();
        } else {
            super.onBackPressed();
        }
    }
}
