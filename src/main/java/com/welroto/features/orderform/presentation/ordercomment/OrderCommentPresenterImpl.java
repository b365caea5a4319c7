/*
 * Drives the comment screen. On attach it loads the stored comment on the io scheduler, shows it
 * or clears the field, then focuses the input and opens the keyboard. Edits go straight to the
 * interactor. Back clears the comment cache before navigating to the options view. Save runs
 * saveTempOptionsToOrder, then saveComment, before navigating to the detail view. Load and save
 * both disable the input and save button while they run and re-enable them when the stream ends.
 */
package com.welroto.features.orderform.presentation.ordercomment;

import android.text.TextUtils;

import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.dto.Comment;
import com.welroto.modules.base.BasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderCommentPresenterImpl
        extends BasePresenterImpl<OrderCommentView>
        implements OrderCommentPresenter {

    private final OrderCommentInteractor mOrderCommentInteractor;
    private final OrderFormNavigator mOrderFormNavigator;

    public OrderCommentPresenterImpl(OrderCommentView view,
                                     OrderCommentInteractor orderCommentInteractor,
                                     OrderFormNavigator orderFormNavigator) {
        super(view);
        mOrderCommentInteractor = orderCommentInteractor;
        mOrderFormNavigator = orderFormNavigator;
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // doOnSubscribe sits below subscribeOn, so it runs on the thread that calls subscribe
        // here, before the io work starts. doFinally re-enables the controls after success, error
        // or disposal.
        addToDispose(mOrderCommentInteractor.getComment()
                .map(commentDomain -> new Comment(commentDomain.getComment()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    OrderCommentView view = getView();
                    view.setSaveCommentFeatureEnabled(false);
                    view.setCommentInputEnabled(false);
                })
                .doFinally(() -> {
                    OrderCommentView view = getView();
                    view.setSaveCommentFeatureEnabled(true);
                    view.setCommentInputEnabled(true);
                })
                .subscribe(this::handleGetCommentSuccess, this::handleGetCommentError)
        );
    }

    /**
     * Even when loading fails, the field is emptied and focused so the user can still type a new
     * comment.
     */
    private void handleGetCommentError(Throwable throwable) {
        timber.log.Timber.e(throwable);
        OrderCommentView view = getView();
        view.clearComment();
        view.setCommentInputFocused(true);
        view.showKeyboardOnCommentInput();
    }

    private void handleGetCommentSuccess(Comment comment) {
        OrderCommentView view = getView();
        String commentText = comment.getComment();
        // isEmpty treats both null and "" as no comment.
        if (TextUtils.isEmpty(commentText)) {
            view.clearComment();
        } else {
            view.showComment(commentText);
        }
        view.setCommentInputFocused(true);
        view.showKeyboardOnCommentInput();
    }

    @Override
    public void onBackClicked() {
        // Navigation happens only after the cache clear succeeds; on error the failure is logged
        // and the screen stays open.
        addToDispose(mOrderCommentInteractor.clearCommentCache()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                            getView().hideKeyboard();
                            mOrderFormNavigator.navigateToOrderOptionsView();
                        },
                        timber.log.Timber::e
                )
        );
    }

    @Override
    public void onCommentChanged(String comment) {
        // Not an Rx call; it runs synchronously on each throttled text change from the fragment.
        mOrderCommentInteractor.setComment(comment);
    }

    @Override
    public void onSaveCommentClicked() {
        // andThen subscribes to saveComment only after saveTempOptionsToOrder completes. If the
        // first step fails, the comment is not saved, the error is logged and no navigation
        // happens.
        addToDispose(mOrderCommentInteractor.saveTempOptionsToOrder()
                .andThen(mOrderCommentInteractor.saveComment())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    OrderCommentView view = getView();
                    view.setSaveCommentFeatureEnabled(false);
                    view.setCommentInputEnabled(false);
                })
                .doFinally(() -> {
                    OrderCommentView view = getView();
                    view.setSaveCommentFeatureEnabled(true);
                    view.setCommentInputEnabled(true);
                })
                .subscribe(this::handleGetSaveCommentSuccess, timber.log.Timber::e)
        );
    }

    /**
     * Reached only when both save steps complete.
     */
    private void handleGetSaveCommentSuccess() {
        getView().hideKeyboard();
        mOrderFormNavigator.navigateToOrderDetailView();
    }
}
