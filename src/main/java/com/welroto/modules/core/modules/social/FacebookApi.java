package com.welroto.modules.core.modules.social;

import com.welroto.model.entity.FacebookProfileEntity;

import io.reactivex.ab;

public interface FacebookApi {
	ab<FacebookProfileEntity> getProfile();
}
