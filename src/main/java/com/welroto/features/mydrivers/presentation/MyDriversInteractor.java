package com.welroto.features.mydrivers.presentation;

import com.welroto.features.mydrivers.domain.dto.MyDriverDomain;
import com.welroto.features.mydrivers.domain.dto.MyDriverSelectedDomain;
import com.welroto.features.mydrivers.presentation.dto.MyDriver;
import com.welroto.modules.core.features.adddrivernote.DriverNote;
import com.welroto.modules.core.features.drivercard.DriverProfile;

import io.reactivex.ak;
import io.reactivex.c_2;
import io.reactivex.s;

import java.util.List;

public interface MyDriversInteractor {

    void addNewDriver(MyDriver driver);

    void changeDriverSelect(MyDriver driver);

    void changeDriverSwipeState(MyDriver driver);

    c_2 clearSelectDrivers();

    s<MyDriverDomain> getDriverInfoUpdated(DriverNote driverNote);

    s<MyDriverDomain> getDriverInfoUpdated(DriverProfile driverProfile);

    int getDriversListMode();

    List<MyDriverSelectedDomain> getDriversSelected();

    int getDriversSelectedCount();

    ak<List<MyDriverDomain>> getMyDrivers();

    int getMyDriversCount();

    boolean isMyDriver(long driverId);

    boolean isMyDriversEmpty();

    c_2 removeDriverFromCache(long driverId);

    c_2 removeDriverFromFavorite(long driverId);

    c_2 selectAllDrivers();

    void setDriversListMode(int driversListMode);

    ak<String> shareSelectedDrivers();
}
