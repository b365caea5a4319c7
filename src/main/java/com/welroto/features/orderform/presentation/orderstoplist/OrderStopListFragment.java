/*
 * Shows the order's stops as a reorderable list with add, edit, delete and back actions, acting as
 * the passive view for OrderStopListPresenter. onViewCreated injects the dependencies from the
 * parent OrderFormFragment's component before anything uses mPresenter. It then builds the
 * adapter, drag helper and list height cap, and attaches itself to the presenter last. Taps and
 * drags go straight to the presenter, which calls back through showPoints and
 * navigateToSelectPointView; the point the user picks returns through onActivityResult. The parent
 * fragment must be an OrderFormFragment or the cast in onViewCreated fails.
 */
package com.welroto.features.orderform.presentation.orderstoplist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.features.orderform.presentation.OrderFormFragment;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.base.BaseViewState;
import com.welroto.modules.core.features.orderform.PlaceInfo;
import com.welroto.modules.core.features.selectpoint.Point;
import com.welroto.modules.core.features.selectpoint.SelectPointFeatureApi;
import com.welroto.util.Screens;

import java.util.List;

public class OrderStopListFragment extends BaseFragment
        implements OrderStopListView, BaseViewState.BackSupport {

    /**
     * A zero measure spec is UNSPECIFIED with size 0, so views measured with it report their
     * natural wrapped height.
     */
    private static final int EMPTY_HEIGHT = 0;

    /**
     * The largest height in pixels the list may take, computed once per view creation in
     * onViewCreated.
     */
    private int mListMaxHeight;
    private PointsAdapter mPointsAdapter;

    @BindView(R.id.tvHeaderTitle)
    TextView mTvHeaderTitle;
    @BindView(R.id.rvPoints)
    RecyclerView mRvPoints;
    @BindView(R.id.tvAddStop)
    TextView mTvAddStop;
    @BindView(R.id.vgHeader)
    ConstraintLayout mVgHeader;

    OrderStopListPresenter mPresenter;
    SelectPointFeatureApi mSelectPointFeatureApi;

    public OrderStopListFragment() {
    }

    public static Fragment newInstance() {
        return new OrderStopListFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The injection below fills mPresenter and mSelectPointFeatureApi; it must run before
        // every use of them later in this method.
        super.onViewCreated(view, savedInstanceState);
        ((OrderFormFragment) getParentFragment())
                .getOrderFormComponent()
                .orderStopListSubComponent()
                .inject(this);
        // Resize mode makes the window shrink above the soft keyboard instead of letting the
        // keyboard cover the content.
        Window window = requireActivity().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        mTvHeaderTitle.setText(R.string.stops);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        mRvPoints.setLayoutManager(layoutManager);
        mPointsAdapter = new PointsAdapter();
        mPointsAdapter.setPointsListener(new PointsAdapter.PointsListener() {
            @Override
            public void onPointDeleteClicked(int position) {
                mPresenter.onPointDeleteClicked(position);
            }

            @Override
            public void onPointEditClicked(int position) {
                mPresenter.onPointEditClicked(position);
            }

            @Override
            public void onPointMoved(int fromPosition, int toPosition) {
                mPresenter.onPointMoved(fromPosition, toPosition);
            }
        });
        mRvPoints.setAdapter(mPointsAdapter);
        // The callback reports drags to the adapter, which reorders its rows and forwards the move
        // to the presenter; the adapter also keeps the helper so the move handle can start a drag.
        ItemTouchHelper.Callback callback =
                new PointsItemTouchHelperCallback(mPointsAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRvPoints);
        mPointsAdapter.setItemTouchHelper(itemTouchHelper);
        // The header and add-stop views are measured here because they have not been laid out yet,
        // so their measured heights are read right after.
        mVgHeader.measure(EMPTY_HEIGHT, EMPTY_HEIGHT);
        mTvAddStop.measure(EMPTY_HEIGHT, EMPTY_HEIGHT);
        int separatorMargin = getResources().getDimensionPixelSize(R.dimen.margin_10);
        int occupiedHeight =
                mVgHeader.getMeasuredHeight()
                        + mTvAddStop.getMeasuredHeight()
                        + separatorMargin;
        // Example: with a screen height of 1920 px, a 150 px header, a 120 px add-stop row and a
        // 30 px margin, the result is 1920 * 2 / 3 = 1280, minus 300, giving 980 px.
        mListMaxHeight = (Screens.getScreenHeight(requireActivity()) * 2 / 3) - occupiedHeight;
        // Attaching comes last, so the adapter and height cap already exist when the presenter
        // starts calling the view.
        mPresenter.attachView(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_stop_list;
    }

    /**
     * The back press from BaseViewState takes the same presenter route as the header's back icon.
     */
    @Override
    public void back() {
        onBackClicked();
    }

    @OnClick(R.id.ivBack)
    public void onBackClicked() {
        mPresenter.onBackClicked();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the select-point request code is handled, and a null point
        // from the intent is ignored.
        if (requestCode == mSelectPointFeatureApi.getRequestCode() && resultCode == Activity.RESULT_OK) {
            Point point = mSelectPointFeatureApi.getPointFromIntent(data);
            if (point != null) {
                mPresenter.onPointChanged(point);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter's listener is an anonymous class holding this fragment; clearing it and the
        // helper stops taps or drags on stale rows from reaching the presenter.
        mPointsAdapter.setPointsListener(null);
        mPointsAdapter.setItemTouchHelper(null);
        super.onDestroyView();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void navigateToSelectPointView(Point point) {
        mSelectPointFeatureApi.show(this, point);
    }

    @OnClick(R.id.tvAddStop)
    public void onAddStopClicked() {
        mPresenter.onAddStopClicked();
    }

    /**
     * The list height is estimated as the stop count times the minimum row height. Example: 10
     * stops × 72 px = 720, which is below a 980 px cap, so the params are left alone. 15 stops ×
     * 72 px = 1080, which reaches the cap, so the height is set to 980 and the list scrolls.
     */
    @Override
    public void showPoints(List<PlaceInfo> pointList) {
        mPointsAdapter.setPoints(pointList);
        int pointsHeight =
                pointList.size() * getResources().getDimensionPixelSize(R.dimen.stops_item_height_min);
        LinearLayout.LayoutParams rvParams =
                (LinearLayout.LayoutParams) mRvPoints.getLayoutParams();
        if (pointsHeight >= mListMaxHeight) {
            rvParams.height = mListMaxHeight;
        }
    }

}
