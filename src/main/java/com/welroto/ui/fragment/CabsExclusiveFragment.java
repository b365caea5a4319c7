package com.welroto.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Screen of a cab station's exclusive offer laid over the home screen; the home screen follows it through
 * {@link CabsExclusiveListener}.
 */
public class CabsExclusiveFragment extends Fragment {

    public interface CabsExclusiveListener {

        void onCabsExclusiveShown();

        void onCabsExclusiveHidden();
    }
}
