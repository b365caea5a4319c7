/*
 * Lets the user pick an interface language from a stored list and switches the app to it. onCreate
 * loads the locales, ticks the one matching the current language, sets up the toolbar menu and the
 * list, and registers a receiver for the localization-ready broadcast. The menu action takes the
 * ticked locale, shows progress and sends a request with the user token and that ISO code. On
 * success the localization for that code is loaded, and its broadcast leads to applyLocale, which
 * sets the new locale and closes the screen through onConfigurationChanged. A failed request hides
 * the progress and shows a toast.
 */
package com.welroto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.welroto.R;
import com.welroto.controller.service.intentsender.LocalizationServiceIntentSender;
import com.welroto.model.entity.LocaleEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.persistence.StorageWork;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.fragment.ProgressBarFragment;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.util.ConfigurationUtils;

import java.util.List;
import java.util.Locale;

public class ChangeLocaleActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, RequestBuilder.RequestBuilderInterface {

    @BindView(R.id.recycler_locale)
    RecyclerView vRecylerLocale;

    @BindView(R.id.toolbar_locale_select)
    ButtonToolbar vToolbar;


    /**
     * The adapter holds this same list, so the selection flags set by the activity are exactly
     * what the check boxes show.
     */
    private List<LocaleEntity> localeList;
    private AdapterRecyclerLocale localeAdapter;
    /**
     * Stays null until a locale change starts; onLocalizationReady ignores any broadcast while it
     * is null.
     */
    private String selectedLocaleIso;

