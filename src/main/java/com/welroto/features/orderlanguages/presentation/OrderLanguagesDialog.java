/*
 * Dialog that lets the user pick languages from a checkbox list. newInstance puts the starting
 * languages in the arguments. onViewCreated reads them back, restores the feature cache, builds
 * the feature component from both and injects the presenter. It then attaches the presenter and
 * forwards each adapter toggle to it. The presenter loads the list and pushes it back through
 * showLanguages. The two buttons pass either the checked items or a cancel to the presenter, which
 * closes the dialog through close. On save, the adapter's current list, including its selected
 * flags, is written under the same key the arguments use.
 */
package com.welroto.features.orderlanguages.presentation;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.features.orderlanguages.di.OrderLanguagesComponent;
import com.welroto.features.orderlanguages.presentation.dto.OrderLanguagesMapper;
import com.welroto.modules.base.BaseDialog;
import com.welroto.modules.core.features.orderlanguages.Language;
import com.welroto.modules.core.modules.persistance.FeatureCache;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OrderLanguagesDialog extends BaseDialog implements OrderLanguagesView {
    /**
     * The key shared by the arguments bundle and the saved state.
     */
    private static final String BUNDLE_LANGUAGES = "com.welroto.clientBUNDLE_LANGUAGES";

    @BindView(R.id.pbLanguagesLoading)
    ProgressBar mPbLanguagesLoading;
    @BindView(R.id.rvLanguages)
    RecyclerView mRvLanguages;

    private LanguagesAdapter mAdapter;

    OrderLanguagesPresenter mPresenter;

    /**
     * Converts the core feature's Language list into presentation Language objects, which go into
     * the bundle as a parcelable list.
     */
    public static OrderLanguagesDialog newInstance(List<Language> languages) {
        List<com.welroto.features.orderlanguages.presentation.dto.Language> features = OrderLanguagesMapper
                .mapLanguageFeatureListToLanguageList(languages);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(BUNDLE_LANGUAGES, new ArrayList<>(features));
        OrderLanguagesDialog dialogFragment = new OrderLanguagesDialog();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public static OrderLanguagesDialog newInstance() {
        Bundle bundle = new Bundle();
        // Stores an empty list so that the arguments key is always present.
        bundle.putParcelableArrayList(BUNDLE_LANGUAGES, new ArrayList<>());
        OrderLanguagesDialog dialogFragment = new OrderLanguagesDialog();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // Falls back to an empty list when the dialog has no arguments or the arguments lack the
        // key.
        ArrayList<com.welroto.features.orderlanguages.presentation.dto.Language> languages = arguments != null && arguments
                .containsKey(BUNDLE_LANGUAGES) ? arguments.getParcelableArrayList(BUNDLE_LANGUAGES) : new ArrayList<>();

        FeatureCache featureCache = getFeatureCache(this);
        // Restores the cache from the saved state before the cache is handed to the component.
        featureCache.restoreState(savedInstanceState);
        // Injection sets mPresenter, so it has to run before attachView and the subscription below
        // use it.
        OrderLanguagesComponent.build(NabiApplication.getInstance().getAppComponent(), featureCache, languages)
                .inject(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        mRvLanguages.setLayoutManager(linearLayoutManager);

        // showLanguages writes to mAdapter, so the adapter is set up before the presenter is
        // attached and can deliver a list.
        mAdapter = new LanguagesAdapter();
        mRvLanguages.setAdapter(mAdapter);

        mPresenter.attachView(this);

        // Each toggle reaches the presenter, which writes it to the repository at once; errors in
        // the stream are only logged. The subscription is handed to disposeOnDestroy.
        Disposable disposable = mAdapter.getLanguageChangeSelect()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(language -> mPresenter.onChangeSelectLanguage(language), Timber::e);
        disposeOnDestroy(disposable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Copies the adapter's list, including each item's selected flag, into a new ArrayList for
        // the bundle.
        outState.putParcelableArrayList(BUNDLE_LANGUAGES, new ArrayList<>(mAdapter.getLanguages()));

        super.onSaveInstanceState(outState);
    }

    @Override
    public void hideLoadingProgress() {
        // INVISIBLE, unlike GONE, keeps the bar's space in the layout, so the list does not shift
        // when loading ends.
        mPbLanguagesLoading.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btnChooseLanguages)
    public void onLanguagesChooseClicked() {
        // Passes a snapshot of the checked items, not the adapter's live list.
        mPresenter.onLanguagesChooseClicked(mAdapter.getLanguagesSelected());
    }

    @Override
    public void showLoadingProgress() {
        mPbLanguagesLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        dismiss();
    }

    @OnClick(R.id.btnCancel)
    public void onCancelClicked() {
        mPresenter.onCancelClicked();
    }

    @Override
    public void showLanguages(List<com.welroto.features.orderlanguages.presentation.dto.Language> languages) {
        mAdapter.showLanguages(languages);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_order_languages;
    }
}
