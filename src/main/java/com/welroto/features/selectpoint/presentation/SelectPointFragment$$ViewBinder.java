/*
 * Binds the select-point screen's views and click handlers onto a SelectPointFragment and later
 * releases them. bind passes the finder, target and source to InnerUnbinder, whose constructor
 * does every lookup at once, so a missing or mistyped view fails when binding rather than on first
 * use. Four views also get debouncing click listeners that forward to the fragment's handler
 * methods. Those views are kept so unbind can detach their listeners, after which it nulls every
 * bound field and then the target itself.
 */
package com.welroto.features.selectpoint.presentation;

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

public class SelectPointFragment$$ViewBinder<T extends SelectPointFragment>
  implements ViewBinder<T>
{
  /**
   * Returns the unbinder itself; all binding work happens as a side effect of its constructor.
   */
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new InnerUnbinder(target, finder, source);
  }

  /**
   * Holds the target and the four views that carry click listeners between bind and unbind; target
   * becomes null once unbind has run.
   */
  protected static class InnerUnbinder<T extends SelectPointFragment>
    implements Unbinder
  {
    private View viewChooseAddressFromMap;
    private View viewLocation;
    private View viewClearPlace;
    private View viewBack;
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source)
    {
      this.target = target;

      // findRequiredView fails if the id is absent from source; the description string names the
      // expected field and method so that failure says what was missing.
      View view = finder.findRequiredView(source, R.id.btnChooseAddressFromMap, "field 'mBtnChooseAddressFromMap' and method 'onChooseAddressFromMapComplete'");
      target.mBtnChooseAddressFromMap = ((Button)finder.castView(view, R.id.btnChooseAddressFromMap, "field 'mBtnChooseAddressFromMap'"));
      this.viewChooseAddressFromMap = view;
      // The listener captures the final target parameter, not this.target, so it would keep
      // reaching the fragment after unbind; that is why unbind also removes each listener.
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        public void doClick(View clicked) {
          target.onChooseAddressFromMapComplete();
        }

      });
      view = finder.findRequiredView(source, R.id.btnLocation, "field 'mBtnLocation' and method 'onUserLocationClicked'");
      target.mBtnLocation = ((ImageButton)finder.castView(view, R.id.btnLocation, "field 'mBtnLocation'"));
      this.viewLocation = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        public void doClick(View clicked) {
          target.onUserLocationClicked();
        }

      });
      // Views without handlers are looked up and cast in one step, and no reference to them is
      // kept in the unbinder.
      target.mEtPlaceInput = ((EditText)finder.findRequiredViewAsType(source, R.id.etPlaceInput, "field 'mEtPlaceInput'", EditText.class));
      view = finder.findRequiredView(source, R.id.ivClearPlace, "field 'mIvClearPlace' and method 'onClearPlaceClicked'");
      target.mIvClearPlace = ((ImageView)finder.castView(view, R.id.ivClearPlace, "field 'mIvClearPlace'"));
      this.viewClearPlace = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        public void doClick(View clicked) {
          target.onClearPlaceClicked();
        }

      });
      target.mIvDepartureMarker = ((ImageView)finder.findRequiredViewAsType(source, R.id.ivDepartureMarker, "field 'mIvDepartureMarker'", ImageView.class));
      target.mIvDestinationMarker = ((ImageView)finder.findRequiredViewAsType(source, R.id.ivDestinationMarker, "field 'mIvDestinationMarker'", ImageView.class));
      target.mLlOnePoint = ((LinearLayout)finder.findRequiredViewAsType(source, R.id.llOnePoint, "field 'mLlOnePoint'", LinearLayout.class));
      target.mMapView = ((CenteredZoomingMapView)finder.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", CenteredZoomingMapView.class));
      target.mPbSearchPlaces = ((ProgressBar)finder.findRequiredViewAsType(source, R.id.pbSearchPlaces, "field 'mPbSearchPlaces'", ProgressBar.class));
      target.mRvNavigationPanel = ((RecyclerView)finder.findRequiredViewAsType(source, R.id.rvNavigationPanel, "field 'mRvNavigationPanel'", RecyclerView.class));
      target.mRvPlaces = ((RecyclerView)finder.findRequiredViewAsType(source, R.id.rvAddress, "field 'mRvPlaces'", RecyclerView.class));
      target.mIvPointType = ((ImageView)finder.findRequiredViewAsType(source, R.id.ivPointType, "field 'mIvPointType'", ImageView.class));
      // The back view is bound to a method only, so no fragment field receives it and unbind has
      // no field to clear for it.
      view = finder.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
      this.viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        public void doClick(View clicked) {
          target.onBackClicked();
        }

      });
    }

    public void unbind()
    {
      T target = this.target;
      // A second unbind fails here instead of dereferencing the view references that the first
      // call already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mBtnChooseAddressFromMap = null;
      target.mBtnLocation = null;
      target.mEtPlaceInput = null;
      target.mIvClearPlace = null;
      target.mIvDepartureMarker = null;
      target.mIvDestinationMarker = null;
      target.mLlOnePoint = null;
      target.mMapView = null;
      target.mPbSearchPlaces = null;
      target.mRvNavigationPanel = null;
      target.mRvPlaces = null;
      target.mIvPointType = null;

      // Listeners are removed before the references are dropped, so these views no longer point
      // back at the fragment through the anonymous listeners.
      this.viewChooseAddressFromMap.setOnClickListener(null);
      this.viewChooseAddressFromMap = null;
      this.viewLocation.setOnClickListener(null);
      this.viewLocation = null;
      this.viewClearPlace.setOnClickListener(null);
      this.viewClearPlace = null;
      this.viewBack.setOnClickListener(null);
      this.viewBack = null;

      // Clearing target last marks the binder as used up for the check at the top of unbind.
      this.target = null;
    }
  }
}
