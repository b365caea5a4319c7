/*
 * Keeps the user's favourite drivers in an in-memory list that getMyDrivers fills, and answers
 * counts, lookups, note updates and removals from that list. The set of selected drivers and the
 * list display mode are kept in MyDriversRepository instead. The cache starts empty, so lookups
 * give empty or false answers until a getMyDrivers Single has succeeded. Each selection change
 * writes the whole selected list back to the repository and records its size, so later count reads
 * can skip the repository. Several methods return deferred Completables whose work runs only on
 * subscription.
 */
package com.welroto.features.mydrivers.domain;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.welroto.api.dto.MyDriversResponseEntity;
import com.welroto.api.dto.ShareResponseEntity;
import com.welroto.features.mydrivers.data.dto.MyDriverSelectedEntity;
import com.welroto.features.mydrivers.domain.dto.MyDriverDomain;
import com.welroto.features.mydrivers.domain.dto.MyDriverSelectedDomain;
import com.welroto.features.mydrivers.domain.dto.MyDriversDomainMapper;
import com.welroto.features.mydrivers.presentation.MyDriversInteractor;
import com.welroto.features.mydrivers.presentation.dto.MyDriver;
import com.welroto.modules.core.features.adddrivernote.DriverNote;
import com.welroto.modules.core.features.drivercard.DriverProfile;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;

public class MyDriversInteractorImpl implements MyDriversInteractor {
    private final MyDriversRepository mRepository;
    /**
     * -1 means no selection change has been made through this object yet, so
     * getDriversSelectedCount falls back to the repository's stored list.
     */
    private int mDriversSelectedCount = -1;
    /**
     * getMyDrivers replaces this list whole on each success, and the add, remove and note-update
     * methods change it in place.
     */
    private List<MyDriverDomain> mDrivers = new ArrayList<>();

    public MyDriversInteractorImpl(MyDriversRepository repository) {
        mRepository = repository;
    }

    @Override
    public Single<List<MyDriverDomain>> getMyDrivers() {
        // Only the first emission of the repository Observable is used; if it completes without
        // emitting, toSingle fails with NoSuchElementException and the cache is left unchanged.
        return mRepository.getMyDrivers()
                .map(MyDriversResponseEntity::getFavorite)
                .map(MyDriversDomainMapper::mapMyDriverEntityListToMyDriverDomainList)
                .firstElement()
                .toSingle()
                .doOnSuccess(drivers -> mDrivers = drivers);
    }

    @Override
    public int getMyDriversCount() {
        return mDrivers.size();
    }

    @Override
    public void addNewDriver(MyDriver driver) {
        // Matching is by id only, so adding a driver that is already cached does nothing; null
        // entries are skipped.
        Optional<MyDriverDomain> driverOptional = Iterables.tryFind(mDrivers, myDriver -> myDriver != null
                && myDriver.getId() == driver.getId());

        if (!driverOptional.isPresent()) {
            mDrivers.add(MyDriversDomainMapper.mapMyDriverToMyDriverDomain(driver));
        }
    }

    @Override
    public void changeDriverSelect(MyDriver driver) {
        // The list read from the repository is changed in place and then stored back whole.
        final List<MyDriverSelectedEntity> selectedDriverList = mRepository.getDriversSelected();
        final long id = driver.getId();

        // For a stored selection of ids [3, 5], selecting 7 gives [3, 5, 7] and a count of 3,
        // selecting 5 again leaves the list as is, and deselecting 5 gives [3] and a count of 1.
        if (driver.isSelected()) {
            Optional<MyDriverSelectedEntity> driverOptional = Iterables.tryFind(selectedDriverList, myDriver -> myDriver != null
                    && myDriver.getId() == id);

            if (!driverOptional.isPresent()) {
                selectedDriverList.add(new MyDriverSelectedEntity(id));
            }
        } else {
            Iterables.removeIf(selectedDriverList, myDriver -> myDriver != null && myDriver.getId() == id);
        }

        mDriversSelectedCount = selectedDriverList.size();

        mRepository.setDriversSelected(selectedDriverList);
    }

    @Override
    public void changeDriverSwipeState(MyDriver driver) {
        // The presentation model is mapped to a domain object only to find the cached entry
        // through indexOf, which compares with MyDriverDomain.equals; the cached object, not the
        // mapped copy, receives the swipe flag.
        final MyDriverDomain driverDomain = MyDriversDomainMapper.mapMyDriverToMyDriverDomain(driver);
        final int index = mDrivers.indexOf(driverDomain);

        if (index != -1) {
            final MyDriverDomain myDriverDomain = mDrivers.get(index);

            myDriverDomain.setSwiped(driver.isSwiped());
        }
    }

