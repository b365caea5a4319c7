/*
 * Declares how the add-card chain is built: the repository from PaymentApi, PreferenceManager and
 * CardsDao, the interactor from the repository, and the presenter from the interactor. All three
 * carry the dialog scope, and the component wraps them so that each is created once per component
 * and shared.
 */
package com.welroto.features.addcard.di;

import com.welroto.api.PaymentApi;
import com.welroto.di.Scopes;
import com.welroto.features.addcard.data.AddCardRepositoryImpl;
import com.welroto.features.addcard.domain.AddCardInteractorImpl;
import com.welroto.features.addcard.domain.AddCardRepository;
import com.welroto.features.addcard.presentation.AddCardInteractor;
import com.welroto.features.addcard.presentation.AddCardPresenter;
import com.welroto.features.addcard.presentation.AddCardPresenterImpl;
import com.welroto.features.addcard.presentation.AddCardView;
import com.welroto.modules.core.modules.persistance.CardsDao;
import com.welroto.modules.core.modules.persistance.PreferenceManager;

class AddCardModule {

    /**
     * Fixed per module instance. It reaches AddCardRepositoryImpl, where it decides whether a
     * saved card becomes the selected payment type.
     */
    private final boolean mIsAddCardAsDefaultPay;

    public AddCardModule(boolean mIsAddCardAsDefaultPay) {
        this.mIsAddCardAsDefaultPay = mIsAddCardAsDefaultPay;
    }

    @Scopes.DialogScope
    AddCardRepository provideAddCardRepository(PaymentApi paymentApi,
                                               PreferenceManager preferenceManager,
                                               CardsDao cardsDao) {
        return new AddCardRepositoryImpl(paymentApi, preferenceManager, mIsAddCardAsDefaultPay, cardsDao);
    }

    @Scopes.DialogScope
    AddCardInteractor provideAddCardInteractor(AddCardRepository addCardRepository) {
        return new AddCardInteractorImpl(addCardRepository);
    }

    @Scopes.DialogScope
    AddCardPresenter provideAddDriverNotePresenter(AddCardInteractor addCardInteractor) {
        // The presenter starts with a new AddCardView.EMPTY instance as its view rather than a
        // real one.
        return new AddCardPresenterImpl(new AddCardView.EMPTY(), addCardInteractor);
    }
}
