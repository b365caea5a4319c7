/*
 * Wires the layout views of DriversSearchFragment into its fields and click handlers. bind creates
 * an InnerUnbinder, whose constructor looks up each required view by id in the source, assigns it
 * to the matching fragment field and attaches debounced click listeners to the chat message view
 * and the menu icon. unbind reverses this: it nulls the fragment fields, detaches the two
 * listeners and drops the target, so each binding can be undone only once.
 */
package com.welroto.features.driverssearch.presentation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;
import com.welroto.R;
import com.welroto.ui.view.ChatNewMessageView;

public class DriversSearchFragment$$ViewBinder<T extends com.welroto.features.driverssearch.presentation.DriversSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.welroto.features.driverssearch.presentation.DriversSearchFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the chat view after the fragment
     * field has been cleared.
     */
    private View chatNewMessageClickView;

    private View ivNavMenuClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The required lookups fail when the id is absent from the source, so every id bound here
      // must exist in the fragment's layout.
      target.mBtnCancel = finder.findRequiredViewAsType(source, R.id.btnCancelOrder, "field 'mBtnCancel'", Button.class);
      View view;
      view = finder.findRequiredView(source, R.id.chatNewMessageView, "field 'mChatNewMessageView' and method 'onChatMessagesClicked'");
      target.mChatNewMessageView = (ChatNewMessageView) finder.castView(view, R.id.chatNewMessageView, "field 'mChatNewMessageView'");
      chatNewMessageClickView = view;
      // DebouncingOnClickListener drops clicks that arrive right after another one, so a rapid
      // double tap calls onChatMessagesClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onChatMessagesClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.ivNavMenu, "field 'mIvNavMenu' and method 'onMenuClicked'");
      target.mIvNavMenu = (ImageView) finder.castView(view, R.id.ivNavMenu, "field 'mIvNavMenu'");
      ivNavMenuClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onMenuClicked();
        }
      });
      target.mLavRadar = finder.findRequiredViewAsType(source, R.id.lavRadar, "field 'mLavRadar'", LottieAnimationView.class);
      target.mMapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
      target.mTvDriversSearchLabel = finder.findRequiredViewAsType(source, R.id.tv_drivers_search_label, "field 'mTvDriversSearchLabel'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds the target already null and throws, which makes the binding single
      // use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBtnCancel = null;
      target.mChatNewMessageView = null;
      target.mIvNavMenu = null;
      target.mLavRadar = null;
      target.mMapView = null;
      target.mTvDriversSearchLabel = null;

      // The listeners are cleared before the references are dropped, so the views no longer reach
      // the fragment through the anonymous listeners that captured it.
      chatNewMessageClickView.setOnClickListener(null);
      chatNewMessageClickView = null;
      ivNavMenuClickView.setOnClickListener(null);
      ivNavMenuClickView = null;

      this.target = null;
    }
  }
}
