package com.welroto;

import android.content.ComponentName;
import android.content.Intent;

import com.welroto.controller.map.LocationProvider;
import com.welroto.netcore.BuildwiseServerAPIConstants;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.di.AppComponent;
import com.welroto.di.AppModule;
import com.welroto.di.DaggerAppComponent;
import com.welroto.di.NetworkModule;
import com.welroto.modules.core.App;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.persistence.database.DBHandler;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import timber.log.Timber;

/**
 * The application (named in the manifest): sets up storage, the SDKs and the Dagger graph, and starts the app's
 * services for the code that sends them commands.
 */
public class NabiApplication extends BaseNabiApplication implements App {

    // placeholders in the style of "YOUR_MIXPANEL_TOKEN" (StatisticModule): the real keys are not part of the sources
    private static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
    private static final String YANDEX_METRICA_API_KEY = "00000000-0000-0000-0000-000000000000";

    // Fresco's buffer-backed memory chunks: the Java heap, no native pool
    private static final int MEMORY_CHUNK_TYPE_BUFFER = 1;

    private static NabiApplication sInstance;

    private AppComponent mAppComponent;

    public static NabiApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        sInstance = this;
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        SharedPreferencesWork.getInstance().initialize(this);
        BuildwiseServerAPIConstants.init2(this);
        LocationProvider.getInstance().init(this);
        DBHandler.getInstance().initialize(this);
        FacebookSdk.setApplicationId(FACEBOOK_APP_ID);
        FacebookSdk.sdkInitialize(this);
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MEMORY_CHUNK_TYPE_BUFFER)
                .setResizeAndRotateEnabledForNetwork(false)
                .build());
        YandexMetrica.activate(this, YandexMetricaConfig.newConfigBuilder(YANDEX_METRICA_API_KEY).build());
        YandexMetrica.enableActivityAutoTracking(this);
        mAppComponent = DaggerAppComponent.builder()
                .setAppModule(new AppModule(this))
                .setNetworkModule(new NetworkModule(this))
                .build();
        mAppComponent.getWspClient(); // made before the socket opens: WSClient hands it every message
        com.welroto.controller.map.LocationProvider.getInstance().init(this);
    }

    @Override
    public ComponentInterfaces.ApplicationProvider getAppComponent() {
        return mAppComponent;
    }

    public ComponentInterfaces.ApplicationProvider getComponent() {
        return mAppComponent;
    }

    /**
     * Hands the intent to its service (started if it is not running). The services run in the background, so a
     * start refused by the system (app in the background on Android 8+) is logged instead of crashing the caller.
     */
    public ComponentName startServiceSafely(Intent intent) {
        try {
            return startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            Timber.w(e, "service not started: %s", intent);
            return null;
        }
    }

    public void sendServiceIntent(Intent intent) {
        startServiceSafely(intent);
    }

    public void sendToService(Intent intent) {
        startServiceSafely(intent);
    }

    public void launchService(Intent intent) {
        startServiceSafely(intent);
    }

    public void startAppService(Intent intent) {
        startServiceSafely(intent);
    }

    public void startServiceIntent(Intent intent) {
        startServiceSafely(intent);
    }

    public void startServiceCompat(Intent intent) {
        startServiceSafely(intent);
    }

    public void sendWsCommand(Intent intent) {
        startServiceSafely(intent);
    }
}
