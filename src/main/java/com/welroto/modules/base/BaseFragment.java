/*
 * Base fragment that inflates getLayoutResource, binds views with ButterKnife, and ties Rx
 * subscriptions to two lifetimes. Subscriptions passed to disposeOnStop are cleared in every
 * onStop, and those passed to disposeOnDestroy are cleared in onDestroyView, which also detaches
 * the presenter and unbinds the views. A feature identifier is created once as a random UUID and
 * carried through saved state. getFeatureCache stamps that identifier onto a ViewModel-held cache,
 * so it must run after onCreate, before which the identifier is null.
 */
package com.welroto.modules.base;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welroto.di.FeatureIndentifier;
import com.welroto.modules.core.modules.persistance.FeatureCache;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public abstract class BaseFragment extends Fragment implements BaseView {

    private static final String FEATURE_IDENTIFIER_KEY = "FEATURE_IDENTIFIER_KEY";

    private Unbinder mUnbinder;
    private final CompositeDisposable mDestroyCompositeDisposable = new CompositeDisposable();
    private final CompositeDisposable mStopCompositeDisposable = new CompositeDisposable();
    private FeatureIndentifier mFeatureIdentifier;
    private FeatureCache mFeatureCache;
    private boolean mIsRestored;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null saved state means the fragment is being recreated, which isRestored then
        // reports.
        mIsRestored = savedInstanceState != null;
        mFeatureIdentifier = savedInstanceState == null ? new FeatureIndentifier(UUID.randomUUID().toString()) : savedInstanceState.getParcelable(FEATURE_IDENTIFIER_KEY);
    }

    protected FeatureCache getFeatureCache(Fragment fragment) {
        // ViewModelProviders returns the same instance for the given fragment while its
        // ViewModelStore lives, so the identifier is set again on each call.
        mFeatureCache = ViewModelProviders.of(fragment).get(FeatureCacheImpl.class);
        mFeatureCache.setFeatureIdentifier(mFeatureIdentifier);
        return mFeatureCache;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(FEATURE_IDENTIFIER_KEY, mFeatureIdentifier);
        // If getFeatureCache never ran, outState goes to super unchanged; otherwise super receives
        // the Bundle returned by extractState.
        super.onSaveInstanceState(mFeatureCache != null ? mFeatureCache.extractState(outState) : outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStop() {
        // clear, unlike dispose, keeps the container usable, so subscriptions added after the next
        // onStart are tracked again.
        mStopCompositeDisposable.clear();
        super.onStop();
    }

    @Override
    public boolean isRestored() {
        return mIsRestored;
    }

    @Override
    public void onDestroyView() {
        // Subscriptions end before the presenter detaches and the views are unbound, so none of
        // them is left running against unbound views.
        mDestroyCompositeDisposable.clear();
        if (null != getPresenter()) {
            getPresenter().detachView();
        }
        mUnbinder.unbind();
        super.onDestroyView();
    }

    protected abstract int getLayoutResource();

    protected abstract BasePresenter getPresenter();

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
