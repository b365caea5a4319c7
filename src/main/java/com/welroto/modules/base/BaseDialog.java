/*
 * Base dialog fragment with a title-less window sized once in onStart, a layout inflated and bound
 * in onCreateView, and a feature identifier kept across saved state for the view-model feature
 * cache. Subscriptions are cleared by lifecycle: the stop group in onStop, the destroy group in
 * onDestroyView along with unbinding and detaching any presenter a subclass returns.
 */
package com.welroto.modules.base;

import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welroto.R;
import com.welroto.di.FeatureIndentifier;
import com.welroto.modules.core.modules.persistance.FeatureCache;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public abstract class BaseDialog extends DialogFragment implements BaseView {

    /**
     * Share of the screen width a dialog may take before the dimension cap applies.
     */
    private static final float WIDTH_MAX_PROPORTION = 0.8f;
    private static final String FEATURE_IDENTIFIER_KEY = "FEATURE_IDENTIFIER_KEY";

    private Unbinder mUnbinder;
    private boolean mWindowSizeSetup;
    private final CompositeDisposable mDestroyCompositeDisposable = new CompositeDisposable();
    private final CompositeDisposable mStopCompositeDisposable = new CompositeDisposable();
    private FeatureIndentifier mFeatureIdentifier;
    private FeatureCache mFeatureCache;
    /**
     * True when onCreate received saved state; reported through isRestored.
     */
    private boolean mIsRestored;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsRestored = savedInstanceState != null;
        mFeatureIdentifier = savedInstanceState == null ? new FeatureIndentifier(UUID.randomUUID().toString()) : savedInstanceState.getParcelable(FEATURE_IDENTIFIER_KEY);
    }

    protected abstract int getLayoutResource();

    @Override
    public boolean isRestored() {
        return mIsRestored;
    }

    /**
     * Defaults to no presenter, so onDestroyView detaches nothing unless a subclass overrides
     * this.
     */
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Takes the smaller of 80% of screen width and the dimension cap: a 1080 px screen gives 864,
     * and a 600 px cap would win and return 600.
     */
    protected int getWindowWidth() {
        Resources resources = getResources();
        int maxWidthDialogs = resources.getDimensionPixelSize(R.dimen.dialogs_width_max);
        int spentWidth = (int) (resources.getDisplayMetrics().widthPixels * WIDTH_MAX_PROPORTION);
        //check if the screen width is more than the max, set the max
        if (spentWidth > maxWidthDialogs) {
            return maxWidthDialogs;
        }
        return spentWidth;
    }

    /**
     * Default height lets the window wrap its content; subclasses may override.
     */
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onStart() {
        super.onStart();
        //if the window size is fixed exit
        if (!mWindowSizeSetup) {
            Window window = getDialog().getWindow();
            if (null != window) {
                window.setLayout(getWindowWidth(), getWindowHeight());
            }
            mWindowSizeSetup = true;
        }
    }

    /**
     * Scoped to the given fragment and remembered so onSaveInstanceState includes the cache
     * contents.
     */
    protected FeatureCache getFeatureCache(DialogFragment fragment) {
        mFeatureCache = ViewModelProviders.of(fragment).get(FeatureCacheImpl.class);
        mFeatureCache.setFeatureIdentifier(mFeatureIdentifier);
        return mFeatureCache;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(FEATURE_IDENTIFIER_KEY, mFeatureIdentifier);
        // extractState returns the same outState it filled, so super saves the identifier and
        // cache data together.
        super.onSaveInstanceState(mFeatureCache != null ? mFeatureCache.extractState(outState) : outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // A window feature is only accepted before the window's content is set, which
        // DialogFragment does after onCreateView returns.
        if (null != getDialog().getWindow()) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return view;
    }


    @Override
    public void onStop() {
        mStopCompositeDisposable.clear();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Relies on onCreateView having stored the Unbinder.
        mUnbinder.unbind();
        mDestroyCompositeDisposable.clear();
        if (null != getPresenter()) {
            getPresenter().detachView();
        }
        super.onDestroyView();
    }

    protected void disposeOnDestroy(Disposable... disposables) {
        if (null != disposables) {
            for (Disposable d : disposables) {
                mDestroyCompositeDisposable.add(d);
            }
        }
    }

    protected void disposeOnStop(Disposable... disposables) {
        if (null != disposables) {
            for (Disposable d : disposables) {
                mStopCompositeDisposable.add(d);
            }
        }
    }
}
