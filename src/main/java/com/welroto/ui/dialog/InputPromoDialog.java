/*
 * Shows a dialog that takes a code, sends it to the server and reports the outcome. onCreate
 * inflates the layout, binds the views and picks title and hint text from firstTime and userType.
 * Accept leads to submitPromoCode, which sends the text through RequestBuilder with this dialog as
 * the callback. The server's answer comes back in onAnswerGetSucceeded or onAnswerGetFailed, which
 * dismiss the dialog, show a toast or set an error on the field. An inner TextWatcher keeps the
 * input to upper-case Latin letters and digits.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.controller.service.WSService;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.util.UiUtils;

public class InputPromoDialog extends AppCompatDialog implements RequestBuilder.RequestBuilderInterface {

    @BindView(R.id.edittext_dialog_promo_code)
    AppCompatEditText vEditTxtPromoCode;
    @BindView(R.id.tetxview_title_dialog_input_promo)
    TextView vTxtTitle;
    @BindView(R.id.button_skip_promo)
    Button vBtnSkip;

    /**
     * Selects partner wording through isPartner; only the value 1 counts as partner, and any other
     * value gets passenger wording.
     */
    public int userType;
    /**
     * Nothing in this class sets it, so it stays false unless other code in the package assigns it
     * before onCreate runs.
     */
    private boolean firstTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because window features cannot be
        // requested once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_input_promocode);
        ButterKnife.bind(this);

        if (firstTime) {
            vTxtTitle.setText(R.string.label_input_promo_code_first_time);
            vBtnSkip.setText(R.string.button_skip);
        } else {
            vTxtTitle.setText(isPartner() ? R.string.label_input_promocode_partner : R.string.label_input_promo_code);
            vEditTxtPromoCode.setHint(isPartner() ? R.string.label_promo_partner_id : R.string.label_promo_passenger_id);
        }

        // Installed after the hint and title are set, so it only rewrites text the user types.
        vEditTxtPromoCode.addTextChangedListener(new DigitLatinCapslockTextWatcher());
    }

    @OnClick(R.id.button_accept_promo)
    void onAcceptPromoClick() {
        submitPromoCode();
    }

    @OnClick(R.id.button_skip_promo)
    void onSkipPromoClick() {
        UiUtils.hideKeyboard(getContext(), vEditTxtPromoCode);
        this.dismiss();
    }

    private void submitPromoCode() {
        // An empty field sets an error on the field and sends no request.
        if (vEditTxtPromoCode.getText() == null || vEditTxtPromoCode.getText().toString().isEmpty()) {
            vEditTxtPromoCode.setError(getContext().getString(R.string.error_promocode_empty));
        } else {
            RequestBuilder requestBuilder = new RequestBuilder(this);
            requestBuilder.requestAddToFavouriteByName(vEditTxtPromoCode.getText().toString());
        }
    }

    @Override
    public void onRequestSendStarted(RequestTypes requestType) {

    }

    @Override
    public void onAnswerGetSucceeded(String incomingData, RequestTypes requestType) {
        // The response is reduced to a single int code, and the switch below picks the reaction
        // from it.
        int code = new ParserJsonIglow().parseErrorOrInfoCode(incomingData);

        // Codes with no case here, for example 1, leave the dialog open with no message.
        switch (code) {
            case 0:
                InputPromoDialog.this.dismiss();
                Toast.makeText(getContext(), R.string.label_promo_code_successful, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                vEditTxtPromoCode.setError(getContext().getString(isPartner() ? R.string.error_promocode_partner_invalid : R.string.error_promocode_invalid));
                break;
            case 7:
                vEditTxtPromoCode.setError(getContext().getString(isPartner() ? R.string.error_promocode_partner_already_exists : R.string.error_promocode_already_exists));
                break;
            case 35:
                vEditTxtPromoCode.setError(getContext().getString(R.string.error_black_list));
                break;
            case 8: {
                // Sends a refresh broadcast for the partner or favourite list before dismissing.
                getContext().sendBroadcast(new Intent(isPartner() ? "Promo.NABI.refresh_partners" : "Promo.NABI.refresh_favorite"));
                InputPromoDialog.this.dismiss();
                Intent startServiceIntent = new Intent(getContext(), WSService.class);
                startServiceIntent.setAction("com.welroto.client.ORDER.responseList.get");
                // The request id is attached only when an active order exists; otherwise the
                // service is started without it.
                if (ActiveOrder.getInstance().hasActiveOrder()) {
                    startServiceIntent.putExtra("requestId", ActiveOrder.getInstance().getRequestId());
                }
                NabiApplication.getInstance().launchService(startServiceIntent);
                Toast.makeText(getContext(), isPartner() ? R.string.toast_partner_add_to_favourite : R.string.toast_user_add_to_favourite, Toast.LENGTH_SHORT).show();
                break;
            }

        }
    }

    @Override
    public void onAnswerGetFailed(RequestTypes requestType, int errorCode) {
        // An errorCode of 0 gets the no-connection toast, and any other value gets the
        // invalid-code toast.
        if (errorCode == 0) {
            Toast.makeText(getContext(), R.string.dialog_no_connection_dialog_title, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), isPartner() ? R.string.error_promocode_partner_invalid : R.string.error_promocode_invalid, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isPartner() {
        return userType == 1;
    }

    protected InputPromoDialog(Context context) {
        super(context);
    }

    /**
     * Editable.replace fires afterTextChanged again. The second pass finds text that already
     * matches, so it stops there.
     */
    private class DigitLatinCapslockTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Lower-case letters pass once upper-cased, so this branch catches only other
            // characters. For example, "ab-1" becomes "AB1" and an error is shown.
            if (!s.toString().toUpperCase().matches("[A-Z0-9]+") && s.length() > 0) {
                s.replace(0, s.length(), s.toString().toUpperCase().replaceAll("[^A-Z0-9]", ""));
                vEditTxtPromoCode.setError(getContext().getString(R.string.error_input_promocode));
            } else if (!s.toString().matches("[A-Z0-9]+") && s.length() > 0) {
                s.replace(0, s.length(), s.toString().toUpperCase());
            }
        }
    }
}
