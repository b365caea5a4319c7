package com.welroto.ui.callback;

import android.support.v4.app.g_2;

public interface LifeCycleListener {

    void onFragmentLifeCycleEvent(g_2 triggeredFragment);
}
