package com.welroto.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Screen of the drivers' responses; it asks its host for a fresh list through {@link ChooseResponseInterface}.
 */
public class ChooseResponseFragment extends Fragment {

    public interface ChooseResponseInterface {

        void onDriversListRequested();
    }
}
