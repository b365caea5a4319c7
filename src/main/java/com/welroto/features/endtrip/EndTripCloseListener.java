/*
 * Callback interface with a single no-argument method, onCLose.
 */
package com.welroto.features.endtrip;

public interface EndTripCloseListener {
    void onCLose();
}
