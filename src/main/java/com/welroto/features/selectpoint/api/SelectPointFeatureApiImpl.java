/*
 * Starts SelectPointActivity for a result from a fragment or an activity, and reads the chosen
 * Point back out of the result intent. Both launch paths use RequestCodes.requestCodeFifth, the
 * same value getRequestCode reports, so callers can match the reply in their result callback.
 */
package com.welroto.features.selectpoint.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.welroto.features.selectpoint.presentation.SelectPointActivity;
import com.welroto.modules.core.features.selectpoint.Point;
import com.welroto.modules.core.features.selectpoint.SelectPointFeatureApi;
import com.welroto.modules.utils.RequestCodes;

public class SelectPointFeatureApiImpl implements SelectPointFeatureApi {

    @Override
    public Point getPointFromIntent(Intent intent) {
        // Gives the parcelable stored under the EXTRA_POINT key, or null when the intent carries
        // none.
        return intent.getParcelableExtra("com.welroto.client.EXTRA_POINT") != null
                ? intent.getParcelableExtra("com.welroto.client.EXTRA_POINT")
                : null;
    }

    @Override
    public int getRequestCode() {
        return RequestCodes.requestCodeFifth;
    }

    @Override
    public void show(Fragment fragment, Point point) {
        Context context = fragment.getContext();
        // A fragment that is not attached has no context, and then nothing is launched.
        if (context != null) {
            fragment.startActivityForResult(SelectPointActivity.getStartIntent(context, point), RequestCodes.requestCodeFifth);
        }
    }

    @Override
    public void show(Activity activity, Point point) {
        activity.startActivityForResult(SelectPointActivity.getStartIntent(activity, point), RequestCodes.requestCodeFifth);
    }
}
