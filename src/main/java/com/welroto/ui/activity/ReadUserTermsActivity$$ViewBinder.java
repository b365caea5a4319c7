/*
 * Binds the terms screen's toolbar, web view and error text into the activity's fields by id, and
 * nulls them again on unbind. bind delegates to createUnbinder, whose InnerUnbinder does the
 * lookups in its constructor and keeps the activity for clearing later.
 */
package com.welroto.ui.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

public class ReadUserTermsActivity$$ViewBinder<T extends ReadUserTermsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReadUserTermsActivity> implements Unbinder {
    protected T activity;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.activity = target;

      // All three ids must be in the layout with these view types; the quoted field name only
      // labels the lookup in its failure message.
      target.vToolbar = finder.findRequiredViewAsType(source, R.id.toolbar_read_user_term, "field 'vToolbar'", ButtonToolbar.class);
      target.vWbView = finder.findRequiredViewAsType(source, R.id.webview_user_term, "field 'vWbView'", WebView.class);
      target.vTxtError = finder.findRequiredViewAsType(source, R.id.textview_error_loading_user_terms, "field 'vTxtError'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.activity;
      // The activity reference is cleared after the first unbind, so calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vToolbar = null;
      target.vWbView = null;
      target.vTxtError = null;

      this.activity = null;
    }
  }
}
