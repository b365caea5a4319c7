/*
 * Declares the data operations that DriverInfoPresenterImpl calls for one driver's card. These
 * cover loading and caching the profile, adding to and removing from favourites and the blacklist,
 * and fetching chat, call and share data. They also take in profile updates from other features
 * and stream state changes. One-shot toggles return Single<Boolean>; the boolean checks and the
 * cache getter answer synchronously.
 */
package com.welroto.features.drivercard.presentation;

import com.welroto.features.drivercard.domain.dto.ChatDataDomain;
import com.welroto.features.drivercard.domain.dto.DriverProfileDomain;
import com.welroto.features.drivercard.domain.dto.ShareDriverDomain;
import com.welroto.features.drivercard.presentation.states.BaseDriverInfoState;
import com.welroto.modules.core.features.adddrivernote.DriverNote;
import com.welroto.modules.core.features.drivercard.DriverProfile;
import com.welroto.modules.core.features.endtrip.Driver;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface DriverInfoInteractor {

    Observable<DriverProfileDomain> getDriverProfile();

    Single<Boolean> addToFavourite();

    Single<Boolean> addToBlacklist();

    Single<Boolean> removeFromFavourite();

    Single<Boolean> removeFromBlacklist();

    Observable<ChatDataDomain> getDataForChat();

    Observable<String> getDriverPhone();

    boolean isDriverFavourite();

    boolean isDriverInBlacklist();

    /**
     * The three overloads each turn an update from a different source into a DriverProfileDomain.
     * The presenter calls them only after filtering events by getDriverId.
     */
    Observable<DriverProfileDomain> changeDriverProfile(DriverProfile driverProfile);

    Observable<DriverProfileDomain> changeDriverProfile(Driver driver);

    Observable<DriverProfileDomain> changeDriverProfile(DriverNote driverNote);

    /**
     * The presenter treats a null result as no profile in onUserNoteEditClicked and in its
     * finishing path.
     */
    DriverProfileDomain getDriverProfileFromCache();

    Observable<ShareDriverDomain> getDataForSharingDriver();

    Observable<BaseDriverInfoState> subscribeToChangeDomainState();

    void clearCache();

    long getDriverId();
}
