/*
 * Contract giving base screens' lifecycle and whether they were restored from saved state.
 */
package com.welroto.modules.base;

import android.arch.lifecycle.Lifecycle;

public interface BaseView {
    Lifecycle getLifecycle();
    boolean isRestored();
}
