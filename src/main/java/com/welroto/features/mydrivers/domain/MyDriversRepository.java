/*
 * Declares the data operations the interactor uses: loading the favourites and removing one
 * through reactive calls, reading and storing the selected driver list and the list mode
 * synchronously, and sharing a selection for a response that carries a url.
 */
package com.welroto.features.mydrivers.domain;

import com.welroto.api.dto.MyDriversResponseEntity;
import com.welroto.api.dto.ShareResponseEntity;
import com.welroto.features.mydrivers.data.dto.MyDriverSelectedEntity;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.Completable;

import java.util.List;

public interface MyDriversRepository {
    Observable<MyDriversResponseEntity> getMyDrivers();

    Completable removeDriverFromFavorite(long id);

    void setDriversSelected(List<MyDriverSelectedEntity> selectedDrivers);

    List<MyDriverSelectedEntity> getDriversSelected();

    int getMyDriversListMode();

    void setMyDriversListMode(int mode);

    Single<ShareResponseEntity> shareDrivers(List<MyDriverSelectedEntity> drivers);
}
