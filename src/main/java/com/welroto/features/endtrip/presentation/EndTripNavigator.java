/*
 * Moves between the end-trip screens. Each navigate method shows one fragment with the given
 * arguments and optionally records it on the back stack. back returns to the previous entry.
 */
package com.welroto.features.endtrip.presentation;

import android.os.Bundle;

public interface EndTripNavigator {
    void navigateToTripInfoView(Bundle arguments, boolean addToBackStack);

    void navigateToLeaveFeedbackView(Bundle arguments, boolean addToBackStack);

    void navigateToAddBlackListView(Bundle arguments, boolean addToBackStack);

    void back();
}
