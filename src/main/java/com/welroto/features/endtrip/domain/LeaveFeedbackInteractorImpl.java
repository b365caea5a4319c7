/*
 * Wraps the feedback repository for the presentation layer. It sends feedback with a 20-second
 * limit, reads cached feedback as a domain object, and saves a draft rating and message to the
 * cache.
 */
package com.welroto.features.endtrip.domain;

import com.welroto.features.endtrip.domain.dto.FeedbackDomain;
import com.welroto.features.endtrip.presentation.LeaveFeeadbackInteractor;

import io.reactivex.Completable;

import java.util.concurrent.TimeUnit;

import org.modelmapper.ModelMapper;

public class LeaveFeedbackInteractorImpl implements LeaveFeeadbackInteractor {

    private final LeaveFeedbackRepository mRepository;
    private final ModelMapper mModelMapper;

    public LeaveFeedbackInteractorImpl(LeaveFeedbackRepository repository, ModelMapper modelMapper) {
        mRepository = repository;
        mModelMapper = modelMapper;
    }

    @Override
    public Completable sendFeedback(String message, int rating) {
        // The timeout starts when the caller subscribes; if the request has not completed within
        // 20 seconds, the Completable errors with TimeoutException.
        return buildCompletableSchedulers(mRepository.sendFeedback(message, rating));
    }

    @Override
    public FeedbackDomain getFeedback() {
        // Synchronous: the cached entity is read and converted by ModelMapper on the calling
        // thread.
        return mModelMapper.map(mRepository.getData(), FeedbackDomain.class);
    }

    @Override
    public void cacheFeedback(int rating, String message) {
        mRepository.saveDataToCache(rating, message);
    }

    private Completable buildCompletableSchedulers(Completable completable) {
        return completable.timeout(20, TimeUnit.SECONDS);
    }
}
