/*
 * Contract that supplies a Facebook profile entity as an Observable stream.
 */
package com.welroto.modules.core.modules.social;

import com.welroto.model.entity.FacebookProfileEntity;

import io.reactivex.Observable;

public interface FacebookApi {
	Observable<FacebookProfileEntity> getProfile();
}
