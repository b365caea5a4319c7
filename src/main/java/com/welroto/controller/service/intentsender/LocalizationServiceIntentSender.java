/*
 * Wraps requests for LocalizationService in Intents and hands them to its static
 * startLocalization. One request saves a currency list given as JSON, and the other loads
 * localization, optionally for a single country.
 */
package com.welroto.controller.service.intentsender;

import android.content.Context;
import android.content.Intent;

import com.welroto.controller.service.LocalizationService;

public class LocalizationServiceIntentSender {

    public static void saveCurrencyList(String currecyListJson, Context context){
        Intent intent = new Intent(context, LocalizationService.class);
        intent.setAction("localization.service.nabi.savecurrency");
        // The JSON string travels as an Intent extra under this key; it is not parsed here.
        intent.putExtra("localization.service.extra.currency.json.list", currecyListJson);
        LocalizationService.startLocalization(context, intent);
    }

    public static void loadLocalization(Context context){
        // Unlike saveCurrencyList, this Intent has only an action string and no target class, so
        // routing it is left to startLocalization.
        Intent intent = new Intent("localization.service.nabi.load");
        LocalizationService.startLocalization(context, intent);
    }

    public static void loadLocalizationForCountry(String countryCode, Context context){
        Intent intent = new Intent("localization.service.nabi.load");
        // This is the same load action as loadLocalization, with the country code added under the
        // "country" extra.
        intent.putExtra("country", countryCode);
        LocalizationService.startLocalization(context, intent);
    }


}
