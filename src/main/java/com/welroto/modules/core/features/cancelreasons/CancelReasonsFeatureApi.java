/*
 * Shows the cancel-reasons screen through a fragment manager, for the given int type.
 */
package com.welroto.modules.core.features.cancelreasons;

import android.support.v4.app.FragmentManager;

public interface CancelReasonsFeatureApi {
    void show(FragmentManager fragmentManager, int type);
}
