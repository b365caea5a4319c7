/*
 * Manages the order comment the user edits. getComment picks the text to show, setComment changes
 * it and keeps it as a temporary draft, saveComment writes it into the order form, and
 * clearCommentCache drops the draft. These steps share the mComment field: each successful
 * getComment replaces it, and setComment changes it in place. saveTempOptionsToOrder separately
 * copies any temporary options into the order. The Completable methods do their work only when
 * subscribed.
 */
package com.welroto.features.orderform.domain.ordercomment;

import android.text.TextUtils;

import com.welroto.features.orderform.data.dto.OptionsEntity;
import com.welroto.features.orderform.domain.OrderFormRepository;
import com.welroto.features.orderform.domain.dto.CommentDomain;
import com.welroto.features.orderform.domain.dto.OrderFormDomainMapper;
import com.welroto.features.orderform.presentation.ordercomment.OrderCommentInteractor;

import io.reactivex.Single;
import io.reactivex.Completable;

public class OrderCommentInteractorImpl implements OrderCommentInteractor {

    private final OrderFormRepository mOrderFormRepository;
    private final OrderCommentRepository mOrderCommentRepository;

    /**
     * The comment being edited. It starts with a null text, so setComment and saveComment work
     * before getComment has loaded anything.
     */
    private CommentDomain mComment;

    public OrderCommentInteractorImpl(final OrderFormRepository orderFormRepository,
                                      final OrderCommentRepository orderCommentRepository) {
        mComment = new CommentDomain((String) null);
        mOrderFormRepository = orderFormRepository;
        mOrderCommentRepository = orderCommentRepository;
    }

    @Override
    public Completable clearCommentCache() {
        // fromCallable waits until the Completable is subscribed before clearing the draft. An
        // exception from the repository becomes an error signal instead of being thrown here.
        return Completable.fromCallable(() -> {
            mOrderCommentRepository.clearCache();
            return Completable.complete();
        });
    }

    @Override
    public Completable saveComment() {
        return Completable.fromCallable(() -> {
            // Writes whatever text mComment holds at subscription time, which is null if neither
            // getComment nor setComment has run.
            mOrderFormRepository.setComment(mComment.getComment());
            return Completable.complete();
        });
    }

    @Override
    public Completable saveTempOptionsToOrder() {
        return Completable.fromCallable(() -> {
            final OptionsEntity optionsTemp = mOrderFormRepository.getOptionsTemp();
            // With no temporary options the order is left unchanged, and the Completable still
            // completes.
            if (optionsTemp != null) {
                mOrderFormRepository
                        .updateOrderOptions(OrderFormDomainMapper.mapOptionsEntityToOptionsDomain(optionsTemp));
            }

            return Completable.complete();
        });
    }

    @Override
    public void setComment(final String comment) {
        mComment.setComment(comment);
        // The same changed mComment object is passed as the draft after every edit, so the draft
        // follows the latest text.
        mOrderCommentRepository.setCommentTemp(mComment);
    }

    @Override
    public Single<CommentDomain> getComment() {
        // zipWith waits for both the order's stored comment and the draft, and an error from
        // either fails the result. The chosen comment then becomes mComment.
        return mOrderFormRepository
                .getOrder()
                .map(orderEntity -> orderEntity.getOptions())
                .map(optionsEntity -> new CommentDomain(optionsEntity.getComment()))
                .zipWith(mOrderCommentRepository
                                .getCommentTemp()
                                .map(commentEntity -> new CommentDomain(commentEntity.getComment())),
                        (commentDomain, commentDomain2) -> {
                            // The draft wins when it has text. TextUtils.isEmpty treats null and
                            // "" alike, so with order "Gate 2" and draft "" the result is "Gate
                            // 2", while draft "Call me" gives "Call me".
                            if (!TextUtils.isEmpty(commentDomain2.getComment())) {
                                return commentDomain2;
                            } else {
                                return commentDomain;
                            }
                        })
                .doOnSuccess(commentDomain -> mComment = commentDomain);
    }

}
