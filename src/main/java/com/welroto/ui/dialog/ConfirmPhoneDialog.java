/*
 * Dialog asking the user to supply a phone number, with confirm and cancel buttons and a title
 * that depends on card mode. The layout and view binding happen in onCreate, not in the
 * constructor, so vTxtTitle stays null until the dialog is first shown. Confirm notifies
 * AcceptPhoneInput and then dismisses; cancel only dismisses and tells nobody.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroto.R;

/**
 * Диалог с запросом номера телефона
 */
public class ConfirmPhoneDialog extends AppCompatDialog {

    @BindView(R.id.textview_add_card_title)
    TextView vTxtTitle;

    /**
     * When true, the card-specific message is used as the title.
     */
    boolean cardMode = false;

    AcceptPhoneInput listener;


    public ConfirmPhoneDialog(Context context, AcceptPhoneInput listener, boolean isCardMode) {
        super(context);
        this.cardMode = isCardMode;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        // Requested before super.onCreate and setContentView, because window features cannot be
        // requested once content exists.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_input_phone);
        ButterKnife.bind(this);
        // For example, cardMode true shows error_need_phone_number_card and false shows
        // error_need_phone_number.
        vTxtTitle.setText(cardMode ? R.string.error_need_phone_number_card : R.string.error_need_phone_number);
    }


    @OnClick
    void onPhoneConfirmClick() {
        // The listener passed to the constructor is called with no null check, so a null listener
        // makes confirm throw NullPointerException.
        listener.onPhoneAccepted();
        dismiss();
    }

    @OnClick
    void onPhoneCancelClick() {
        dismiss();
    }


    public interface AcceptPhoneInput {
        void onPhoneAccepted();
    }
}
