/*
 * Shows a sliding banner when the network is unavailable and slides it away when the connection
 * error is dismissed. A NetStateReceiver, registered only between onStart and onStop, reports
 * WSService connection broadcasts through the ConnectionErrorCallback methods.
 * onOpenNetworkSettings shows the banner when it is hidden and the network is down, and
 * onConnectionDismissed animates it out. Both onStart and onStop reset the root layout to
 * invisible and the label to gone, so each start begins with the banner hidden.
 */
package com.welroto.ui.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welroto.R;
import com.welroto.controller.receiver.NetStateReceiver;
import com.welroto.ui.callback.ConnectionErrorCallback;
import com.welroto.util.NetUtils;

public class NetConnectionFragment extends Fragment implements ConnectionErrorCallback {

    NetStateReceiver netStateReceiver;

    @BindView(R.id.textview_no_net_label) TextView vTxtConnectionError;
    @BindView(R.id.rootLayout) RelativeLayout mRootLayout;


    @Override
    public void onOpenNetworkSettings() {
        showErrorIfDisconnected();
    }
    @Override
    public void onConnectionRetry() {

    }

    @Override
    public void onConnectionCancel() {

    }

    @Override
    public void onConnectionDismissed() {
        animateErrorOut();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView has already bound these views by the time onStart runs, so they can be
        // reset to hidden here.
        mRootLayout.setVisibility(View.INVISIBLE);
        vTxtConnectionError.setVisibility(View.GONE);
        netStateReceiver=new NetStateReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welroto.clientcom.welroto.client.WSService.connectionEstablished");
        intentFilter.addAction("com.welroto.clientcom.welroto.client.WSService.connectionFailed");
        // A new receiver is made and registered on each start and unregistered in onStop, so
        // broadcasts are handled only while the fragment is started.
        requireContext().registerReceiver(netStateReceiver, intentFilter);
    }


    @Override
    public void onStop() {
        requireContext().unregisterReceiver(netStateReceiver);
        // Clearing the animation drops the fill-after offset, so the next slide-in starts from the
        // label's laid-out position.
        vTxtConnectionError.clearAnimation();
        vTxtConnectionError.setVisibility(View.GONE);
        mRootLayout.setVisibility(View.INVISIBLE);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_no_net_connection, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Acts only if the inflated label is VISIBLE; onStart later resets the visibility in any
        // case.
        animateErrorOut();

    }

    /**
     * The banner appears only when the label is not VISIBLE and no network is available. A label
     * left INVISIBLE by animateErrorOut counts as hidden, so it can be shown again.
     */
    public void showErrorIfDisconnected() {
        if(isErrorHidden()){
            if(!NetUtils.isNetworkAvailable()){
                chooseErrorMessage();
                animateErrorIn();
            }
        }

    }

    private void chooseErrorMessage() {
        // The only caller has already checked that there is no network, so this normally picks the
        // no-connection title; the server message is chosen if the fragment is detached or the
        // network comes back in between.
        if (getActivity() != null && !NetUtils.isNetworkAvailable()) {
            setErrorText(R.string.dialog_no_connection_dialog_title);
        } else {
            setErrorText(R.string.label_no_connectivity_to_server);
        }
    }

    private void setErrorText(int error) {
        if(vTxtConnectionError != null) {
            vTxtConnectionError.setText(error);
        }
    }

    private void animateErrorIn() {
        if(vTxtConnectionError != null) {
            // Slides the label down from one label height above its place over 500 ms, and
            // fill-after keeps it at the end position. A label that is not yet laid out has height
            // 0 and does not visibly move.
            TranslateAnimation anim = new TranslateAnimation(0, 0, -vTxtConnectionError.getHeight(), 0);
            anim.setDuration(500);
            anim.setFillAfter(true);
            vTxtConnectionError.startAnimation(anim);
            mRootLayout.setVisibility(View.VISIBLE);
            vTxtConnectionError.setVisibility(View.VISIBLE);
        }
    }

    private void animateErrorOut() {
        if (isErrorVisible()) {
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -vTxtConnectionError.getHeight());
            anim.setDuration(500);
            anim.setFillAfter(true);
            vTxtConnectionError.startAnimation(anim);
            // The label is marked INVISIBLE while the root layout stays visible; isErrorHidden
            // then reports it as hidden.
            vTxtConnectionError.setVisibility(View.INVISIBLE);
        }

    }

    private boolean isErrorVisible() {
        // Both checks return false while the label is unbound, so neither the show path nor the
        // hide path acts before onCreateView.
        return vTxtConnectionError != null && vTxtConnectionError.getVisibility() == View.VISIBLE;
    }

    private boolean isErrorHidden() {
        return vTxtConnectionError != null && vTxtConnectionError.getVisibility() != View.VISIBLE;
    }
}
