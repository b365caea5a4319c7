package com.welroto.modules.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter holding its view; until one is attached (and after it is detached) it holds the empty view given first.
 */
public abstract class BasePresenterImpl<VIEW extends BaseView> implements BasePresenter<VIEW> {

    private final VIEW mEmptyView;
    private VIEW mView;
    // subscriptions made while a view is attached end with it; those made before (in the constructor) stay
    private final CompositeDisposable mViewDisposable = new CompositeDisposable();
    private final CompositeDisposable mPresenterDisposable = new CompositeDisposable();

    public BasePresenterImpl(VIEW emptyView) {
        mEmptyView = emptyView;
        mView = emptyView;
    }

    @Override
    public VIEW getView() {
        return mView;
    }

    @Override
    public void attachView(VIEW view) {
        mView = view;
        onViewAttached();
    }

    @Override
    public void detachView() {
        mViewDisposable.clear();
        mView = mEmptyView;
    }

    /**
     * Called once a view is attached.
     */
    protected void onViewAttached() {
    }

    protected void addToDispose(Disposable... disposables) {
        (mView == mEmptyView ? mPresenterDisposable : mViewDisposable).addAll(disposables);
    }
}
