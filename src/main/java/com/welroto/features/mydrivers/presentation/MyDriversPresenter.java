/*
 * Declares the callbacks MyDriversFragment calls for row events, toolbar and button clicks, and
 * select-all toggles, bound through BasePresenter to a MyDriversView.
 */
package com.welroto.features.mydrivers.presentation;

import com.welroto.features.mydrivers.presentation.dto.MyDriver;
import com.welroto.modules.base.BasePresenter;

public interface MyDriversPresenter extends BasePresenter<MyDriversView>  {

    void onDeleteDriverClicked(MyDriver driver);

    void onDriverClicked(MyDriver driver);

    void onDriverSwiped(MyDriver driver);

    void onDriverSelected(MyDriver driver);

    void onSelectAllDriversClicked(boolean isSelected);

    void onRetryLoadDriversClicked();

    void onFabActionClicked();

    void onBackClicked();

    void onShareDriversClicked();
}
