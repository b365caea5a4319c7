package com.welroto.modules.base;

/**
 * Presenter for a single view. The base screens call detachView when their view or activity is
 * destroyed.
 */
public interface BasePresenter<VIEW extends BaseView> {

    /**
     * Get the UI object.
     *
     * @return The Interface which is to be implemented by activity.
     */
    VIEW getView();

    /**
     * Attach the View that will be rendered.
     */
    void attachView(VIEW view);

    /**
     * Detach the view and release the resources.
     */
    void detachView();
}
