package com.welroto.features.drivercard.presentation;

import com.welroto.features.drivercard.domain.dto.ChatDataDomain;
import com.welroto.features.drivercard.domain.dto.DriverProfileDomain;
import com.welroto.features.drivercard.domain.dto.ShareDriverDomain;
import com.welroto.features.drivercard.presentation.states.BaseDriverInfoState;
import com.welroto.modules.core.features.adddrivernote.DriverNote;
import com.welroto.modules.core.features.drivercard.DriverProfile;
import com.welroto.modules.core.features.endtrip.Driver;

import io.reactivex.ab;
import io.reactivex.ak;

public interface DriverInfoInteractor {

    ab<DriverProfileDomain> getDriverProfile();

    ak<Boolean> addToFavourite();

    ak<Boolean> addToBlacklist();

    ak<Boolean> removeFromFavourite();

    ak<Boolean> removeFromBlacklist();

    ab<ChatDataDomain> getDataForChat();

    ab<String> getDriverPhone();

    boolean isDriverFavourite();

    boolean isDriverInBlacklist();

    ab<DriverProfileDomain> changeDriverProfile(DriverProfile driverProfile);

    ab<DriverProfileDomain> changeDriverProfile(Driver driver);

    ab<DriverProfileDomain> changeDriverProfile(DriverNote driverNote);

    DriverProfileDomain getDriverProfileFromCache();

    ab<ShareDriverDomain> getDataForSharingDriver();

    ab<BaseDriverInfoState> subscribeToChangeDomainState();

    void clearCache();

    long getDriverId();
}
