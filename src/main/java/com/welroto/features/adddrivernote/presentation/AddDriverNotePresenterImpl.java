/*
 * Drives the add-note dialog. On attach it enables and focuses the input and shows the keyboard. A
 * save runs the interactor on the io scheduler and delivers results on the main thread. While the
 * request runs, the view shows progress and locks input. Success broadcasts the changed note and
 * closes the dialog; failure restores input and shows an error.
 */
package com.welroto.features.adddrivernote.presentation;

import com.welroto.features.adddrivernote.api.AddDriverNoteInnerFeatureApi;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.base.errors.UserError;
import com.welroto.modules.core.features.adddrivernote.DriverNote;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AddDriverNotePresenterImpl extends BasePresenterImpl<AddDriverNoteView> implements AddDriverNotePresenter {

    private final AddDriverNoteInteractor mInteractor;
    private final AddDriverNoteInnerFeatureApi mInnerFeatureApi;

    public AddDriverNotePresenterImpl(AddDriverNoteView view,
                                      AddDriverNoteInteractor interactor,
                                      AddDriverNoteInnerFeatureApi innerFeatureApi) {
        super(view);
        mInteractor = interactor;
        mInnerFeatureApi = innerFeatureApi;
    }

    @Override
    public void onCancelClicked() {
        getView().close();
    }

    @Override
    public void attachView(AddDriverNoteView view) {
        super.attachView(view);

        view.setNoteInputFocused(true);
        view.setNoteInputEnabled(true);
        view.showKeyboardOnNoteInput();
    }

    /**
     * If no value arrives within 20 seconds, timeout signals an error, which takes the error path.
     * The subscription is kept for disposal with the presenter.
     */
    @Override
    public void onSaveNoteClicked(String note) {
        addToDispose(mInteractor.addNoteToDriver(note)
                .map(AddDriverNoteMapper::mapDriverNoteDomainToDriverNote)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(20, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // This runs on the subscribing thread, the main thread when called from the
                    // dialog's click stream. It locks input before the request starts.
                    AddDriverNoteView viewState = getView();
                    viewState.showAddNoteLoadingProgress();
                    viewState.setAddNoteFeatureEnabled(false);
                    viewState.setNoteInputFocused(false);
                    viewState.setNoteInputEnabled(false);
                    viewState.hideKeyboard();
                })
                .doFinally(() -> {
                    // This runs on success, error or disposal, so the progress bar is hidden and
                    // the save button re-enabled in every case.
                    AddDriverNoteView viewState = getView();
                    viewState.hideAddNoteLoadingProgress();
                    viewState.setAddNoteFeatureEnabled(true);
                })
                .subscribe(savedNote -> handleGetAddNoteToDriverSuccess(savedNote),
                        e -> handleGetAddNoteToDriverError(e)));
    }

    private void handleGetAddNoteToDriverSuccess(DriverNote driverNote) {
        // Other features hear of the new note before the dialog closes.
        mInnerFeatureApi.sendDriverNoteChangeEvent(driverNote);
        getView().close();
    }

    /**
     * The cause is logged both raw and as a user-facing message. Then the input is unlocked and
     * the keyboard reopened so the user can retry.
     */
    private void handleGetAddNoteToDriverError(Throwable e) {
        Timber.e(e);
        Timber.e(new UserError(e).getMessage());
        AddDriverNoteView viewState = getView();
        viewState.setNoteInputFocused(true);
        viewState.setNoteInputEnabled(true);
        viewState.showKeyboardOnNoteInput();
        viewState.showAddNoteDriverError();
    }
}
