/*
 * Declares the driver-list operations the presentation layer can use. It mixes synchronous reads
 * of counts, mode and selection with Rx types: Single for the driver list and share link,
 * Completable for cache, favorite and selection changes, and Maybe for refreshed driver info.
 * Domain DTOs come back from the calls, while MyDriver presentation objects go in.
 */
package com.welroto.features.mydrivers.presentation;

import com.welroto.features.mydrivers.domain.dto.MyDriverDomain;
import com.welroto.features.mydrivers.domain.dto.MyDriverSelectedDomain;
import com.welroto.features.mydrivers.presentation.dto.MyDriver;
import com.welroto.modules.core.features.adddrivernote.DriverNote;
import com.welroto.modules.core.features.drivercard.DriverProfile;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

public interface MyDriversInteractor {

    void addNewDriver(MyDriver driver);

    void changeDriverSelect(MyDriver driver);

    void changeDriverSwipeState(MyDriver driver);

    Completable clearSelectDrivers();

    /**
     * Maybe means a call may complete without a value; both overloads return the same domain type,
     * one built from a note and one from a profile.
     */
    Maybe<MyDriverDomain> getDriverInfoUpdated(DriverNote driverNote);

    Maybe<MyDriverDomain> getDriverInfoUpdated(DriverProfile driverProfile);

    int getDriversListMode();

    List<MyDriverSelectedDomain> getDriversSelected();

    int getDriversSelectedCount();

    Single<List<MyDriverDomain>> getMyDrivers();

    int getMyDriversCount();

    boolean isMyDriver(long driverId);

    boolean isMyDriversEmpty();

    Completable removeDriverFromCache(long driverId);

    Completable removeDriverFromFavorite(long driverId);

    Completable selectAllDrivers();

    void setDriversListMode(int driversListMode);

    Single<String> shareSelectedDrivers();
}
