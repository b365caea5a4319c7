/*
 * Base for dialog fragments whose subclasses supply only a layout id. onCreateView inflates that
 * layout without attaching it to the container and binds its annotated views with ButterKnife, and
 * onDestroyView releases that binding.
 */
package com.welroto.ui.dialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the legacy dialogs: inflates {@link #getLayoutId()} and binds its views.
 */
public abstract class BaseDialog extends DialogFragment {

    private Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that was never created. Unbinding runs before
        // super.onDestroyView, and the field is cleared so a second call does nothing; each
        // onCreateView makes a fresh binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