    private ProgressBarFragment progressBarFragment;
    private BroadcastReceiver localeReceiver;
    private RequestBuilder requestBuilder;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_locale_change);

        localeList = StorageWork.getLocales();

        progressBarFragment = (ProgressBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_progress_bar_locale_change);

        markCurrentLocale();

        setupToolbar();
        setupRecycler();

        // The receiver only forwards to onLocalizationReady. It is unregistered in onDestroy, so
        // registration and removal must stay paired.
        localeReceiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                onLocalizationReady();
            }
        };
        registerReceiver(
                localeReceiver,
                new IntentFilter("localization.service.extra.currency.json.list")
        );
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any configuration change closes this screen, and applyLocale calls this method directly
        // to leave once the new locale is set.
        finish();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(localeReceiver);
        super.onDestroy();
    }

    @Override
    public void onAnswerGetSucceeded(String answer, RequestTypes typeOfRequest) {
        // The reply body is not read. Success only triggers loading the localization for the
        // chosen ISO code, and its completion arrives through the registered receiver.
        LocalizationServiceIntentSender
                .loadLocalizationForCountry(selectedLocaleIso,this);
    }

    @Override
    public void onAnswerGetFailed(RequestTypes typeOfRequest, int errorCode) {
        hideLoading();
        Toast.makeText(this,
                getString(R.string.toast_server_internal_error), Toast.LENGTH_LONG
        ).show();
    }

    @Override public void onRequestSendStarted(RequestTypes request) { }


    private void setupRecycler() {

        vRecylerLocale.setHasFixedSize(true);
        LinearLayoutManager lLayoutManager = new LinearLayoutManager(this);
        vRecylerLocale.setLayoutManager(lLayoutManager);

        localeAdapter = new AdapterRecyclerLocale(localeList);
        vRecylerLocale.setAdapter(localeAdapter);
    }

    private void setupToolbar() {

        vToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Existing menu items are cleared before this screen's menu is installed, with this
        // activity as the click listener.
        vToolbar.getMenu().clear();
        vToolbar.setOnMenuItemClickListener(this);
        vToolbar.setMenu(R.menu.menu_change_locale);
    }

    /**
     * Marks the first entry whose getCountryIso equals the current locale's language code, and
     * marks nothing when that code is empty. For example, a current language of "de" ticks the
     * first entry with ISO "de" and stops the search.
     */
    private void markCurrentLocale() {

        Locale lCurrent = ConfigurationUtils.getCurrentLocale();
        String lIso = lCurrent.getLanguage();
        if(lIso.isEmpty())
            return;

        for(int i=0; i<localeList.size(); i++) {
            if(lCurrent.getLanguage().equals(localeList.get(i).getCountryIso())) {
                localeList.get(i).setCurrent(true);
                break;
            }
        }
    }

    private void applyLocale() {

        // The internal locale-changed broadcast goes out before the default locale and the
        // configuration are switched.
        sendBroadcast(new Intent("butterknife.ACTION_LOCALE_INTERNAL_CHANGED"));

        Locale lLocale = new Locale(selectedLocaleIso);
        // Both the JVM default locale and the app configuration are updated.
        // onConfigurationChanged is then called by hand, which finishes this activity.
        Locale.setDefault(lLocale);
        ConfigurationUtils.updateLocale(lLocale);
        onConfigurationChanged(ConfigurationUtils.createConfiguration(lLocale));
    }

    /**
     * Keeps exactly one entry ticked: every flag is cleared, then the given adapter position is
     * set, then the whole list is redrawn.
     */
    private void selectLocale(int itemId) {
        for(int i=0; i<localeList.size(); i++) {
            // clear any previous selection
            localeList.get(i).setCurrent(false);
        }
        localeList.get(itemId).setCurrent(true);

        localeAdapter.notifyDataSetChanged();
    }

    private void showLoading() {
        progressBarFragment.setLoadingVisible(View.VISIBLE);
        vRecylerLocale.setVisibility(View.GONE);
    }

    private void hideLoading() {
        progressBarFragment.setLoadingVisible(View.GONE);
        vRecylerLocale.setVisibility(View.VISIBLE);
    }

    private void onLocalizationReady() {
        // Ignores localization broadcasts that arrive before the user has started a change on this
        // screen.
        if(selectedLocaleIso == null)
            return;

        hideLoading();
        applyLocale();
    }

    private void startLocaleChange() {

        // The ticked entry becomes the chosen locale. If nothing is ticked, no request is sent and
        // the screen stays as it is.
        for(LocaleEntity entity : localeList) {
            if(entity.isCurrent()) {
                selectedLocaleIso = entity.getCountryIso();
                showLoading();

                // A new RequestBuilder is created for each change with this activity as its
                // callback, so the replies reach onAnswerGetSucceeded or onAnswerGetFailed.
                requestBuilder = new RequestBuilder(this);
                requestBuilder.requestAuthorization(
                        SharedPreferencesWork.getInstance().getUserToken(),
                        selectedLocaleIso
                );
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the change-locale item is handled here; returning false leaves other items to the
        // default handling.
        switch (item.getItemId()) {
            case R.id.menu_item_change_locale:
                startLocaleChange();
                return true;
            default:
                return false;
        }
    }

    /**
     * Adapter over the same list the activity edits, so it shows selection changes once
     * notifyDataSetChanged is called.
     */
    class AdapterRecyclerLocale extends RecyclerView.Adapter<AdapterRecyclerLocale.ViewHolderLocale> {

        List<LocaleEntity> locales;

        public AdapterRecyclerLocale(List<LocaleEntity> lListLocales) {
            locales = lListLocales;

        }

        @Override
        public ViewHolderLocale onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.item_languge_select, parent, false);
            return new ViewHolderLocale(v);
        }

        @Override
        public void onBindViewHolder(ViewHolderLocale holder, int position) {

            holder.checkBox.setText(locales.get(position).getCountryName());
            // The check state comes from the entity's current flag, not from the tap itself, so
            // after a redraw the boxes match the list.
            holder.checkBox.setChecked(locales.get(position).isCurrent());
        }

        @Override
        public int getItemCount() {
            return locales.size();
        }

        class ViewHolderLocale extends RecyclerView.ViewHolder implements View.OnClickListener {

            public AppCompatCheckBox checkBox;

            public ViewHolderLocale(View itemView) {
                super(itemView);
                checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.checkbox_language_name);

                // The check box and the whole row both send clicks to the same handler, so tapping
                // either one selects that locale.
                checkBox.setOnClickListener(this);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                selectLocale(getAdapterPosition());
            }
        }
    }

}
