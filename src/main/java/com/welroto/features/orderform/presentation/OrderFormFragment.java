/*
 * Hosts the order form screen. It builds the feature's dependency component from the order in its
 * arguments, injects its presenter and navigator, and on first creation places the order detail
 * screen into its flContent container. Once the view exists, the presenter is attached and each
 * layout change of the container reports the new height to it. Back presses and the back-support
 * check go through the presenter and navigator, both null until onCreate injects them.
 */
package com.welroto.features.orderform.presentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.features.orderform.di.OrderFormComponent;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailFragment;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.base.BaseViewState;
import com.welroto.modules.core.features.orderform.OrderForm;
import com.welroto.modules.core.modules.persistance.FeatureCache;

import javax.inject.Inject;

public class OrderFormFragment extends BaseFragment implements OrderFormView,
        BaseViewState.BackSupport {

    private static final String ARGS_ORDER_FORM = "com.welroto.clientARGS_ORDER_FORM";

    private OrderFormComponent mOrderFormComponent;

    @BindView(R.id.flContent)
    FrameLayout mFlContent;

    @Inject
    OrderFormNavigator mNavigator;

    @Inject
    OrderFormPresenter mPresenter;

    /**
     * The order is passed as a Parcelable argument, which Android keeps across fragment
     * recreation, so onCreate can read it again.
     */
    public static Fragment newInstance(OrderForm orderForm) {
        Fragment fragment = new OrderFormFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_ORDER_FORM, orderForm);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are expected to be set by newInstance; for a fragment created any other way,
        // getArguments returns null and this line throws.
        final OrderForm orderForm = getArguments().getParcelable(ARGS_ORDER_FORM);

        FeatureCache featureCache = getFeatureCache(this);
        // The cache state is restored before the component is built, since the component receives
        // this cache.
        featureCache.restoreState(savedInstanceState);

        mOrderFormComponent = OrderFormComponent
                .build(NabiApplication.getInstance().getAppComponent(), orderForm, getChildFragmentManager(), featureCache);
        mOrderFormComponent.inject(this);

        // Runs only on first creation. After recreation, the child fragment manager restores its
        // own fragments, and adding the detail screen again would replace them.
        if (savedInstanceState == null) {
            final String orderDetailTag = OrderDetailFragment.class.getName();

            // Enter and pop-enter use slide_in_up with no exit animation. commitAllowingStateLoss
            // does not throw if state was already saved, but the transaction may then be lost.
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up, 0, R.anim.slide_in_up, 0)
                    .replace(R.id.flContent, OrderDetailFragment.newInstance(), orderDetailTag)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_form;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Window window = requireActivity().getWindow();
        if (window != null) {
            // ADJUST_RESIZE lets the window resize when the soft keyboard opens, which can in turn
            // fire the layout listener below.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        mPresenter.attachView(this);

        // After each layout change, sends the container's current height in pixels, widened from
        // int to float for the presenter.
        mFlContent.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
            int h = mFlContent.getHeight();
            mPresenter.onFormHeightChanged(h);
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        mFlContent.addOnLayoutChangeListener(null);
        super.onDestroyView();
    }

    public OrderFormComponent getOrderFormComponent() {
        return mOrderFormComponent;
    }

    @Override
    public void back() {
        // The presenter is injected in onCreate, so a back call before then is ignored.
        if (mPresenter != null) {
            mPresenter.onBackClicked();
        }
    }

    public boolean isBackSupport() {
        // True only when the navigator exists and reports that the detail screen is not shown.
        return mNavigator != null && mNavigator.isBackSupport();
    }

}
