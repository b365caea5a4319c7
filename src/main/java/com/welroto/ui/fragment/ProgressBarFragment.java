/*
 * Shows a loading indicator inside a fragment, choosing between an animated progress bar and a
 * plain text label. onCreateView inflates the layout and binds both views. Callers then pass a
 * View visibility constant to setLoadingVisible. It applies that constant to the bar, or to the
 * text when the device reports power-save mode, and always sets the other view to GONE.
 */
package com.welroto.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welroto.R;
import com.welroto.util.BuildUtils;

public class ProgressBarFragment extends Fragment {

    @BindView(R.id.progress_data) ProgressBar vPrBar;
    @BindView(R.id.textview_data_loading) TextView vTxtLoading;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_progress_bar, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    public void setLoadingVisible(int visibility) {
        // isPowerSaveEnabled calls getActivity, so nothing is done until the fragment is attached.
        if (!isAdded()) return;
        // Example: setLoadingVisible(View.VISIBLE) in power-save mode leaves the bar GONE and
        // shows only the text.
        if (isPowerSaveEnabled()) {
            vPrBar.setVisibility(View.GONE);
            vTxtLoading.setVisibility(visibility);
        } else {
            vPrBar.setVisibility(visibility);
            vTxtLoading.setVisibility(View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean isPowerSaveEnabled() {
        PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // isPowerSaveMode exists only from Lollipop on; because && stops at a false left side, it
        // is reached only when BuildUtils.isLollipopOrHigher returns true.
        return BuildUtils.isLollipopOrHigher() && powerManager.isPowerSaveMode();
    }
}
