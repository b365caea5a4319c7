/*
 * Runs the driver card screen. It loads one driver's profile through the interactor, pushes it
 * into the view, and turns taps into interactor calls. The results update the view and are sent
 * out again as change-profile events. The constructor listens for change events from the end-trip,
 * driver-card and driver-note features, keeps only those for the current driver id, and feeds them
 * through changeDriverProfile into the same handleGetProfile path as the first load. Every
 * subscription goes through addToDispose, and setState switches the current BaseDriverInfoState.
 */
package com.welroto.features.drivercard.presentation;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.text.TextUtils;

import com.welroto.features.drivercard.api.DriverCardInnerFeatureApi;
import com.welroto.features.drivercard.domain.dto.DriverProfileDomain;
import com.welroto.features.drivercard.presentation.dto.Cabstation;
import com.welroto.features.drivercard.presentation.dto.ChatData;
import com.welroto.features.drivercard.presentation.dto.Driver;
import com.welroto.features.drivercard.presentation.dto.ShareDriver;
import com.welroto.features.drivercard.presentation.states.BaseDriverInfoState;
import com.welroto.features.drivercard.presentation.states.DriverInfoOwner;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.core.features.adddrivernote.AddDriverNoteFeatureApi;
import com.welroto.modules.core.features.adddrivernote.DriverNote;
import com.welroto.modules.core.features.drivercard.DriverCardFeatureApi;
import com.welroto.modules.core.features.drivercard.DriverProfile;
import com.welroto.modules.core.features.endtrip.EndTripFeatureApi;

import timber.log.Timber;

import java.util.concurrent.TimeUnit;

public class DriverInfoPresenterImpl extends BasePresenterImpl<DriverInfoView> implements DriverInfoPresenter, DriverInfoOwner {

    private final DriverInfoInteractor mInteractor;
    private final EndTripFeatureApi mEndTripFeatureApi;
    private final DriverCardFeatureApi mDriverCardFeatureApi;
    /**
     * Assigned only in the constructor. It sends the mapped cached profile after each favourite or
     * blacklist change.
     */
    private DriverCardInnerFeatureApi mDriverCardInnerFeatureApi;
    /**
     * Null until the first setState, which is why setState checks it before calling onExit.
     */
    private BaseDriverInfoState mDriverCardState;

    /**
     * noteFeatureApi is only used below to subscribe to note change events; no field keeps it.
     */
    public DriverInfoPresenterImpl(DriverInfoView view, DriverInfoInteractor interactor, DriverCardInnerFeatureApi api, EndTripFeatureApi endTripFeatureApi,
                                   DriverCardFeatureApi mDriverCardFeatureApi, AddDriverNoteFeatureApi noteFeatureApi) {
        super(view);
        mInteractor = interactor;
        mDriverCardInnerFeatureApi = api;
        mEndTripFeatureApi = endTripFeatureApi;
        this.mDriverCardFeatureApi = mDriverCardFeatureApi;

        // An end-trip driver change is kept only if its id matches, so a card for driver 7 ignores
        // an update for driver 9. The interactor turns it into a new profile, which is shown on
        // the main thread. An error is only logged, and it ends this subscription.
        addToDispose(mEndTripFeatureApi.getChangeDriverEvent()
                .filter(driver -> driver.getId() == mInteractor.getDriverId())
                .flatMap(mInteractor::changeDriverProfile)
                .map(DriverCardMapper::mapDriverProfileDomainToDriverProfile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleGetProfile, Timber::e));

        // observeOn(io) before flatMap moves the interactor call onto the io scheduler. The second
        // observeOn brings the result back to the main thread before handleGetProfile touches the
        // view.
        addToDispose(mDriverCardFeatureApi.getChangeProfileEvent()
                .filter(driverProfile -> driverProfile.getId() == mInteractor.getDriverId())
                .observeOn(Schedulers.io())
                .flatMap(mInteractor::changeDriverProfile)
                .map(DriverCardMapper::mapDriverProfileDomainToDriverProfile)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleGetProfile, Timber::e));

