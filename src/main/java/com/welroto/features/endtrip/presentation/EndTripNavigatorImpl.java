/*
 * Fragment-based navigator. Each navigate method first looks for that screen's fragment in the
 * manager under its class-name tag and merges the new arguments into it. If none is found it
 * creates a fresh instance with those arguments, and then shows the fragment in fl_content.
 * Reusing the fragment by tag keeps one instance per screen. back pops the manager's back stack.
 */
package com.welroto.features.endtrip.presentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welroto.R;

public class EndTripNavigatorImpl implements EndTripNavigator {

    private FragmentManager mFragmentManager;

    public EndTripNavigatorImpl(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    @Override
    public void navigateToTripInfoView(Bundle arguments, boolean addToBackStack) {
        // The class name is the tag, the same one EndTripActivity uses for the initial fragment,
        // so this lookup finds that fragment too.
        String tag = TripInfoFragment.class.getName();
        Fragment fragment = returnFragmentFromBackstack(arguments, tag);
        if (fragment == null) {
            fragment = TripInfoFragment.newInstance();
            fragment.setArguments(arguments);
        }
        showFragment(tag, fragment, addToBackStack);
    }

    @Override
    public void navigateToLeaveFeedbackView(Bundle arguments, boolean addToBackStack) {
        String tag = LeaveFeedbackFragment.class.getName();
        Fragment fragment = returnFragmentFromBackstack(arguments, tag);
        if (fragment == null) {
            fragment = LeaveFeedbackFragment.newInstance();
            fragment.setArguments(arguments);
        }
        showFragment(tag, fragment, addToBackStack);
    }

    @Override
    public void navigateToAddBlackListView(Bundle arguments, boolean addToBackStack) {
        String tag = AddBlackListFragment.class.getName();
        Fragment fragment = returnFragmentFromBackstack(arguments, tag);
        if (fragment == null) {
            fragment = AddBlackListFragment.newInstance();
            fragment.setArguments(arguments);
        }
        showFragment(tag, fragment, addToBackStack);
    }

    @Override
    public void back() {
        mFragmentManager.popBackStack();
    }

    /**
     * putAll overwrites keys that already exist and keeps the rest. A fragment found without an
     * argument bundle is returned unchanged, and the new arguments are not applied to it.
     */
    private Fragment returnFragmentFromBackstack(Bundle arguments, String tag) {
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null && fragment.getArguments() != null) {
            fragment.getArguments().putAll(arguments);
        }
        return fragment;
    }

    private void showFragment(String tag, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        // Only a fragment not yet added is replaced into the container and optionally pushed under
        // its tag. One already added is just shown, so repeating a navigation does not stack
        // duplicates.
        if (!fragment.isAdded()) {
            transaction
                    .setCustomAnimations(R.anim.slide_in_up, 0, R.anim.slide_in_up, 0)
                    .replace(R.id.fl_content, fragment, tag);
            if (addToBackStack) {
                transaction.addToBackStack(tag);
            }
        }
        transaction.show(fragment);
        // commitAllowingStateLoss lets navigation run even after the activity has saved its state,
        // but such a change may be missing when that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
