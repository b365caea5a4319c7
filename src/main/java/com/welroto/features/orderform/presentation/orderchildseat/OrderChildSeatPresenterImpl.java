/*
 * Drives the child seat screen. When the view attaches, it loads the seat types, marks the one
 * matching the interactor's current selection and passes the list to the view. Each selection
 * change is stored in the interactor at once. Save persists the choice, and both save and back
 * clear the child seat cache before navigating to the order options view. Errors are only logged
 * through Timber.
 */
package com.welroto.features.orderform.presentation.orderchildseat;

import com.welroto.features.orderform.domain.dto.ChildSeatDomain;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.dto.ChildSeat;
import com.welroto.features.orderform.presentation.dto.OrderFormMapper;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.core.features.orderform.Options;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class OrderChildSeatPresenterImpl extends BasePresenterImpl<OrderChildSeatView> implements
    OrderChildSeatPresenter {

  private final OrderChildSeatInteractor mInteractor;
  private final OrderFormNavigator mOrderFormNavigator;

  public OrderChildSeatPresenterImpl(OrderChildSeatView view,
      OrderChildSeatInteractor interactor, OrderFormNavigator orderFormNavigator) {
    super(view);
    mInteractor = interactor;
    mOrderFormNavigator = orderFormNavigator;
  }

  @Override
  public void onBackClicked() {

    // If clearing fails, the error is logged and no navigation happens.
    addToDispose(
        mInteractor
            .clearChildSeatCache()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(mOrderFormNavigator::navigateToOrderOptionsView, Timber::e));
  }

  @Override
  public void onChangeSelectChildSeat(Options.ChildSeat childSeatType) {
    mInteractor.setChildSeatSelected(childSeatType);
  }

  @Override
  public void onSaveChildSeatClicked() {

    // Save runs before clearing. clearChildSeatCache is chained after observeOn, so it is
    // subscribed on the main thread once the save completes. A failure in either step skips
    // navigation.
    addToDispose(
        mInteractor
            .saveChildSeatSelected()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .andThen(mInteractor.clearChildSeatCache())
            .subscribe(mOrderFormNavigator::navigateToOrderOptionsView, Timber::e));
  }

  @Override
  protected void onViewAttached() {
    super.onViewAttached();

    addToDispose(
        mInteractor.getChildSeatTypes()
            .map(childSeatTypeDomains -> {

              final List<ChildSeat> childSeats = new ArrayList<>();
              final ChildSeatDomain childSeatSelected = mInteractor.getChildSeatSelected();

              for (ChildSeatDomain typeDomain : childSeatTypeDomains) {
                // The map runs on the io thread. With three distinct types and the stored
                // selection equal to the second, the flags come out false, true, false. A null
                // selection makes the comparison throw, which reaches
                // handleGetChildSeatTypesError.
                final boolean selected = typeDomain.getChildSeat().equals(childSeatSelected.getChildSeat());
                childSeats.add(new ChildSeat(
                    OrderFormMapper.mapChildSeatDomainToChildSeat(typeDomain.getChildSeat()), selected));
              }
              return childSeats;
            })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                this::handleGetChildSeatTypesSuccess,
                this::handleGetChildSeatTypesError));
  }

  private void handleGetChildSeatTypesError(Throwable throwable) {
    Timber.e(throwable);
  }

  private void handleGetChildSeatTypesSuccess(List<ChildSeat> childSeatTypes) {
    getView().showChildSeats(childSeatTypes);
  }
}
