/*
 * Starts ChooseAddressActivity for a result from either an Activity or a support Fragment, passing
 * the ChooseAddress as an intent extra. It reads a ChooseAddress back from a result intent under
 * the same extra key. Both show overloads use getRequestCode, so callers can match the result in
 * onActivityResult against that value.
 */
package com.welroto.features.chooseaddress.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.welroto.features.chooseaddress.presentation.ChooseAddressActivity;
import com.welroto.modules.core.features.chooseaddress.ChooseAddress;
import com.welroto.modules.core.features.chooseaddress.ChooseAddressFeatureApi;
import com.welroto.modules.utils.RequestCodes;

public class ChooseAddressFeatureApiImpl implements ChooseAddressFeatureApi {

    /**
     * This extra key must stay equal to the one read in getChooseAddressFromIntent, or the result
     * lookup returns null.
     */
    private Intent getStartIntent(Context context, ChooseAddress address) {
        return new Intent(context, ChooseAddressActivity.class)
                .putExtra("com.welroto.client.EXTRA_ADDRESS_INFO", address);
    }

    @Override
    public int getRequestCode() {
        return RequestCodes.requestCodeSecond;
    }

    @Override
    public void show(Activity activity, ChooseAddress address) {
        Intent intent = getStartIntent(activity, address);
        activity.startActivityForResult(intent, getRequestCode());
    }

    @Override
    public void show(Fragment fragment, ChooseAddress address) {
        Context context = fragment.getContext();
        // A fragment that is not attached has no context, so nothing is launched and no result
        // will arrive.
        if (context != null) {
            Intent intent = getStartIntent(context, address);
            fragment.startActivityForResult(intent, getRequestCode());
        }
    }

    @Override
    public ChooseAddress getChooseAddressFromIntent(Intent intent) {
        // Returns null when the extra is absent. A null intent throws NullPointerException.
        if (intent.getParcelableExtra("com.welroto.client.EXTRA_ADDRESS_INFO") != null) {
            return intent.getParcelableExtra("com.welroto.client.EXTRA_ADDRESS_INFO");
        }
        return null;
    }
}
