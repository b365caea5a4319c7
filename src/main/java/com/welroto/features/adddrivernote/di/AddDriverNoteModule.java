/*
 * Supplies the repository, interactor and presenter for the add-note dialog, each with the dialog
 * scope. They are chained: the presenter depends on the interactor, and the interactor depends on
 * the repository. The module holds the note the dialog was opened with and feeds its driver id to
 * the interactor.
 */
package com.welroto.features.adddrivernote.di;

import com.welroto.api.UserApi;
import com.welroto.di.Scopes;
import com.welroto.features.adddrivernote.api.AddDriverNoteInnerFeatureApi;
import com.welroto.features.adddrivernote.data.AddDriverNoteRepositoryImpl;
import com.welroto.features.adddrivernote.domain.AddDriverNoteInteractorImpl;
import com.welroto.features.adddrivernote.domain.AddDriverNoteRepository;
import com.welroto.features.adddrivernote.presentation.AddDriverNoteInteractor;
import com.welroto.features.adddrivernote.presentation.AddDriverNotePresenter;
import com.welroto.features.adddrivernote.presentation.AddDriverNotePresenterImpl;
import com.welroto.features.adddrivernote.presentation.AddDriverNoteView;
import com.welroto.modules.core.features.adddrivernote.DriverNote;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

class AddDriverNoteModule {

    /**
     * Held for the life of the module. Only its driver id is read here.
     */
    private final DriverNote mDriverNote;

    public AddDriverNoteModule(DriverNote driverNote) {
        mDriverNote = driverNote;
    }

    @Scopes.DialogScope
    AddDriverNoteRepository provideAddDriverNoteRepository(UserApi userApi,
                                                   PreferenceManager preferenceManager) {
        return new AddDriverNoteRepositoryImpl(userApi, preferenceManager);
    }

    @Scopes.DialogScope
    AddDriverNoteInteractor provideAddDriverNoteInteractor(AddDriverNoteRepository repository) {
        // The driver id is fixed when the interactor is built, so one interactor works for a
        // single driver.
        return new AddDriverNoteInteractorImpl(repository, mDriverNote.getDriverId());
    }

    @Scopes.DialogScope
    AddDriverNotePresenter provideAddDriverNotePresenter(
            AddDriverNoteInteractor interactor,
            AddDriverNoteInnerFeatureApi addDriverNoteInnerFeatureApi) {
        // The presenter is created with AddDriverNoteView.EMPTY as its view, because no dialog
        // view is available when it is provided.
        return new AddDriverNotePresenterImpl(
                new AddDriverNoteView.EMPTY(),
                interactor,
                addDriverNoteInnerFeatureApi);
    }
}
