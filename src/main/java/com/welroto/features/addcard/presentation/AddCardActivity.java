/*
 * Hosts AddCardFragment in R.id.flContent and passes it the flag that makes the new card the
 * default payment. The flag is true when the one-argument start intent is used and when the extra
 * is absent.
 */
package com.welroto.features.addcard.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welroto.R;
import com.welroto.modules.base.BaseActivity;
import com.welroto.modules.base.BasePresenter;

public class AddCardActivity extends BaseActivity {
    private static final String EXTRA_IS_ADD_CARD_AS_DEFAULT_PAY = "com.welroto.client.EXTRA_IS_ADD_CARD_AS_DEFAULT_PAY";

    public static Intent getStartIntent(Context context, boolean isAddCardAsDefaultPay) {
        Intent intent = new Intent(context, AddCardActivity.class);
        intent.putExtra(EXTRA_IS_ADD_CARD_AS_DEFAULT_PAY, isAddCardAsDefaultPay);
        return intent;
    }

    /**
     * Same as passing true.
     */
    public static Intent getStartIntent(Context context) {
        return getStartIntent(context, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // adding another would duplicate it.
        if (savedInstanceState == null) {
            final boolean isAddCardAsDefaultPay = getIntent()
                    .getBooleanExtra(EXTRA_IS_ADD_CARD_AS_DEFAULT_PAY, true);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.flContent, AddCardFragment.newInstance(isAddCardAsDefaultPay))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter here; the fragment supplies its own.
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_card;
    }
}
