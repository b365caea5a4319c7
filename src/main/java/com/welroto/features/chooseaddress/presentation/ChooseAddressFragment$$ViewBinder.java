/*
 * Binds the choose-address fragment's views and click handlers. bind hands all work to an
 * InnerUnbinder, whose constructor looks up each required view in source, stores it in the
 * matching target field, and gives five views a debouncing click listener that calls a target
 * method. The unbinder keeps those five views so unbind can later remove the listeners. unbind
 * nulls the target's view fields, detaches the listeners and drops the target, so bindings can be
 * cleared only once per bind.
 */
package com.welroto.features.chooseaddress.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.CenteredZoomingMapView;

public class ChooseAddressFragment$$ViewBinder<T extends ChooseAddressFragment> implements ViewBinder<T> {
  /**
   * Returns the InnerUnbinder itself. The caller must keep it and call unbind when the views go
   * away, since that object is the only handle for undoing the bindings.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * target doubles as the "still bound" flag: non-null after construction, null once unbind has
   * run.
   */
  protected static class InnerUnbinder<T extends ChooseAddressFragment> implements Unbinder {
    protected T target;

    /**
     * Each of these five fields keeps a view that received a click listener, so unbind can detach
     * it. The ivBack view has no target field, so view2131362251 is the only reference to it.
     */
    private View view2131362265;

    private View view2131362264;

    private View view2131361860;

    private View view2131361853;

    private View view2131362251;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mEtDestination = finder.findRequiredViewAsType(source, R.id.etDestination, "field 'mEtDestination'", EditText.class);
      // The description string names both the field and the method. It only feeds the error
      // message raised when the id is absent from the layout.
      view = finder.findRequiredView(source, R.id.ivClearDestination, "field 'mIvClearDestination' and method 'onClearDestinationClicked'");
      target.mIvClearDestination = finder.castView(view, R.id.ivClearDestination, "field 'mIvClearDestination'");
      view2131362265 = view;
      // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap calls
      // onClearDestinationClicked once instead of twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClearDestinationClicked();
        }
      });
      // The field is named departure but is bound to R.id.etOrigin. Both names refer to the same
      // input.
      target.mEtDeparture = finder.findRequiredViewAsType(source, R.id.etOrigin, "field 'mEtDeparture'", EditText.class);
      view = finder.findRequiredView(source, R.id.ivClearDeparture, "field 'mIvClearDeparture' and method 'onClearDepartureClicked'");
      target.mIvClearDeparture = finder.castView(view, R.id.ivClearDeparture, "field 'mIvClearDeparture'");
      view2131362264 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClearDepartureClicked();
        }
      });
      target.mRvPlaces = finder.findRequiredViewAsType(source, R.id.rvAddress, "field 'mRvPlaces'", RecyclerView.class);
      target.mPbSearchPlaces = finder.findRequiredViewAsType(source, R.id.pbSearchPlaces, "field 'mPbSearchPlaces'", ProgressBar.class);
      target.mMapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", CenteredZoomingMapView.class);
      target.mIvDepartureMarker = finder.findRequiredViewAsType(source, R.id.ivDepartureMarker, "field 'mIvDepartureMarker'", ImageView.class);
      target.mIvDestinationMarker = finder.findRequiredViewAsType(source, R.id.ivDestinationMarker, "field 'mIvDestinationMarker'", ImageView.class);
      view = finder.findRequiredView(source, R.id.btnLocation, "field 'mBtnLocation' and method 'onUserLocationClicked'");
      target.mBtnLocation = finder.castView(view, R.id.btnLocation, "field 'mBtnLocation'");
      view2131361860 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onUserLocationClicked();
        }
      });
      target.mRvNavigationPanel = finder.findRequiredViewAsType(source, R.id.rvNavigationPanel, "field 'mRvNavigationPanel'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.btnChooseAddressFromMap, "field 'mBtnChooseAddressFromMap' and method 'onChooseAddressFromMapComplete'");
      target.mBtnChooseAddressFromMap = finder.castView(view, R.id.btnChooseAddressFromMap, "field 'mBtnChooseAddressFromMap'");
      view2131361853 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onChooseAddressFromMapComplete();
        }
      });
      target.mLlTwoPoints = finder.findRequiredViewAsType(source, R.id.llTwoPoints, "field 'mLlTwoPoints'", LinearLayout.class);
      // ivBack is looked up only to attach onBackClicked. It is never cast or stored on the
      // target, so unbind has no field to null for it.
      view = finder.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
      view2131362251 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onBackClicked();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran. A second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEtDestination = null;
      target.mIvClearDestination = null;
      target.mEtDeparture = null;
      target.mIvClearDeparture = null;
      target.mRvPlaces = null;
      target.mPbSearchPlaces = null;
      target.mMapView = null;
      target.mIvDepartureMarker = null;
      target.mIvDestinationMarker = null;
      target.mBtnLocation = null;
      target.mRvNavigationPanel = null;
      target.mBtnChooseAddressFromMap = null;
      target.mLlTwoPoints = null;

      // Removing the listeners drops the views' references to the anonymous classes, which capture
      // target, so the views no longer keep the fragment reachable.
      view2131362265.setOnClickListener(null);
      view2131362265 = null;
      view2131362264.setOnClickListener(null);
      view2131362264 = null;
      view2131361860.setOnClickListener(null);
      view2131361860 = null;
      view2131361853.setOnClickListener(null);
      view2131361853 = null;
      view2131362251.setOnClickListener(null);
      view2131362251 = null;

      // Cleared last, after every step above has used target, so a later unbind call hits the
      // check at the top.
      this.target = null;
    }
  }
}
