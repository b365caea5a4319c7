package com.welroto.features.orderform.presentation;

public interface OrderFormNavigator {

    /**
     * Перейди на экран детали заказа
     */
    void navigateToOrderDetailView();

    /**
     * Проверить, отображается экран деталей заказа или нет.
     */
    boolean isOrderDetailView();

    /**
     * Перейди на экран комментария
     */
    void navigateToOrderCommentView();

    /**
     * Перейти назад
     */
    void back();

    void navigateToOrderOptionsView();

    /**
     * Перейди к списку остановок
     */
    void navigateToOrderStopListView();

    /**
     * Перейти к экрану выбора способа оплаты для заказа.
     */
    void navigateToOrderPayment();

    /**
     * Перейти к экрану указания промо кода для заказа.
     */
    void navigateToOrderPromoCodeView();

    /**
     * Проверит возможно ли закрытие фрагмента.
     */
    boolean isBackSupport();

    /**
     * Перейти к экрану выбора детского кресла.
     */
    void navigateToOrderChildSeatView();
}
