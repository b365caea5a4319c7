/*
 * Binds OrderChildSeatFragment to its layout. The InnerUnbinder constructor writes the list and
 * header views into the fragment's fields and routes clicks on the back image and the save button
 * to onBackClicked and onSaveChildSeatClicked. It keeps both clicked views itself, so unbind can
 * detach their listeners as well as null the fragment's fields.
 */
package com.welroto.features.orderform.presentation.orderchildseat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class OrderChildSeatFragment$$ViewBinder<T extends OrderChildSeatFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new OrderChildSeatFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderChildSeatFragment> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View btnSaveChildSeatTypeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mRvChildSeats = finder.findRequiredViewAsType(source, R.id.rvChildSeats, "field 'mRvChildSeats'", RecyclerView.class);
      target.mTvHeaderTitle = finder.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'mTvHeaderTitle'", TextView.class);
      ivBackView = finder.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
      // These listeners hold the fragment as target, which is why unbind removes them.
      ivBackView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClicked();
        }
      });
      btnSaveChildSeatTypeView = finder.findRequiredView(source, R.id.btnSaveChildSeatType, "method 'onSaveChildSeatClicked'");
      btnSaveChildSeatTypeView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSaveChildSeatClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, since target is already null by then.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRvChildSeats = null;
      target.mTvHeaderTitle = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      btnSaveChildSeatTypeView.setOnClickListener(null);
      btnSaveChildSeatTypeView = null;

      this.target = null;
    }
  }
}
