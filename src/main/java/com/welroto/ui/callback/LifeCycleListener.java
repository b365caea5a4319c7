/*
 * Receives a fragment lifecycle event together with the fragment that raised it.
 */
package com.welroto.ui.callback;

import android.support.v4.app.Fragment;

public interface LifeCycleListener {

    void onFragmentLifeCycleEvent(Fragment triggeredFragment);
}
