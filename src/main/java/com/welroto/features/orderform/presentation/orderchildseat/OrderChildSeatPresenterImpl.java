package com.welroto.features.orderform.presentation.orderchildseat;

import com.welroto.features.orderform.domain.dto.ChildSeatDomain;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.dto.ChildSeat;
import com.welroto.features.orderform.presentation.dto.OrderFormMapper;
import com.welroto.modules.base.BasePresenterImpl;
import com.welroto.modules.core.features.orderform.Options;

import i.a.a_2;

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

    addToDispose(
        mInteractor
            .clearChildSeatCache()
            .subscribeOn(io.reactivex.k.a_2.b())
            .observeOn(io.reactivex.a.b.a_2.a())
            .subscribe(mOrderFormNavigator::navigateToOrderOptionsView, a_2::b));
  }

  @Override
  public void onChangeSelectChildSeat(Options.ChildSeat childSeatType) {
    mInteractor.setChildSeatSelected(childSeatType);
  }

  @Override
  public void onSaveChildSeatClicked() {

    addToDispose(
        mInteractor
            .saveChildSeatSelected()
            .subscribeOn(io.reactivex.k.a_2.b())
            .observeOn(io.reactivex.a.b.a_2.a())
            .andThen(mInteractor.clearChildSeatCache())
            .subscribe(mOrderFormNavigator::navigateToOrderOptionsView, a_2::b));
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
                final boolean selected = typeDomain.getChildSeat().equals(childSeatSelected.getChildSeat());
                childSeats.add(new ChildSeat(
                    OrderFormMapper.mapChildSeatDomainToChildSeat(typeDomain.getChildSeat()), selected));
              }
              return childSeats;
            })
            .subscribeOn(io.reactivex.k.a_2.b())
            .observeOn(io.reactivex.a.b.a_2.a())
            .subscribe(
                this::handleGetChildSeatTypesSuccess,
                this::handleGetChildSeatTypesError));
  }

  private void handleGetChildSeatTypesError(Throwable throwable) {
    a_2.b(throwable);
  }

  private void handleGetChildSeatTypesSuccess(List<ChildSeat> childSeatTypes) {
    getView().showChildSeats(childSeatTypes);
  }
}
