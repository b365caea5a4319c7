/*
 * Operations the comment presenter uses to load the comment, record edits, clear its cache, and
 * save it together with temporary options.
 */
package com.welroto.features.orderform.presentation.ordercomment;

import com.welroto.features.orderform.domain.dto.CommentDomain;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface OrderCommentInteractor {
    Single<CommentDomain> getComment();

    Completable clearCommentCache();

    void setComment(String comment);

    Completable saveComment();

    Completable saveTempOptionsToOrder();
}
