/*
 * Adds the cancel-reasons dialog to a fragment manager under the dialog's class name as tag, so
 * repeated calls add no second copy.
 */
package com.welroto.features.cancelreasons.api;

import android.support.v4.app.FragmentManager;

import com.welroto.features.cancelreasons.presentation.CancelReasonsDialog;
import com.welroto.modules.core.features.cancelreasons.CancelReasonsFeatureApi;

public class CancelReasonsFeatureApiImpl implements CancelReasonsInnerFeatureApi, CancelReasonsFeatureApi {

    @Override
    public void show(FragmentManager fragmentManager, int type) {
        String tag = CancelReasonsDialog.class.getName();
        if (fragmentManager.findFragmentByTag(tag) == null) {
            // Allowing state loss lets the add succeed after the host's state is saved, where a
            // plain commit would throw.
            fragmentManager.beginTransaction().add(CancelReasonsDialog.newInstance(type), tag).commitAllowingStateLoss();
        }
    }
}
