/*
 * Background job that fetches and stores reference lists: currencies, car colors in the driver
 * app, and languages. The load action sends HTTP requests through RequestBuilder. Each answer for
 * a counted type is parsed with ParserJsonIglow and saved through DBHandler. pendingRequests
 * counts the answers still awaited, and when a success or failure brings it to zero a broadcast is
 * sent. The save actions instead parse JSON passed in the intent and store it directly, without a
 * broadcast.
 */
package com.welroto.controller.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.container.CurrencyListEntity;
import com.welroto.model.container.LanguagesListEntity;
import com.welroto.model.entity.car.CarColorEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.persistence.database.DBHandler;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.BuildUtils;
import com.welroto.util.ConfigurationUtils;

import java.util.List;

public class LocalizationService extends JobIntentService implements RequestBuilder.RequestBuilderInterface {

    /**
     * Raised in loadCurrencies, loadCarColors and loadCountries, and lowered by the callbacks. A
     * client build's load waits for 2 answers, and a driver build's load waits for 3.
     */
    private int pendingRequests;

    public static void startLocalization(Context context, Intent intent){
        // Every piece of work for this class must use the same job id; SyncIdService uses 1001.
        enqueueWork(context, LocalizationService.class, 1000, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Intents without an action are ignored.
        if (intent.getAction() == null){
            return;
        }

        switch (intent.getAction()){
            case "localization.service.nabi.load":
                loadAll(intent);
                break;
            case "localization.service.nabi.savecurrency":
                // Each save action reads its JSON from its own extra key and writes it straight to
                // the database.
                String currencyList = intent.getStringExtra("localization.service.extra.currency.json.list");
                saveCurrencyList(currencyList);
                break;
            case "localization.service.nabi.savecolors":
                String colorsList = intent.getStringExtra("localization.service.extra.currency.json.color");
                saveCarColors(colorsList);
                break;
            case "localization.service.nabi.savelanguages":
                String languagesList = intent.getStringExtra("localization.service.extra.currency.json.language");
                saveLanguages(languagesList);
                break;

        }

    }

    @Override
    public void onAnswerGetSucceeded(String answer, RequestTypes requestType) {
        switch (requestType){
            case GET_CURRENCY_LIST:
                saveCurrencyList(answer);
                pendingRequests--;
                break;
            case GET_CAR_COLOR_LIST:
                saveCarColors(answer);
                pendingRequests--;
                break;

            case GET_LANGUAGES_LIST:
                saveLanguages(answer);
                pendingRequests--;
                break;
        }
        // Runs for any request type, so an unrelated success also checks the count.
        notifyIfDone();
    }

    @Override
    public void onAnswerGetFailed(RequestTypes requestType, int errorCode) {
        switch (requestType){
            case GET_CURRENCY_LIST:
            case GET_CAR_COLOR_LIST:
            case GET_LANGUAGES_LIST:
                // A failure still counts as finished, so the broadcast is not held back by one
                // failed list.
                pendingRequests--;
                notifyIfDone();
                break;
        }

    }

    @Override
    public void onRequestSendStarted(RequestTypes requestType) {
    }

    /**
     * Sends the currency, car color and languages-list requests, then the request made in
     * loadLanguages.
     */
    private void loadAll(Intent intent){
        loadCurrencies(intent);
        loadCarColors(intent);
        loadCountries(intent);
        loadLanguages(intent);
    }

    /**
     * Picks the locale: a "country" extra wins, then the stored app locale, then the device
     * language. With "de" stored and no country, "de" is sent; with country "fr", "fr" is sent.
     * This request is not counted in pendingRequests.
     */
    private void loadLanguages(Intent intent) {
        RequestBuilder builder = new RequestBuilder(this);
        String country = intent.getStringExtra("country");
        String curLocale = SharedPreferencesWork.getInstance().getAppLocale();
        String locale = TextUtils.isEmpty(curLocale) ? ConfigurationUtils.getCurrentLocale().getLanguage() : curLocale;
        locale = TextUtils.isEmpty(country) ? locale : country;
        builder.requestAuthorization(SharedPreferencesWork.getInstance().getUserToken(), locale);
    }

    private void loadCurrencies(Intent intent){
        pendingRequests++;
        RequestBuilder builder = new RequestBuilder(this);
        // With a "country" extra the list for that country is requested; otherwise the default
        // list is requested.
        if (intent.hasExtra("country")){
            String country = intent.getStringExtra("country");
            builder.requestCurrencyList(country);
        } else {
            builder.requestCurrencyListDefault();
        }
    }

    private void loadCarColors(Intent intent) {
        // Only driver builds request car colors and count that request.
        if (BuildUtils.isDriverApp(this)) {
            pendingRequests++;
            RequestBuilder builder = new RequestBuilder(this);
            if (intent.hasExtra("country")) {
                String country = intent.getStringExtra("country");
                builder.requestCarColorList(country);
            } else {
                builder.requestCarColorListDefault();
            }
        }
    }



    private void loadCountries(Intent intent){
        // A counted request for the languages list, either for the given country or the default.
        pendingRequests++;
        RequestBuilder builder = new RequestBuilder(this);
        if (intent.hasExtra("country")) {
            String country = intent.getStringExtra("country");
            builder.requestLanguagesList(country);
        } else {
            builder.requestLanguagesListDefault();
        }
    }


    private void saveCurrencyList(String currencyListJson){
        ParserJsonIglow jsonIglow = new ParserJsonIglow();
        CurrencyListEntity currencyListEntity = jsonIglow.parseCurrencyList(currencyListJson, this);
        DBHandler.getInstance().saveCurrencies(currencyListEntity);
    }

    private void saveCarColors(String colorsListJson) {
        List<CarColorEntity> carColors = ParserJsonIglow.parseCarColors(colorsListJson);
        DBHandler.getInstance().saveCarColors(carColors);
    }


    private void saveLanguages(String languagesListJson) {
        LanguagesListEntity currencyListEntity = ParserJsonIglow.parseLanguages(languagesListJson);
        // Only the list items are stored, not the container.
        DBHandler.getInstance().saveLanguages(currencyListEntity.getItems());
    }

    private void notifyIfDone(){
        if (pendingRequests == 0){
            // The broadcast action is the same string as the currency extra key, so receivers must
            // register for exactly this string.
            Intent intent = new Intent("localization.service.extra.currency.json.list");
            sendBroadcast(intent);
        }
    }
}
