/*
 * A dialog with an optional title that the user cannot cancel. Both constructors turn the title
 * into a String and call initViews. initViews inflates and binds the layout during construction
 * rather than in onCreate, hides the title when it is empty, and turns off cancel by back press
 * and by outside touch. The caller must dismiss the dialog.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welroto.R;

public class SimpleProgressDialog extends AppCompatDialog {

    @BindView(R.id.title_dialog_resume_order)
    TextView vTxtTitleDialog;

    /**
     * Just construct dialog with given title
     */
    public SimpleProgressDialog(Context context, String titleDialog) {
        super(context);
        // Requested before initViews calls setContentView, as window features must be.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(titleDialog);
    }

    /**
     * Just construct dialog with given title
     */
    public SimpleProgressDialog(Context context, int titleDialogRes) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The resource id is resolved to text here so both constructors share one initViews path.
        String titleDialog = context.getString(titleDialogRes);
        initViews(titleDialog);

    }

    private void initViews(String titleDialog) {
        setContentView(R.layout.dialog_resume_order);

        ButterKnife.bind(this);

        // A null or zero-length title hides the text view; otherwise it is shown and filled in.
        if (TextUtils.isEmpty(titleDialog))
            vTxtTitleDialog.setVisibility(View.GONE);
        else {
            vTxtTitleDialog.setVisibility(View.VISIBLE);
            vTxtTitleDialog.setText(titleDialog);
        }

        // Neither the back key nor a touch outside closes it; only a dismiss call does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

}
