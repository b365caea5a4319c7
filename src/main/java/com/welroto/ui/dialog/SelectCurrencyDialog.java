/*
 * A dialog that lets the user pick a currency from a list delivered by a request. The dialog is
 * the request listener: it shows a spinner when sending starts. On success it parses the JSON into
 * a currency list, shows it with the preselected currency, and caches the raw JSON. Taps reported
 * by the adapter record a position. OK hands the entry at that position to the callback and closes
 * the dialog, while Cancel only closes it.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.controller.service.intentsender.LocalizationServiceIntentSender;
import com.welroto.model.container.CurrencyListEntity;
import com.welroto.model.entity.CurrencyEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.ui.adapter.CurrencyAdapter;

public class SelectCurrencyDialog
        extends AppCompatDialog
        implements RequestBuilder.RequestBuilderInterface, CurrencyAdapter.Callback {
    //region butterknife

    @BindView(R.id.recycler_currency_values)
    RecyclerView vRecyclerCurrencyList;

    @BindView(R.id.progress_circular_currency_list)
    ProgressBar vPrBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupList();
    }

    private void setupList(){
        vRecyclerCurrencyList.setHasFixedSize(true);
        vRecyclerCurrencyList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    //endregion

    //region primary fields

    private CurrencyListEntity currencyList;
    Callback callback;
    private CurrencyEntity selectedCurrency;
    /**
     * This starts at the int default of 0. If the user never taps a row, OK still reports the
     * first currency once a list has loaded.
     */
    private int selectedIndex;

    //endregion

    //region picked currency

    @Override
    public void onItemSelected(int position) {
        selectedIndex = position;
        // Redraws every row so the adapter can repaint the selection state after the index
        // changes.
        vRecyclerCurrencyList.getAdapter().notifyDataSetChanged();
    }

    //endregion

    //region buttons

    @OnClick(R.id.button_ok_currency)
    public void onButtonOkClick(){
        // Before the answer arrives there is no list, so OK just closes the dialog without calling
        // the callback.
        if((currencyList != null) && (selectedIndex >= 0)){
            callback.onCurrencyChosen(currencyList.get(selectedIndex));
        }
        // The dialog closes whether or not a currency was reported.
        dismiss();
    }

    @OnClick(R.id.button_cancel_currency)
    public void onButtonCancelClick(){
        dismiss();
    }

    /**
     * Receives the chosen entry, called at most once per OK press.
     */
    public interface Callback{
        void onCurrencyChosen(CurrencyEntity currencyEntity);
    }

    //endregion

    //region web

    @Override
    public void onRequestSendStarted(RequestTypes requestType) {
        vPrBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnswerGetSucceeded(String json, RequestTypes requestType) {
        // The parser needs the context alongside the JSON, and the parsed result replaces any
        // earlier list.
        currencyList = new ParserJsonIglow().parseCurrencyList(json, getContext());
        // A new adapter is built on each successful answer. It gets the preselected currency and
        // this dialog as the callback for row taps.
        vRecyclerCurrencyList.setAdapter(new CurrencyAdapter(currencyList, selectedCurrency, this));
        vPrBar.setVisibility(View.GONE);
        // The raw JSON is stored after the list is shown, so the stored copy matches what the user
        // sees.
        LocalizationServiceIntentSender.saveCurrencyList(json, getContext());
    }

    @Override
    public void onAnswerGetFailed(RequestTypes requestType, int errorCode) {
        // On failure only the spinner is hidden. The list stays empty, or keeps its previous
        // contents.
        vPrBar.setVisibility(View.GONE);
    }

    //endregion

    protected SelectCurrencyDialog(Context context, CurrencyEntity selectedCurrency, Callback callback) {
        super(context);
        // Kept until the answer arrives, because it is only used when the adapter is created.
        this.selectedCurrency = selectedCurrency;
        this.callback = callback;
    }
}
