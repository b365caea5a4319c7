/*
 * A modal loading dialog with no title bar. It shows a data-loading message and cannot be
 * dismissed by the user, so only code can close it.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welroto.R;

public class ResumeTripDialog extends AppCompatDialog {

    @BindView(R.id.title_dialog_resume_order) TextView vTxtTitleDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content is set, so this line has to come
        // before super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_resume_order);
        // Binding has to follow setContentView, because the title view only exists once the layout
        // is inflated.
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        vTxtTitleDialog.setText(getContext().getString(R.string.label_data_loading));
    }

    protected ResumeTripDialog(Context context) {
        super(context);
    }
}
