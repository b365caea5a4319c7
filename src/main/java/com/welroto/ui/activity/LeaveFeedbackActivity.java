/*
 * Hosts the feedback screen. Both the toolbar's navigation button and the FeedbackReasonFragment
 * close callback leave through the normal back path.
 */
package com.welroto.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welroto.R;
import com.welroto.ui.fragment.FeedbackReasonFragment;
import com.welroto.ui.view.ButtonToolbar;

public class LeaveFeedbackActivity extends BaseActivity implements FeedbackReasonFragment.CloseCallback {

    @BindView(R.id.toolbar_leave_feedback)  ButtonToolbar   vBtnToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_feedback);
        // Must follow setContentView so the toolbar exists to be found; vBtnToolbar stays null
        // until this call.
        ButterKnife.bind(this);

        vBtnToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onFeedbackClosed() {
        onBackPressed();
    }
}
