/*
 * Switches the order form's sub-screens inside the flContent container of the manager it is given.
 * Each navigate method builds a fresh fragment, tags it with its class name, and replaces whatever
 * the container held, without adding a back stack entry. The tags let isOrderDetailView and
 * isBackSupport tell whether the detail screen is present. back forwards the press to the first
 * fragment if that fragment handles back.
 */
package com.welroto.features.orderform.presentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welroto.R;
import com.welroto.features.orderform.presentation.orderchildseat.OrderChildSeatFragment;
import com.welroto.features.orderform.presentation.ordercomment.OrderCommentFragment;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailFragment;
import com.welroto.features.orderform.presentation.orderoptions.OrderOptionsFragment;
import com.welroto.features.orderform.presentation.orderpayment.OrderPaymentFragment;
import com.welroto.features.orderform.presentation.orderpromo.OrderPromoCodeFragment;
import com.welroto.features.orderform.presentation.orderstoplist.OrderStopListFragment;
import com.welroto.modules.base.BaseViewState;

import java.util.List;

public class OrderFormNavigatorImpl implements OrderFormNavigator {

    private final FragmentManager mFragmentManager;

    public OrderFormNavigatorImpl(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    @Override
    public void navigateToOrderDetailView() {
        String tag = OrderDetailFragment.class.getName();
        replaceFragment(OrderDetailFragment.newInstance(), tag);
    }

    @Override
    public boolean isOrderDetailView() {
        String tag = OrderDetailFragment.class.getName();
        // Presence is judged by the detail screen's tag alone, whichever screen is visible.
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);

        return (fragment != null);
    }

    @Override
    public void navigateToOrderCommentView() {
        String tag = OrderCommentFragment.class.getName();
        replaceFragment(OrderCommentFragment.newInstance(), tag);
    }

    @Override
    public void back() {
        // Only the first fragment in the manager's list is considered. An empty list, a hidden
        // fragment or one without BackSupport leaves the press unhandled.
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (!fragments.isEmpty()) {
            Fragment fragment = fragments.get(0);
            if (fragment.isVisible() && fragment instanceof BaseViewState.BackSupport) {
                ((BaseViewState.BackSupport) fragment).back();
            }
        }
    }

    @Override
    public void navigateToOrderOptionsView() {
        String tag = OrderOptionsFragment.class.getName();
        replaceFragment(OrderOptionsFragment.newInstance(), tag);
    }

    @Override
    public void navigateToOrderStopListView() {
        String tag = OrderStopListFragment.class.getName();
        replaceFragment(OrderStopListFragment.newInstance(), tag);
    }

    @Override
    public void navigateToOrderPromoCodeView() {
        String tag = OrderPromoCodeFragment.class.getName();
        replaceFragment(OrderPromoCodeFragment.newInstance(), tag);
    }

    @Override
    public void navigateToOrderPayment() {
        String tag = OrderPaymentFragment.class.getName();
        replaceFragment(OrderPaymentFragment.newInstance(), tag);
    }

    @Override
    public void navigateToOrderChildSeatView() {
        String tag = OrderChildSeatFragment.class.getName();
        replaceFragment(OrderChildSeatFragment.newInstance(), tag);
    }

    private void replaceFragment(Fragment fragment, String tag) {
        // Without addToBackStack, the replaced screen is dropped rather than kept for a system
        // back. The animations and state-loss commit match the first detail transaction in
        // OrderFormFragment.
        mFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, 0, R.anim.slide_in_up, 0)
                .replace(R.id.flContent, fragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * Проверит возможно ли закрытие фрагмента.
     */
    @Override
    public boolean isBackSupport() {
        // Inverse of isOrderDetailView: true only while no detail-tagged fragment is found, for
        // example after navigating to the comment screen.
        Fragment fragment = mFragmentManager.findFragmentByTag(OrderDetailFragment.class.getName());
        return fragment == null;
    }
}
