/*
 * Operations the blacklist presenter needs: load screen data, submit the blacklist request, and
 * save or clear the draft reason and comment.
 */
package com.welroto.features.endtrip.presentation;

import com.welroto.features.endtrip.domain.dto.AddBlackListDomain;
import com.welroto.features.endtrip.domain.dto.DriverDomain;

import io.reactivex.Observable;

public interface AddBlackListInteractor {

    Observable<AddBlackListDomain> getBlackListInfo();

    Observable<DriverDomain> addDriverToBlacklist(String message, int reason);

    void clearCache();

    void cacheData(int reason, String comment);
}
