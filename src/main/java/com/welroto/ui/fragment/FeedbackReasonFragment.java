package com.welroto.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Screen where the user picks the reason of a feedback; it tells its host when it is done through
 * {@link CloseCallback}.
 */
public class FeedbackReasonFragment extends Fragment {

    public interface CloseCallback {

        void onFeedbackClosed();
    }
}
