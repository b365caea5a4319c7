/*
 * A blocking dialog for an unsupported app version. It cannot be cancelled, and its only button
 * calls IntentUtils.startExternalActivity with the dialog's context. onCreate inflates the layout
 * and binds it, which attaches the click listener that routes to onClick.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.util.IntentUtils;

public class VersionNotSupportedDialog extends AppCompatDialog implements View.OnClickListener {

    public VersionNotSupportedDialog(Context context) {
        super(context);
        // Back press and outside touch are both disabled, and nothing in this class dismisses the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_old_version);

        ButterKnife.bind(this);
    }

    @OnClick
    @Override
    public void onClick(View view) {
        // Only the positive button's id starts the external activity, and the dialog stays open
        // afterwards.
        if (view.getId() == R.id.butt_positive_cancel_order) {
            IntentUtils.startExternalActivity(getContext());
        }
    }
}
