/*
 * Binds the sharing dialog's web view, progress bar, error label, close icon and reload button to
 * its fields, and sends clicks on the close icon and the reload button to the dialog's handlers.
 * bind hands off to createUnbinder, whose InnerUnbinder constructor does every lookup at once and
 * keeps the two clickable views. unbind clears the fields, removes both listeners and nulls the
 * target, so it can run only once for each bind.
 */
package com.welroto.ui.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

// Generated code from Butter Knife. Do not modify!
public class SharingWebViewDialog$$ViewBinder<T extends SharingWebViewDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * A subclass binder can override this to return its own unbinder, since bind always goes through
   * it.
   */
  public Unbinder createUnbinder(final Finder finder, final T target,
      Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SharingWebViewDialog> implements Unbinder {
    protected T target;

    private View closeDialogView;

    private View reloadPageView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mWebViewContent = finder.findRequiredViewAsType(source, R.id.webviewMainContent, "field 'mWebViewContent'", WebView.class);
      target.mProgressPartnerDialog = finder.findRequiredViewAsType(source, R.id.progressLoadData, "field 'mProgressPartnerDialog'", ProgressBar.class);
      target.mTvErrorLabel = finder.findRequiredViewAsType(source, R.id.tvErrorLabel, "field 'mTvErrorLabel'", TextView.class);
      // The close icon has both a field and a click handler, so it is found once as a View and
      // then cast. The description names both, so a missing id reports every binding it breaks.
      view = finder.findRequiredView(source, R.id.ivCloseDialog, "field 'mIvCloseDialog' and method 'onErrorCloseClick'");
      target.mIvCloseDialog = (ImageView) finder.castView(view, R.id.ivCloseDialog, "field 'mIvCloseDialog'");
      // The view is also kept here so unbind can still remove the listener after the target's
      // field has been set to null.
      closeDialogView = view;
      // The debouncing listener turns rapid repeated taps into a single onErrorCloseClick call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onErrorCloseClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btnReloadPage, "field 'mBtnReLoadPage' and method 'onReloadPageClick'");
      target.mBtnReLoadPage = (Button) finder.castView(view, R.id.btnReloadPage, "field 'mBtnReLoadPage'");
      reloadPageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onReloadPageClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run; a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mWebViewContent = null;
      target.mProgressPartnerDialog = null;
      target.mTvErrorLabel = null;
      target.mIvCloseDialog = null;
      target.mBtnReLoadPage = null;

      // Each listener is removed before its reference is dropped, because the anonymous listeners
      // capture the target dialog.
      closeDialogView.setOnClickListener(null);
      closeDialogView = null;
      reloadPageView.setOnClickListener(null);
      reloadPageView = null;

      this.target = null;
    }
  }
}
