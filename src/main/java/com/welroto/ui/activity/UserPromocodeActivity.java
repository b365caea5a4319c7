/*
 * Shows the user's saved promocode and lets them share it. The share button adds a ShareUserDialog
 * fragment with this activity as its listener. When the dialog has a link ready,
 * onReadySharingLink passes it to the share helper.
 */
package com.welroto.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.dialog.ShareUserDialog;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.util.IntentUtils;

/**
 * Displays user promocode.
 */
public class UserPromocodeActivity extends BaseActivity implements ShareUserDialog.ShareUserListener {

    @BindView(R.id.textview_promocode) TextView vTxtPromocode;
    @BindView(R.id.toolbar_user_promocode) ButtonToolbar vToolbarPromocode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_promocode);
        vTxtPromocode.setText(SharedPreferencesWork.getInstance().getPromocode());
        vToolbarPromocode.setNavigationOnClickListener(view -> onNavigateUpClicked(view));
        vToolbarPromocode.setTitle(R.string.toolbar_user_promocode);
        // After recreation, a dialog that is still showing is found by the tag used when it was
        // added and given this new activity as its listener.
        if (savedInstanceState != null) {
            Fragment shareUserDialog = getSupportFragmentManager().findFragmentByTag(ShareUserDialog.class.getName());
            if (shareUserDialog != null) ((ShareUserDialog)shareUserDialog).setShareUserListener(this);
        }
    }

    private void onNavigateUpClicked(View view) {
        onBackPressed();
    }

    @OnClick(R.id.button_share_promocode)
    void onClickSharePromocode() {
        ShareUserDialog shareUserDialog = ShareUserDialog.newInstance();
        shareUserDialog.setShareUserListener(this);
        // The class name is the tag that onCreate searches for. Committing with state loss avoids
        // an exception when the click comes after the activity state is saved.
        getSupportFragmentManager().beginTransaction().add(shareUserDialog, ShareUserDialog.class.getName()).commitAllowingStateLoss();
    }

    @Override
    public void onReadySharingLink(String link) {
        IntentUtils.shareLink(this, link);
    }
}
