/*
 * Binds the fragment's layout views into its fields and wires three click handlers, then undoes
 * both when asked. bind returns an InnerUnbinder whose constructor does every lookup against
 * source, so the fragment's fields are set as soon as bind returns. The same object keeps the
 * three clickable views so unbind can detach their listeners. unbind may run once per bind, after
 * which the unbinder holds no references.
 */
package com.welroto.features.mydrivers.presentation;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

// Generated code from Butter Knife. Do not modify!
public class MyDriversFragment$$ViewBinder<T extends com.welroto.features.mydrivers.presentation.MyDriversFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Nothing happens here beyond constructing the unbinder, which performs the lookups
    // immediately.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.welroto.features.mydrivers.presentation.MyDriversFragment> implements Unbinder {
    /**
     * Set to null at the end of unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Keeps the retry button so unbind can remove its listener; view2131362344 and view2131362132
     * do the same for the select panel and the action button.
     */
    private View view2131361865;

    private View view2131362344;

    private View view2131362132;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is missing from source, and the quoted text names
      // the field (and method) in that error, so a layout lacking any of these ids cannot be
      // bound.
      target.mRvMyDrivers = finder.findRequiredViewAsType(source, R.id.rvMyDrivers, "field 'mRvMyDrivers'", RecyclerView.class);
      target.mPbLoadingMyDrivers = finder.findRequiredViewAsType(source, R.id.pbLoadingMyDrivers, "field 'mPbLoadingMyDrivers'", ProgressBar.class);
      target.mTvEmptyListMessage = finder.findRequiredViewAsType(source, R.id.tvEmptyListMessage, "field 'mTvEmptyListMessage'", TextView.class);
      target.mEmptyListErrorPlaceHolder = finder.findRequiredViewAsType(source, R.id.emptyListErrorPlaceHolder, "field 'mEmptyListErrorPlaceHolder'", ConstraintLayout.class);
      // Views that are both a field and a click target are found once untyped, cast into the
      // field, kept for unbind, and then given a listener that forwards to the fragment method.
      view = finder.findRequiredView(source, R.id.btnRetry, "field 'mBtnRetry' and method 'onRetryLoadDriversClicked'");
      target.mBtnRetry = finder.castView(view, R.id.btnRetry, "field 'mBtnRetry'");
      view2131361865 = view;
      // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
      // retry calls the fragment only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRetryLoadDriversClicked();
        }
      });
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ButtonToolbar.class);
      target.mCbSelectAllDrivers = finder.findRequiredViewAsType(source, R.id.cbSelectAll, "field 'mCbSelectAllDrivers'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.llSelectPanel, "field 'mDriversSelectPanel' and method 'onSelectPanelClicked'");
      target.mDriversSelectPanel = finder.castView(view, R.id.llSelectPanel, "field 'mDriversSelectPanel'");
      view2131362344 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSelectPanelClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.fabAction, "field 'mFabAction' and method 'onActionClicked'");
      target.mFabAction = finder.castView(view, R.id.fabAction, "field 'mFabAction'");
      view2131362132 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onActionClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind without a new bind reaches this throw, because the first call nulled
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields stops the fragment from holding views once unbound; fragment code that
      // runs after this sees null.
      target.mRvMyDrivers = null;
      target.mPbLoadingMyDrivers = null;
      target.mTvEmptyListMessage = null;
      target.mEmptyListErrorPlaceHolder = null;
      target.mBtnRetry = null;
      target.mToolbar = null;
      target.mCbSelectAllDrivers = null;
      target.mDriversSelectPanel = null;
      target.mFabAction = null;

      // Removing the listeners drops the views' references to the fragment held by the anonymous
      // listener classes.
      view2131361865.setOnClickListener(null);
      view2131361865 = null;
      view2131362344.setOnClickListener(null);
      view2131362344 = null;
      view2131362132.setOnClickListener(null);
      view2131362132 = null;

      this.target = null;
    }
  }
}
