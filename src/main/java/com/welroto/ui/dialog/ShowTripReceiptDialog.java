/*
 * Lets the user email a receipt for one trip. onCreate binds the views and prefills the email
 * field with the stored user mail. A valid address on the positive button creates a RequestBuilder
 * with this dialog as its callback and sends the address and the trip's request id. Success for
 * SEND_EMAIL_TRIP_RECEIPT closes the dialog and shows a check-mark ShowImageDialog. A failure with
 * code 0 shows a no-connection toast. onDetachedFromWindow unregisters and stops the builder if
 * one was created.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.model.entity.HistoryEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.persistence.preferences.SharedPreferencesWork;

public class ShowTripReceiptDialog extends AppCompatDialog implements RequestBuilder.RequestBuilderInterface {

    @BindView(R.id.edittext_email_trip_receipt)
    EditText vEditTextEmail;

    private HistoryEntity historyEntity;

    /**
     * Null until the first valid positive click. Each valid click replaces it with a new builder,
     * and only the latest one is released on detach.
     */
    private RequestBuilder requestBuilder;

    public ShowTripReceiptDialog(Context context, HistoryEntity historyEntity) {
        super(context);
        this.historyEntity = historyEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_trip_receipt);
        ButterKnife.bind(this);
        vEditTextEmail.setText(SharedPreferencesWork.getInstance().getUserMail());
    }

    @Override
    public void onDetachedFromWindow() {
        // Null when the dialog closes without any send, so there is nothing to release.
        if (requestBuilder != null) {
            requestBuilder.unregisterRequestBuilder();
            requestBuilder.stopObserverWork();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onAnswerGetSucceeded(String sender, RequestTypes typeResponse) {
        // Answers for any other request type are ignored.
        switch (typeResponse) {
            case SEND_EMAIL_TRIP_RECEIPT:
                dismiss();
                // The confirmation is built from this dialog's context after dismiss, and it
                // closes itself after 1200 ms.
                new ShowImageDialog(getContext(), R.drawable.ic_check_mark_in_circle).show();
                break;
        }
    }

    @Override
    public void onAnswerGetFailed(RequestTypes typeResponse, int errorCode) {
        // Only error code 0 gives feedback. Any other code leaves the dialog open with no message,
        // so the user can press send again.
        if (errorCode == 0) {
            Toast.makeText(getContext(), R.string.dialog_no_connection_dialog_title, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestSendStarted(RequestTypes type) {
    }

    @OnClick
    void onNegativeClick() {
        dismiss();
    }

    @OnClick
    void onPositiveClick() {
        // An empty field fails the address pattern and gets the incorrect-address toast, with no
        // request sent.
        if (isValidEmail(vEditTextEmail.getText().toString())) {
            requestBuilder = new RequestBuilder(this);
            requestBuilder.requestSendTripReceipt(vEditTextEmail.getText().toString(), historyEntity.getIdRequest());
        } else {
            Toast.makeText(getContext(), R.string.error_incorrect_email_address, Toast.LENGTH_SHORT).show();
        }

    }

    public boolean isValidEmail(String target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

}
