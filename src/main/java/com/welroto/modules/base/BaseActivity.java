/*
 * Base activity that applies the saved configuration and locale, inflates and binds the subclass
 * layout, and recreates itself when a locale-change broadcast arrives. It keeps a per-screen
 * feature identifier across saved state, so a feature cache obtained through getFeatureCache finds
 * its keys again after recreation. onDestroy clears both subscription groups, detaches the
 * subclass presenter and unregisters the receiver.
 */
package com.welroto.modules.base;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.welroto.di.FeatureIndentifier;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.util.ConfigurationUtils;
import com.welroto.util.UiUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.UUID;

public abstract class BaseActivity extends AppCompatActivity implements BaseView, BaseViewState.State {

    private static final String FEATURE_IDENTIFIER_KEY = "FEATURE_IDENTIFIER_KEY";

    protected BroadcastReceiver mChangeLanguageBroadcastReceiver;
    private final CompositeDisposable mDestroyCompositeDisposable = new CompositeDisposable();
    private final CompositeDisposable mStopCompositeDisposable = new CompositeDisposable();
    private FeatureCache mFeatureCache;
    /**
     * True when onCreate received saved state, meaning the activity is being recreated; reported
     * through isRestored.
     */
    private boolean mIsRestored;
    private FeatureIndentifier mFeatureIdentifier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigurationUtils.applyConfiguration(this);
        // Autofill is turned off for the whole window and its descendants on API 27 (O_MR1) and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            getWindow().getDecorView().setImportantForAutofill(
                    View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        mIsRestored = savedInstanceState != null;
        // A new screen gets a fresh random UUID; a recreated one reuses the saved identifier so
        // cache keys written earlier still match.
        mFeatureIdentifier = savedInstanceState == null ? new FeatureIndentifier(UUID.randomUUID().toString()) : savedInstanceState.getParcelable(FEATURE_IDENTIFIER_KEY);
        // The layout must be set before ButterKnife.bind, which finds the annotated views in it.
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        //register receiver of language change
        mChangeLanguageBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BaseActivity.this.recreate();
            }
        };
        // Any broadcast with this action recreates the activity, which runs attachBaseContext
        // again with the current locale.
        registerReceiver(mChangeLanguageBroadcastReceiver, new IntentFilter("butterknife.ACTION_LOCALE_INTERNAL_CHANGED"));
        UiUtils.applyScreenOrientation(this);
    }

    @Override
    public boolean isRestored() {
        return mIsRestored;
    }

    protected abstract int getLayoutResource();

    protected abstract BasePresenter getPresenter();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate; a configured locale wraps the base context so resources resolve in
        // that language.
        Locale newLocale = ConfigurationUtils.getLocale();
        if (null != newLocale) {
            super.attachBaseContext(ConfigurationUtils.createLocalizedContext(newBase,
                    newLocale));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onDestroy() {
        mDestroyCompositeDisposable.clear();
        mStopCompositeDisposable.clear();
        BasePresenter presenter = getPresenter();
        if (null != presenter) {
            presenter.detachView();
        }
        if (null != mChangeLanguageBroadcastReceiver) unregisterReceiver(mChangeLanguageBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * The view model is scoped to the given activity, so the same cache survives configuration
     * changes; it is kept in mFeatureCache so onSaveInstanceState can save it.
     */
    protected FeatureCache getFeatureCache(AppCompatActivity activity) {
        mFeatureCache = ViewModelProviders.of(activity).get(FeatureCacheImpl.class);
        mFeatureCache.setFeatureIdentifier(mFeatureIdentifier);
        return mFeatureCache;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(FEATURE_IDENTIFIER_KEY, mFeatureIdentifier);
        // extractState writes the cache keys and data into outState and returns it, so super gets
        // one bundle holding both; before any getFeatureCache call only the identifier is saved.
        super.onSaveInstanceState(mFeatureCache != null ? mFeatureCache.extractState(outState) : outState);
    }

    /**
     * A null array is ignored; each disposable is disposed when onDestroy clears the group.
     */
    protected void disposeOnDestroy(Disposable... disposables) {
        if (null != disposables) {
            for (Disposable d : disposables) {
                mDestroyCompositeDisposable.add(d);
            }
        }
    }

    protected void initToolbar(Toolbar toolbar, boolean backEnabled) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(backEnabled);
    }

    protected void disposeOnStop(Disposable... disposables) {
        if (null != disposables) {
            for (Disposable d : disposables) {
                mStopCompositeDisposable.add(d);
            }
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Fragment back stack entries are popped one per press before the activity handles back;
        // the keyboard is hidden either way.
        if (supportFragmentManager.getBackStackEntryCount() > 0) {
            supportFragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
        UiUtils.hideKeyboardForActivity(this);
    }
}
