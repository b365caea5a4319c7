/*
 * Screen for picking a child seat type in the order form. It injects its presenter from the parent
 * order form's component and sets up a vertical list backed by ChildSeatAdapter. Each adapter
 * selection is forwarded to the presenter, and the list the presenter supplies arrives through
 * showChildSeats. Back and save taps, and back from BackSupport, all go to the presenter.
 */
package com.welroto.features.orderform.presentation.orderchildseat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.features.orderform.presentation.OrderFormFragment;
import com.welroto.features.orderform.presentation.dto.ChildSeat;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.base.BaseViewState;

import java.util.List;

public class OrderChildSeatFragment extends BaseFragment implements OrderChildSeatView,
    BaseViewState.BackSupport {


  private ChildSeatAdapter mAdapter;

  @BindView(R.id.rvChildSeats)
  RecyclerView mRvChildSeats;
  @BindView(R.id.tvHeaderTitle)
  TextView mTvHeaderTitle;

  OrderChildSeatPresenter mPresenter;

  public static Fragment newInstance() {
    return new OrderChildSeatFragment();
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_order_child_seat;
  }

  @Override
  protected BasePresenter getPresenter() {
    return mPresenter;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ((OrderFormFragment) getParentFragment())
        .getOrderFormComponent()
        .orderChildSeatSubComponent()
        .inject(this);

    final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
    mRvChildSeats.setLayoutManager(layoutManager);

    mAdapter = new ChildSeatAdapter();
    mRvChildSeats.setAdapter(mAdapter);
    mTvHeaderTitle.setText(R.string.title_order_options_seat_child);

    // The subscription is handed to the base class's disposeOnDestroy.
    disposeOnDestroy(
        mAdapter
            .getChildTypeSelected()
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(childSeatType -> mPresenter.onChangeSelectChildSeat(childSeatType))
    );
    // attachView comes after mAdapter is created, because showChildSeats dereferences mAdapter.
    mPresenter.attachView(this);
  }

  @Override
  public void back() {
    onBackClicked();
  }

  @Override
  public void showChildSeats(List<ChildSeat> childSeatTypes) {
    mAdapter.refreshChildSeats(childSeatTypes);
  }

  @OnClick(R.id.ivBack)
  public void onBackClicked() {
    mPresenter.onBackClicked();
  }

  @OnClick(R.id.btnSaveChildSeatType)
  public void onSaveChildSeatClicked() {
    mPresenter.onSaveChildSeatClicked();
  }
}
