/*
 * Injection entry point for OrderCommentFragment, with the same child-fragment scope as the
 * comment module's provide methods.
 */
package com.welroto.features.orderform.di.ordercomment;

import com.welroto.di.Scopes;
import com.welroto.features.orderform.presentation.ordercomment.OrderCommentFragment;

@Scopes.ChildFragmentScope
public abstract class OrderCommentSubComponent {
    public abstract void inject(OrderCommentFragment orderCommentFragment);
}
