/*
 * Serves as the abstract parent for activities and runs shared setup each time one is created.
 * Before the activity is attached, it wraps the base context with a saved locale. In onCreate it
 * turns off autofill on newer platforms, registers a receiver that recreates the activity when the
 * locale-change broadcast arrives, shows a fatal-error dialog when launched with the APP_CRASHED
 * extra, and applies the screen orientation. The receiver registered in onCreate is unregistered
 * in onDestroy. sendEvent wraps a BaseEvent in a SendEvent tagged Mixpanel and hands it to the
 * event logger.
 */
package com.welroto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.welroto.R;
import com.welroto.modules.statisctic.EventLoggerImpl;
import com.welroto.modules.statisu441tic.events.base.BaseEvent;
import com.welroto.modules.statisu441tic.events.base.SendEvent;
import com.welroto.util.ConfigurationUtils;
import com.welroto.util.UiUtils;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Locale;

/**
 * BaseActivity используется за основу для всех Активити.
 * В нем реализовано переключение между языками
 * и показ диалога об ошибке после краша приложения.
 */
public abstract class BaseActivity extends AbstractActivity {


    /**
     * Объект BroadcastReceiver для ActionLanguageChanged
     */
    protected BroadcastReceiver mLangaugeChangedReceiver;


    /**
     * Отключаем автозаполнение, регистрируем приемник смены языка
     * и показываем диалог, если приложение было перезапущено после краша
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Excluding descendants on the decor view covers the whole window, and the version check
        // keeps this call off older platforms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        initBroadCastReceiver();
        if (getIntent() != null) {
            // Only the presence of the extra matters, not its value, and the dialog has no click
            // handler, so OK simply dismisses it.
            if (getIntent().hasExtra("APP_CRASHED")) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.dialog_title_fatal_error)
                        .setMessage(R.string.dialog_content_fatal_error)
                        .setPositiveButton(R.string.button_ok, null)
                        .create()
                        .show();
            }
        }
        UiUtils.applyScreenOrientation(this);
    }

    /**
     * Change locale.
     *
     */
    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so wrapping here makes the saved locale apply to
        // every resource the activity loads; with no saved locale the context is passed on
        // unchanged.
        Locale savedLocale = ConfigurationUtils.getSavedLocale();
        if (savedLocale != null) {
            base = ConfigurationUtils.wrapContext(base, savedLocale);
        }
        super.attachBaseContext(base);
    }

    private void initBroadCastReceiver() {
        mLangaugeChangedReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    // Only this action triggers recreate(), which builds the activity again so
                    // attachBaseContext runs once more and picks up the saved locale.
                    if (intent.getAction().equals("butterknife.ACTION_LOCALE_INTERNAL_CHANGED")) {
                        BaseActivity.this.recreate();
                    }
                    return;
                }
            }
        };
        registerReceiver(mLangaugeChangedReceiver, new IntentFilter("butterknife.ACTION_LOCALE_INTERNAL_CHANGED"));
    }

    /**
     * Позволяет посылать события в MixPanel
     *
     * @param event событие BaseEvent
     */
    protected void sendEvent(BaseEvent event) {
        EventLoggerImpl.getInstance(MixpanelAPI.getInstance(this,
                "YOUR_MIXPANEL_TOKEN"))
                .logEvent(SendEvent.newBuilder()
                        .addTag("Mixpanel")
                        .fromEvent(event)
                        .build()
                );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after a successful unregister means a later pass skips this block,
        // and any exception thrown while unregistering is ignored.
        if (mLangaugeChangedReceiver != null) {
            try {
                unregisterReceiver(mLangaugeChangedReceiver);
                mLangaugeChangedReceiver = null;
            }
            catch (Exception ignored) {
            }
        }
    }

}
