/*
 * Drives the language dialog. On attach it loads the available languages off the main thread and
 * marks each one selected when its code is in the stored selection map. It then shows the result,
 * with the progress bar visible from subscription until the stream ends. Each toggle is written
 * straight through to the interactor, so the stored selection follows the checkboxes. Confirming
 * converts the chosen items to the core feature's Language type, clears the cache, sends a change
 * event and closes. Cancelling clears the cache and closes without sending anything. Both
 * subscriptions go to addToDispose.
 */
package com.welroto.features.orderlanguages.presentation;

import com.welroto.features.orderlanguages.api.OrderLanguagesInnerFeatureApi;
import com.welroto.features.orderlanguages.domain.dto.LanguageDomain;
import com.welroto.features.orderlanguages.domain.dto.OrderLanguagesDomainMapper;
import com.welroto.features.orderlanguages.presentation.dto.Language;
import com.welroto.features.orderlanguages.presentation.dto.OrderLanguagesMapper;
import com.welroto.modules.base.BasePresenterImpl;

import timber.log.Timber;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class OrderLanguagesPresenterImpl extends BasePresenterImpl<OrderLanguagesView> implements OrderLanguagesPresenter {
    private final OrderLanguagesInteractor mOrderLanguagesInteractor;
    private final OrderLanguagesInnerFeatureApi mOrderLanguagesInnerFeatureApi;

    public OrderLanguagesPresenterImpl(
            OrderLanguagesView view,
            OrderLanguagesInteractor orderLanguagesInteractor,
            OrderLanguagesInnerFeatureApi orderLanguagesInnerFeatureApi) {
        super(view);

        mOrderLanguagesInteractor = orderLanguagesInteractor;
        mOrderLanguagesInnerFeatureApi = orderLanguagesInnerFeatureApi;
    }

    @Override
    public void onCancelClicked() {
        // Clears the interactor's cached language data before closing, the same step the confirm
        // path takes.
        mOrderLanguagesInteractor.clearLanguagesCache();

        getView().close();
    }

    @Override
    public void onChangeSelectLanguage(Language prepareLanguage) {
        mOrderLanguagesInteractor.changeSelectLanguage(prepareLanguage);
    }

    @Override
    public void onLanguagesChooseClicked(List<Language> languages) {
        // Mapping runs on io; the result comes back on the main thread so the view can be closed
        // from there.
        Disposable disposable = Single.just(languages)
                .map(OrderLanguagesMapper::mapLanguageListToLanguageFeatureList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(language -> mOrderLanguagesInteractor.clearLanguagesCache())
                .subscribe(this::handleGetPrepareLanguagesSuccess, Timber::e);
        addToDispose(disposable);
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        Disposable disposable = mOrderLanguagesInteractor.getLanguages()
                .map(OrderLanguagesDomainMapper::mapLanguageDomainListToLanguageList)
                .map(languages -> {
                    HashMap<String, LanguageDomain> hashMap = mOrderLanguagesInteractor.getSelectedLanguages();
                    for (Language language : languages) {
                        // A missing key and a key mapped to null both count as unselected, because
                        // only a non-null value marks a language as selected.
                        boolean isSelected = hashMap.get(language.getCode()) != null;
                        language.setSelected(isSelected);
                    }

                    return languages;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> getView().showLoadingProgress())
                .doFinally(() -> getView().hideLoadingProgress())
                .subscribe(this::handleGetLanguagesSuccess, this::handleGetLanguagesError);
        addToDispose(disposable);
    }

    private void handleGetLanguagesSuccess(List<Language> languages) {
        getView().showLanguages(languages);
    }

    private void handleGetLanguagesError(Throwable throwable) {
        // Load errors are only logged; the list keeps its earlier contents, and doFinally has
        // already hidden the progress bar.
        Timber.e(throwable);
    }

    private void handleGetPrepareLanguagesSuccess(List<com.welroto.modules.core.features.orderlanguages.Language> languages) {
        // The event is sent before close, so it goes out while the view is still attached.
        mOrderLanguagesInnerFeatureApi.sendChangeLanguagesEvent(languages);
        getView().close();
    }
}
