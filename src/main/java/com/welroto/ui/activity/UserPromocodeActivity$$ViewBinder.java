/*
 * Binds the promocode text and toolbar of UserPromocodeActivity, and sends clicks on the share
 * button to its onClickSharePromocode. The constructor keeps the button in a field so that unbind
 * can remove the listener. unbind also nulls the target's fields and its own reference.
 */
package com.welroto.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

public class UserPromocodeActivity$$ViewBinder<T extends UserPromocodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserPromocodeActivity> implements Unbinder {
    protected T target;

    private View sharePromocodeButton;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.vTxtPromocode = finder.findRequiredViewAsType(source, R.id.textview_promocode, "field 'vTxtPromocode'", TextView.class);
      target.vToolbarPromocode = finder.findRequiredViewAsType(source, R.id.toolbar_user_promocode, "field 'vToolbarPromocode'", ButtonToolbar.class);
      // The button is looked up without a type and held only by the unbinder; if the id is
      // missing, the quoted method name goes into the error message.
      sharePromocodeButton = finder.findRequiredView(source, R.id.button_share_promocode, "method 'onClickSharePromocode'");
      // The debouncing listener drops a click that follows another too closely, so a quick double
      // tap opens a single share dialog.
      sharePromocodeButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClickSharePromocode();
        }
      });
    }

    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vTxtPromocode = null;
      target.vToolbarPromocode = null;

      // Removing the listener drops the anonymous class's hold on target along with the button.
      sharePromocodeButton.setOnClickListener(null);
      sharePromocodeButton = null;

      this.target = null;
    }
  }
}
