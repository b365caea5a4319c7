/*
 * Opens address choice from an activity or a fragment, starting from a given ChooseAddress. It
 * reads the chosen address from the result intent, which matches getRequestCode.
 */
package com.welroto.modules.core.features.chooseaddress;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public interface ChooseAddressFeatureApi {
    int getRequestCode();

    void show(Activity activity, ChooseAddress address);

    void show(Fragment fragment, ChooseAddress address);

    ChooseAddress getChooseAddressFromIntent(Intent intent);
}
