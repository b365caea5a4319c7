/*
 * Presenter contract for the order form host, adding back handling and form height reporting to
 * the base presenter.
 */
package com.welroto.features.orderform.presentation;

import com.welroto.modules.base.BasePresenter;

public interface OrderFormPresenter extends BasePresenter<OrderFormView> {

    /**
     * Обработка нажатия по кнопке "Назад".
     */
    void onBackClicked();

    void onFormHeightChanged(float height);

}
