/*
 * Shows the stored country list in a recycler, narrows it as the user types in the search field,
 * and returns the picked country to the caller as an activity result. onCreate wires the views,
 * adapter and listeners. The adapter calls onItemSelected with a position, which indexes
 * countryEntities, and the chosen country is packed into the result intent. Leaving by back or by
 * the toolbar's navigation icon reports RESULT_CANCELED instead.
 */
package com.welroto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.welroto.R;
import com.welroto.model.entity.CountryEntity;
import com.welroto.persistence.StorageWork;
import com.welroto.ui.adapter.CountryCodeAdapter;
import com.welroto.ui.adapter.SelectListAdapterItem;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.ui.view.ViewsStyleSetter;

import java.util.List;

/**
 * Displays list of countries to choose country code
 */
public class SelectCountryCodeActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, TextWatcher, SelectListAdapterItem {

    @BindView(R.id.recycler_choose_country_code) RecyclerView vRecycler;
    @BindView(R.id.search_country_in_list) EditText vEditTxtSearchCountry;
    @BindView(R.id.toolbar_choose_country_code) ButtonToolbar vToolbar;

    CountryCodeAdapter countryAdapter;
    List<CountryEntity> countryEntities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewsStyleSetter.applyStyle(this);
        setContentView(R.layout.activity_choose_phone);
        // Fixed size lets the recycler skip re-measuring itself when the adapter's contents
        // change.
        vRecycler.setHasFixedSize(true);
        vRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The same list reference goes to the adapter and is indexed in onItemSelected by the
        // position the adapter reports.
        countryEntities = StorageWork.getCountries();
        countryAdapter = new CountryCodeAdapter(countryEntities, this);
        vRecycler.setAdapter(countryAdapter);
        vEditTxtSearchCountry.addTextChangedListener(this);
        // Navigation is routed through onBackPressed, so the cancelled result is set on this path
        // too.
        vToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vToolbar.setOnMenuItemClickListener(this);
        vToolbar.setMenu(R.menu.menu_select_country_code);
    }

    @Override
    public void onItemSelected(int position) {
        Intent intent = new Intent();
        CountryEntity country = countryEntities.get(position);
        // The caller reads the result by these three keys, so it must use the same names.
        intent.putExtra("country_code", country.getCountryCode());
        intent.putExtra("country_name", country.getCountryName());
        intent.putExtra("country_iso", country.getCountryIso());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // This is set before the superclass call finishes the activity, so the caller receives the
        // cancellation.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menu) {
        // Returning false reports every menu click as not handled here.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        /*NOP*/
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change reruns the adapter's filter with the full current text; the Filter works
        // asynchronously and publishes its results later.
        countryAdapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        /*NOP*/
    }
}
