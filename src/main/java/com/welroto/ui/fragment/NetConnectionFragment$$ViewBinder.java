/*
 * Binds NetConnectionFragment's error label and root layout by resource id and nulls them again on
 * unbind. bind casts the target to T and delegates to bindFragment, which creates an InnerUnbinder
 * that keeps the fragment for unbinding.
 */
package com.welroto.ui.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class NetConnectionFragment$$ViewBinder<T extends NetConnectionFragment> implements ViewBinder {
	@Override public Unbinder bind(Finder finder, Object target, Object source) {
		return bindFragment(finder, (T) target, source);
	}

	public Unbinder bindFragment(Finder finder, T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends NetConnectionFragment> implements Unbinder {
		protected T fragment;

		protected InnerUnbinder(T target, Finder finder, Object source) {
			this.fragment = target;

			target.vTxtConnectionError = finder.findRequiredViewAsType(source, R.id.textview_no_net_label, "field 'vTxtConnectionError'", TextView.class);
			target.mRootLayout = finder.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", RelativeLayout.class);
		}

		@Override public void unbind() {
			T target = fragment;
			// A second unbind finds the reference already null and throws, so each unbinder clears
			// its bindings only once.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			target.vTxtConnectionError = null;
			target.mRootLayout = null;

			this.fragment = null;
		}
	}
}
