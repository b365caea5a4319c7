/*
 * Connects the three view fields of SelectCountryCodeActivity to views found in a source, and
 * later releases them. bind hands off to createUnbinder. The InnerUnbinder constructor looks up
 * each view by id and type and stores it on the target. unbind nulls the same fields and then the
 * unbinder's own reference, so it can run only once.
 */
package com.welroto.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

public class SelectCountryCodeActivity$$ViewBinder<T extends SelectCountryCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectCountryCodeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the id is missing or the view has another type, binding fails,
      // and the quoted field name goes into the error message.
      target.vRecycler = finder.findRequiredViewAsType(source, R.id.recycler_choose_country_code, "field 'vRecycler'", RecyclerView.class);
      target.vEditTxtSearchCountry = finder.findRequiredViewAsType(source, R.id.search_country_in_list, "field 'vEditTxtSearchCountry'", EditText.class);
      target.vToolbar = finder.findRequiredViewAsType(source, R.id.toolbar_choose_country_code, "field 'vToolbar'", ButtonToolbar.class);
    }

    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vRecycler = null;
      target.vEditTxtSearchCountry = null;
      target.vToolbar = null;

      this.target = null;
    }
  }
}