    @Override
    public Completable clearSelectDrivers() {
        // Runs only when subscribed; it empties the stored selection and sets the count to zero
        // without touching the cached drivers.
        return Completable.fromCallable(() -> {
            mRepository.setDriversSelected(new ArrayList<>());
            mDriversSelectedCount = 0;
            return Completable.complete();
        });
    }

    @Override
    public int getDriversListMode() {
        return mRepository.getMyDriversListMode();
    }

    @Override
    public List<MyDriverSelectedDomain> getDriversSelected() {
        return MyDriversDomainMapper.mapMyDriverSelectedEntityToMyDriverSelectedDomain(mRepository.getDriversSelected());
    }

    @Override
    public int getDriversSelectedCount() {
        // After any selection change through this object, the recorded size is returned without
        // reading the repository.
        if (mDriversSelectedCount != -1) {
            return mDriversSelectedCount;
        }

        return mRepository.getDriversSelected().size();
    }

    @Override
    public boolean isMyDriver(long id) {
        return Iterables
                .tryFind(mDrivers, driver -> driver != null && driver.getId() == id)
                .isPresent();
    }

    @Override
    public Completable removeDriverFromCache(long driverId) {
        // Removes matching ids from the in-memory list only; the repository is not called.
        return Completable.fromCallable(() -> {
            Iterables.removeIf(mDrivers, driver -> driver != null && driver.getId() == driverId);

            return Completable.complete();
        });
    }

    @Override
    public Completable removeDriverFromFavorite(long id) {
        // The cached entry is looked up when this method is called, not on subscription, so a
        // driver added to the cache in between is not marked as in progress.
        final Optional<MyDriverDomain> driverOptional = Iterables.tryFind(mDrivers, domain -> domain != null
                && domain.getId() == id);
        final MyDriverDomain driver = driverOptional.isPresent() ? driverOptional.get() : null;

        // The progress flag is set on subscribe and cleared in doFinally, which covers completion,
        // error and disposal; the cached entry is dropped only when the repository call completes.
        return mRepository.removeDriverFromFavorite(id)
                .doOnSubscribe(disposable -> {
                    if (driver != null) {
                        driver.getProgressState().setInProgress(true);
                    }
                })
                .doFinally(() -> {
                    if (driver != null) {
                        driver.getProgressState().setInProgress(false);
                    }
                })
                .doOnComplete(() -> Iterables.removeIf(mDrivers, driverDomain -> driverDomain != null
                        && driverDomain.getId() == id));
    }

    @Override
    public Maybe<MyDriverDomain> getDriverInfoUpdated(DriverProfile driverProfile) {
        // Walks the cache, writes the profile's note onto the matching cached driver and emits it;
        // the Maybe is empty if no id matches and signals an error if more than one entry has that
        // id. The note goes into the shared cached object, so the list itself changes.
        return Observable.just(mDrivers)
                .flatMapIterable(list -> list)
                .filter(driver -> driver.getId() == driverProfile.getId())
                .map(driver -> {
                    driver.setUserNote(driverProfile.getUserNote());
                    return driver;
                })
                .singleElement();
    }

    @Override
    public Maybe<MyDriverDomain> getDriverInfoUpdated(DriverNote driverNote) {
        // Works like the profile overload but takes the id and note from a DriverNote.
        return Observable.just(mDrivers)
                .flatMapIterable(list -> list)
                .filter(driver -> driver.getId() == driverNote.getDriverId())
                .map(driver -> {
                    driver.setUserNote(driverNote.getNote());
                    return driver;
                })
                .singleElement();
    }

    @Override
    public boolean isMyDriversEmpty() {
        return mDrivers.isEmpty();
    }

    @Override
    public Completable selectAllDrivers() {
        // Replaces the stored selection with the id of every cached driver, so only drivers
        // already in the cache can be selected; with an empty cache this clears the selection and
        // sets the count to zero.
        return Completable.fromCallable(() -> {
            List<MyDriverSelectedEntity> selectedDriverList = new ArrayList<>();
            for (MyDriverDomain driver : mDrivers) {
                selectedDriverList.add(new MyDriverSelectedEntity(driver.getId()));
            }

            mRepository.setDriversSelected(selectedDriverList);
            mDriversSelectedCount = selectedDriverList.size();
            return Completable.complete();
        });
    }

    @Override
    public void setDriversListMode(int mode) {
        mRepository.setMyDriversListMode(mode);
    }

    @Override
    public Single<String> shareSelectedDrivers() {
        // The selection is read when the Single is subscribed, then passed to shareDrivers, and
        // the response is reduced to its url.
        return Single.fromCallable(mRepository::getDriversSelected)
                .flatMap(mRepository::shareDrivers)
                .map(ShareResponseEntity::getUrl);
    }
}
