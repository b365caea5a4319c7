/*
 * Opens the add-card screen from an activity or a fragment, optionally as the default payment. It
 * then reads the resulting Card from the returned intent, which arrives under getRequestCode.
 */
package com.welroto.modules.core.features.addcard;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public interface AddCardFeatureApi {
    int getRequestCode();

    void show(Activity context, boolean isDefaultPay);

    void show(Fragment context, boolean isDefaultPay);

    void show(Activity context);

    void show(Fragment context);

    Card getCardFromIntent(Intent returnedFromCardsIntent);
}
