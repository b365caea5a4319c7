/*
 * Feedback data source: a synchronous cache read and write, plus a network send that completes
 * without a value.
 */
package com.welroto.features.endtrip.domain;

import com.welroto.features.endtrip.data.dto.FeedbackEntity;
import com.welroto.modules.core.modules.persistance.BaseRepository;

import io.reactivex.Completable;

public interface LeaveFeedbackRepository extends BaseRepository {

    FeedbackEntity getData();

    void saveDataToCache(int rating, String text);

    /**
     * Text comes first here, but rating comes first in saveDataToCache.
     */
    Completable sendFeedback(String text, int rating);
}
