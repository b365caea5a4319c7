/*
 * A dialog for raising a trip's price. The constructor stores the current price and a listener.
 * onCreate then shows that price, formatted, in an edit field limited by MoneyValueFilter. The
 * positive click parses the entered text and reports it only when it is higher than the current
 * price.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.ui.view.inputfilter.MoneyValueFilter;
import com.welroto.util.CurrencyUtils;

public class EditPriceTripDialog extends AppCompatDialog {
    @BindView(R.id.edittext_change_price_content)
    EditText vEditTxtChangePrice;

    @BindView(R.id.textview_change_price_title)
    TextView vEditTxtTitle;

    private EditPriceDialogInterface priceListener;

    private float currentPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_price);
        ButterKnife.bind(this);
        vEditTxtChangePrice.setText(CurrencyUtils.formatPrice(currentPrice));
        // setFilters replaces any filters the layout gave the field, so MoneyValueFilter is the
        // only one applied to typed input.
        vEditTxtChangePrice.setFilters(new InputFilter[]{new MoneyValueFilter(8, 2)});
    }

    @OnClick
    public void onPositiveClick() {
        if (vEditTxtChangePrice.getText().toString().isEmpty()) {
            vEditTxtChangePrice.setError(getContext().getString(R.string.toast_empty_cost_field));
        } else {
            // Commas become dots because Float.parseFloat only accepts a dot, so "12,50" is read
            // as 12.5.
            float changePrice = Float.parseFloat(vEditTxtChangePrice.getText().toString().replaceAll(",", "."));
            // only a raised price is reported; a lower one is rejected
            if (currentPrice < changePrice) {
                dismiss();
                priceListener.onPriceConfirmed(changePrice);
            } else if (currentPrice > changePrice) {
                vEditTxtChangePrice.setError(getContext().getString(R.string.error_edit_price_wrong_value));
            } else {
                // An unchanged price closes the dialog without calling the listener.
                dismiss();
            }
        }
    }

    @OnClick
    public void onNegativeClick() {
        dismiss();
    }

    /**
     * onCreate reads currentPrice, so the value stored here is what the field shows when the
     * dialog opens.
     */
    protected EditPriceTripDialog(Context context, float currentPrice, EditPriceDialogInterface priceListener) {
        super(context);
        this.currentPrice = currentPrice;
        this.priceListener = priceListener;
    }

    public interface EditPriceDialogInterface {
        void onPriceConfirmed(float changedPrice);
    }
}
