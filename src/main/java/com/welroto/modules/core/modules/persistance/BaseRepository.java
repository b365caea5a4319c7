package com.welroto.modules.core.modules.persistance;

import com.welroto.modules.core.modules.wsp.WspCommand;

import io.reactivex.ab;

public interface BaseRepository {
	ab<WspCommand> getWspCommand();
}
