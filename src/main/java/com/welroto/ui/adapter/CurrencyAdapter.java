/*
 * Shows currencies as rows of symbol, name and radio button, with at most one row checked. The
 * checked row is tracked by position. A currency passed to the constructor is matched by currency
 * code lazily, when its row is first bound. A tap on a row stores its adapter position and reports
 * it through Callback.
 */
package com.welroto.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.model.container.CurrencyListEntity;
import com.welroto.model.entity.CurrencyEntity;

/**
 * Адаптер списка доступных валют.
 */
public class CurrencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final CurrencyListEntity currencyList;
    /**
     * -1 means no row is checked. Both preselection during binding and row taps write this value.
     */
    int selectedPosition = -1;
    private final Callback callback;
    /**
     * True while a preselected currency is still waiting for its row to be bound; it is cleared at
     * the first match.
     */
    private boolean selectionPending = false;
    private CurrencyEntity selectedCurrency;

    public CurrencyAdapter(CurrencyListEntity currencyList,
                           CurrencyEntity currencyEntity, Callback callback) {
        this.currencyList = currencyList;
        this.callback = callback;

        if(currencyEntity != null){
            selectionPending = true;
            selectedCurrency = currencyEntity;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderCurrency(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_currency, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderCurrency currencyHolder = (ViewHolderCurrency) holder;

        CurrencyEntity currencyEntity =  currencyList.get(position);

        currencyHolder.vTxtCurrencyName.setText(currencyEntity.getCurrencyName());
        currencyHolder.vTxtSymbol.setText(currencyEntity.getCurrencySymbol());

        // Example: with the list USD, EUR, RUB and EUR preselected, binding row 0 changes nothing,
        // and binding row 1 sets selectedPosition to 1 and ends the search. The preselected code
        // must be non-null, or equals throws.
        if(selectionPending){
            if(selectedCurrency.getCurrencyCode().equals(currencyEntity.getCurrencyCode())){
                selectedPosition = position;
                selectionPending = false;
            }
        }
        // Set on every bind, checked or not, because a recycled holder keeps the state of the row
        // it showed before.
        currencyHolder.vRadioBtnCurrency.setChecked(position == selectedPosition);

    }

    @Override
    public int getItemCount() {
        return currencyList.size();
    }

    class ViewHolderCurrency extends RecyclerView.ViewHolder{

        @BindView(R.id.textview_currency_symbol)
        TextView vTxtSymbol;

        @BindView(R.id.textview_currency_name)
        TextView vTxtCurrencyName;

        @BindView(R.id.radiobutton_currency)
        RadioButton vRadioBtnCurrency;

        public ViewHolderCurrency(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.textview_currency_symbol, R.id.textview_currency_name, R.id.radiobutton_currency})
        public void onItemClick() {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout is pending,
            // and that value is then stored and passed on. No change notification is issued here,
            // so the other rows show the new checked state only when they are next bound.
            selectedPosition = this.getAdapterPosition();
            callback.onItemSelected(selectedPosition);
        }
    }

    public interface Callback {
        void onItemSelected(int position);
    }
}
