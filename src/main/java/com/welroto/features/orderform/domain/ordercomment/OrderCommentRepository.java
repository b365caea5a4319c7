/*
 * Storage for the temporary comment draft, which can be read, replaced or cleared.
 */
package com.welroto.features.orderform.domain.ordercomment;

import com.welroto.features.orderform.data.dto.CommentEntity;
import com.welroto.features.orderform.domain.dto.CommentDomain;

import io.reactivex.Single;

public interface OrderCommentRepository {

    Single<CommentEntity> getCommentTemp();

    void setCommentTemp(CommentDomain comment);

    void clearCache();

}