        // Note edits take the same route. They are matched by the note's driver id rather than a
        // profile id.
        addToDispose(noteFeatureApi.getDriverNoteChangeEvent()
                .filter(driverNote -> driverNote.getDriverId() == mInteractor.getDriverId())
                .observeOn(Schedulers.io())
                .flatMap(mInteractor::changeDriverProfile)
                .map(DriverCardMapper::mapDriverProfileDomainToDriverProfile)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleGetProfile, Timber::e));
    }

    @Override
    protected void onViewAttached() {
        // Each new BaseDriverInfoState from the interactor is passed to setState on the main
        // thread.
        super.onViewAttached();
        addToDispose(mInteractor.subscribeToChangeDomainState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setState, Timber::e));
        // timeout raises an error if 20 seconds pass without an item, the first one or any later
        // one. The error goes to handleGetProfileError, which hides the progress indicator.
        // doOnSubscribe sits after subscribeOn, so showProgressLoading runs on the thread that
        // calls onViewAttached, at subscription time.
        addToDispose(mInteractor.getDriverProfile()
                .timeout(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(DriverCardMapper::mapDriverProfileDomainToDriverProfile)
                .doOnSubscribe(disposable -> getView().showProgressLoading())
                .subscribe(this::handleGetProfile, this::handleGetProfileError));
    }

    @Override
    public void onAlertAddToBlackListOkClicked() {
        // Runs after the user confirms the blacklist alert. The cached profile is mapped and
        // broadcast whatever the result. The view changes only when the Single emits true:
        // favourite off, blacklist on.
        addToDispose(mInteractor.addToBlacklist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    final DriverProfile driverProfile = DriverCardMapper.mapDriverProfileDomainToDriverProfile(mInteractor.getDriverProfileFromCache());
                    mDriverCardInnerFeatureApi.sendChangeProfileEvent(driverProfile);
                    if (aBoolean) {
                        final DriverInfoView view = getView();
                        view.toggleFavourite(false);
                        view.toggleBlacklist(true);
                    }
                }, Timber::e));
    }

    @Override
    public void onAlertRemoveFromBlackListOkClicked() {
        // The blacklist marker is set to the negated result. true, meaning removed, turns it off;
        // false leaves it on.
        addToDispose(mInteractor.removeFromBlacklist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    final DriverProfile driverProfile = DriverCardMapper.mapDriverProfileDomainToDriverProfile(mInteractor.getDriverProfileFromCache());
                    mDriverCardInnerFeatureApi.sendChangeProfileEvent(driverProfile);
                    getView().toggleBlacklist(!aBoolean);
                }, Timber::e));
    }

    @Override
    public void onAlertRemoveFromFavoutiteOkClicked() {
        // This chain sets no subscribeOn, so removeFromFavourite's work starts on the calling
        // thread unless the interactor picks a scheduler itself. The emitted value is passed
        // straight to toggleFavourite.
        addToDispose(mInteractor.removeFromFavourite().observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            final DriverProfile driverProfile = DriverCardMapper.mapDriverProfileDomainToDriverProfile(mInteractor.getDriverProfileFromCache());
            mDriverCardInnerFeatureApi.sendChangeProfileEvent(driverProfile);
            getView().toggleFavourite(aBoolean);
        }, Timber::e));
    }

    private void handleNoteEditError(Throwable error) {
        Timber.e(error);
        getView().showNoteEditError();
    }

    /**
     * Only the initial load reports here. It logs the error and hides the progress indicator, and
     * the view keeps whatever it showed before.
     */
    private void handleGetProfileError(Throwable error) {
        Timber.e(error);
        getView().hideProgressLoading();
    }

    private void handleNoteEditSuccess(DriverProfile driverProfile) {
        mDriverCardInnerFeatureApi.sendChangeProfileEvent(driverProfile);
    }

    @Override
    public void onUserNoteEditClicked() {
        // Does nothing if the cache holds no profile. Otherwise it opens the note editor with the
        // driver id and the current note, which may be empty.
        DriverProfileDomain driverProfileDomain = mInteractor.getDriverProfileFromCache();
        if (driverProfileDomain != null) {
            DriverNote driverNote = new DriverNote(driverProfileDomain.getId(), driverProfileDomain.getUserNote());
            getView().navigateToAddDriverNoteView(driverNote);
        }
    }

    @Override
    public void onFavouriteClicked() {
        // Removing a favourite needs confirmation through an alert, while adding runs at once. On
        // true, the view shows favourite on and blacklist off.
        if (mInteractor.isDriverFavourite()) {
            getView().showRemoveFromFavouriteAlert();
        } else {
            addToDispose(mInteractor.addToFavourite()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        final DriverProfile driverProfile = DriverCardMapper.mapDriverProfileDomainToDriverProfile(mInteractor.getDriverProfileFromCache());
                        mDriverCardInnerFeatureApi.sendChangeProfileEvent(driverProfile);
                        if (aBoolean) {
                            final DriverInfoView view = getView();
                            view.toggleBlacklist(false);
                            view.toggleFavourite(true);
                        }
                    }, Timber::e));
        }
    }

    @Override
    public void onBlacklistClicked() {
        // Both directions go through an alert. The actual change runs in the matching
        // onAlert...OkClicked method.
        if (mInteractor.isDriverInBlacklist()) {
            getView().showRemoveFromBlacklistAlert();
        } else {
            getView().showAddToBlackListAlert();
        }
    }

    @Override
    public void onCallClicked() {
        // No schedulers are set, so startCallIntent runs on whatever thread getDriverPhone emits
        // on.
        addToDispose(mInteractor.getDriverPhone()
                .subscribe(phone -> getView().startCallIntent(phone), Timber::e));
    }

    @Override
    public void onChatClicked() {
        // The domain object is copied into a presentation ChatData, and its three fields go
        // straight to startChat. No scheduler is set here either.
        addToDispose(mInteractor.getDataForChat()
                .map(chatDataDomain -> new ChatData(chatDataDomain.getDriverId(), chatDataDomain.getAvatar(), chatDataDomain.getTypeOfUser()))
                .subscribe(chatData -> getView().startChat(chatData.getDriverId(), chatData.getAvatar(), chatData.getTypeOfUser()), Timber::e));
    }

    @Override
    public void onBackClicked() {
        // Back and close share one finishing path.
        finishing();
    }

    @Override
    public void onCloseClicked() {
        finishing();
    }

    @Override
    public void onShareDriverClicked() {
        // Only the driver id is taken from the domain data and passed to startShareUser.
        addToDispose(mInteractor.getDataForSharingDriver()
                .map(shareDriverDomain -> new ShareDriver(shareDriverDomain.getDriverId()))
                .subscribe(shareDriver -> getView().startShareUser(shareDriver.getDriverId()), Timber::e));
    }

    @Override
    public void setState(BaseDriverInfoState state) {
        if (mDriverCardState != null) {
            mDriverCardState.onExit();
        }
        mDriverCardState = state;
        mDriverCardState.setOwner(this);
        mDriverCardState.onEnter(getView());
    }

    private void finishing() {
        // The profile is read before clearCache, because clearing first would lose it. With a
        // cached profile, the mapped Driver goes back through view.finishing; without one, the
        // view receives null and must accept it.
        DriverProfileDomain driverProfileDomain = mInteractor.getDriverProfileFromCache();
        if (driverProfileDomain != null) {
            mInteractor.clearCache();
            getView().finishing(DriverCardMapper.mapDriverProfileDomainToDriver(driverProfileDomain));
        } else {
            getView().finishing(null);
        }
    }

    private void handleGetProfile(DriverProfile driverProfile) {
        // Fills every view section from one mapped profile. getDriver and getCabstation must not
        // return null, because their methods are called at once.
        final DriverInfoView view = getView();

        view.setCarData(driverProfile.getCar());
        Driver driver = driverProfile.getDriver();
        view.setDriverData(driver);
        Cabstation cabstation = driverProfile.getCabstation();
        // An icon that is null or "" skips setCabstationData, so the cabstation section keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(cabstation.getIcon())) {
            view.setCabstationData(cabstation);
        }
        // Both flags come from the profile, so each later change event overwrites the favourite
        // and blacklist markers set by earlier taps.
        view.toggleBlacklist(driverProfile.isBlacklist());
        view.toggleFavourite(driverProfile.isFavorite());
        view.toggleSloganView(!TextUtils.isEmpty(driver.getSlogan()));
        view.hideProgressLoading();
        String userNote = driverProfile.getUserNote();
        // TextUtils.isEmpty treats null and "" alike, so a missing note hides the note block
        // instead of showing empty text.
        if (TextUtils.isEmpty(userNote)) {
            view.hideUserNote();
        } else {
            view.showUserNote(userNote);
        }
    }
}
