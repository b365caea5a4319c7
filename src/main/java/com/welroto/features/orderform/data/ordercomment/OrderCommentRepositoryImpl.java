/*
 * Holds a temporary order comment in the feature cache. setCommentTemp wraps the domain text in a
 * CommentEntity. getCommentTemp reads the entry lazily and falls back to an entity with a null
 * comment.
 */
package com.welroto.features.orderform.data.ordercomment;

import com.welroto.features.orderform.data.dto.CommentEntity;
import com.welroto.features.orderform.domain.dto.CommentDomain;
import com.welroto.features.orderform.domain.ordercomment.OrderCommentRepository;
import com.welroto.modules.core.modules.persistance.FeatureCache;

import io.reactivex.Single;

import java.util.UUID;

public class OrderCommentRepositoryImpl implements OrderCommentRepository {

    // Random suffix makes the cache key unique for each process run
    private static final String KEY_COMMENT = "KEY_COMMENT" + UUID.randomUUID();

    private final FeatureCache mFeatureCache;

    public OrderCommentRepositoryImpl(FeatureCache featureCache) {
        mFeatureCache = featureCache;
    }

    @Override
    public void clearCache() {
        mFeatureCache.remove(KEY_COMMENT);
    }


    @Override
    public void setCommentTemp(CommentDomain commentDomain) {
        mFeatureCache.putParcelable(KEY_COMMENT, new CommentEntity(commentDomain.getComment()));
    }

    @Override
    public Single<CommentEntity> getCommentTemp() {
        // fromCallable defers the cache read until subscription, so a comment set after the Single
        // is built but before it is subscribed is still returned.
        return Single.fromCallable(() ->
                (CommentEntity) mFeatureCache.getOrDefault(KEY_COMMENT, (Object) new CommentEntity((String) null)));
    }
}
