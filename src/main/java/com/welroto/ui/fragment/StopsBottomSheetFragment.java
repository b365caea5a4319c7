/*
 * Presents a list of trip stops in a bottom sheet dialog. newInstance stores the strings in the
 * arguments bundle and onCreate reads them back. onViewCreated then passes them to the trip path
 * view and sets the header title. The base class is given the layout through getLayoutResource and
 * no presenter, and the close icon dismisses the sheet.
 */
package com.welroto.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.modules.base.BaseBottomSheetDialogFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.coreui.TripPathView;

import java.util.ArrayList;
import java.util.List;

public class StopsBottomSheetFragment extends BaseBottomSheetDialogFragment {

    @BindView(R.id.tripPathView) TripPathView mTripPathView;
    @BindView(R.id.tvHeaderTitle) TextView mTvHeaderTitle;

    /**
     * Starts as an empty list so setPoints still receives a list when no arguments were set.
     */
    private List<String> stops = new ArrayList<>();

    public static DialogFragment newInstance(List<String> stops) {
        Bundle args = new Bundle();
        // The cast requires callers to pass an ArrayList, since putStringArrayList only accepts
        // that type.
        args.putStringArrayList("com.welroto.client.ARG_STOPS", (ArrayList<String>) stops);

        StopsBottomSheetFragment fragment = new StopsBottomSheetFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override protected int getLayoutResource() {
        return R.layout.dialog_stops;
    }

    @Override protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments survive fragment recreation, so the stops come back from here without any
            // saved state; a missing key yields an empty list.
            stops = arguments.containsKey("com.welroto.client.ARG_STOPS")
                    ? arguments.getStringArrayList("com.welroto.client.ARG_STOPS")
                    : new ArrayList<String>();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet is built from the required context with the DialogBottomSheetDefault style
        // instead of a plain dialog.
        return new BottomSheetDialog(requireContext(), R.style.DialogBottomSheetDefault);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTripPathView.setPoints(stops);
        mTvHeaderTitle.setText(R.string.stops);
    }

    @OnClick(R.id.ivClose)
    public void onCloseClicked() {
        dismiss();
    }
}
