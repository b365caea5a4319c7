/*
 * Binds the extra layout views that MapLocatingFragment declares on top of the views bound by the
 * MapGoogleBaseFragment binder, and clears them again on unbind. Every binding entry point leads
 * to bindFragment, which builds an InnerUnbinder. Its constructor first lets the superclass bind
 * the base views, then looks up each view by resource id. Its unbind runs the base cleanup and
 * then nulls the same fields.
 */
package com.welroto.ui.fragment;

import android.support.v7.widget.AppCompatButton;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welroto.R;

public class MapLocatingFragment$$ViewBinder<T extends MapLocatingFragment>
		extends  MapGoogleBaseFragment$$ViewBinder
{
	/**
	 * Overrides the base hook so that a base-typed target is cast to T and gets this class's extra
	 * views as well as the base ones.
	 */
	@Override public butterknife.Unbinder createUnbinder(Finder finder, MapGoogleBaseFragment target, Object source) {
		return bindFragment(finder, (T) target, source);
	}

	/**
	 * Entry point for an untyped target; the unchecked cast to T fails with a ClassCastException
	 * at the call into bindFragment if the target is not a MapLocatingFragment.
	 */
	@Override public butterknife.Unbinder bind(Finder finder, Object target, Object source) {
		return bindFragment(finder, (T) target, source);
	}

	public Unbinder bindFragment(Finder finder, T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends MapLocatingFragment> extends  MapGoogleBaseFragment$$ViewBinder.InnerUnbinder<T>
	{
		/**
		 * Calling super first binds the base fragment's views and stores the target in the
		 * inherited fragment field that unbind reads. Each lookup is required: a missing id or a
		 * view of another type raises an exception naming the field given in the quoted
		 * description.
		 */
		protected InnerUnbinder(T target, Finder finder, Object source) {
			super(target, finder, source);

			target.vBtnAllDrivers = finder.findRequiredViewAsType(source, R.id.butt_request_filter_all_drivers, "field 'vBtnAllDrivers'", AppCompatButton.class);
			target.vBtnMyDrivers = finder.findRequiredViewAsType(source, R.id.butt_request_filter_my_drivers, "field 'vBtnMyDrivers'", AppCompatButton.class);
			target.vImgExpectedOrders = finder.findRequiredViewAsType(source, R.id.expected_orders, "field 'vImgExpectedOrders'", ImageView.class);
			target.vBtnBecameActive = finder.findRequiredViewAsType(source, R.id.mylocation_select, "field 'vBtnBecameActive'", Button.class);
			target.vLayoutMyLocation = finder.findRequiredViewAsType(source, R.id.container_mylocation, "field 'vLayoutMyLocation'", ViewGroup.class);
			target.vLayoutSetFilterForRequest = finder.findRequiredViewAsType(source, R.id.container_set_filter_for_request, "field 'vLayoutSetFilterForRequest'", ViewGroup.class);
			target.vImgBtnZoomIn = finder.findRequiredViewAsType(source, R.id.imagebutton_zoom_in, "field 'vImgBtnZoomIn'", ImageButton.class);
			target.vImgBtnZoomOut = finder.findRequiredViewAsType(source, R.id.imagebutton_zoom_out, "field 'vImgBtnZoomOut'", ImageButton.class);
			target.vTxtMyLocationOnMap = finder.findRequiredViewAsType(source, R.id.mylocation_onmap, "field 'vTxtMyLocationOnMap'", TextView.class);
			target.vImgManualAddress = finder.findRequiredViewAsType(source, R.id.butt_manual_address_input_from_map, "field 'vImgManualAddress'", ImageView.class);
			target.vTxtExpectedOrderAcceptedAmount = finder.findRequiredViewAsType(source, R.id.textview_expected_order_amount, "field 'vTxtExpectedOrderAcceptedAmount'", TextView.class);
		}

		@Override public void unbind() {
			// The target is copied to a local before super.unbind() runs, so the fields below are
			// still cleared through that reference after the base cleanup.
			T target = fragment;
			super.unbind();
			target.vBtnAllDrivers = null;
			target.vBtnMyDrivers = null;
			target.vImgExpectedOrders = null;
			target.vBtnBecameActive = null;
			target.vLayoutMyLocation = null;
			target.vLayoutSetFilterForRequest = null;
			target.vImgBtnZoomIn = null;
			target.vImgBtnZoomOut = null;
			target.vTxtMyLocationOnMap = null;
			target.vImgManualAddress = null;
			target.vTxtExpectedOrderAcceptedAmount = null;
		}
	}
}
