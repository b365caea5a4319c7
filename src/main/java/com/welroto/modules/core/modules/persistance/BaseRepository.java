/*
 * Contract exposing an Observable stream of WspCommand values from a repository.
 */
package com.welroto.modules.core.modules.persistance;

import com.welroto.modules.core.modules.wsp.WspCommand;

import io.reactivex.Observable;

public interface BaseRepository {
	Observable<WspCommand> getWspCommand();
}
