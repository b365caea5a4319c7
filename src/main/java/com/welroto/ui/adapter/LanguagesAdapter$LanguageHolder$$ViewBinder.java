/*
 * Binds the language row's checkbox to the holder field and sends its clicks to onLanguageClick.
 * The same view serves as both field and click target: it is looked up once, cast to
 * AppCompatCheckBox and kept as clickView. unbind clears the field, detaches the listener and
 * drops the target, and a second call throws.
 */
package com.welroto.ui.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

@SuppressWarnings("all")
public class LanguagesAdapter$LanguageHolder$$ViewBinder<T extends LanguagesAdapter.LanguageHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LanguagesAdapter.LanguageHolder> implements Unbinder {
    protected T target;

    private View clickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A single lookup covers both uses, and the description names both for the failure message.
      View view = finder.findRequiredView(source, R.id.tvName, "field 'vTxtLanguage' and method 'onLanguageClick'");
      // castView fails when the view under tvName is not an AppCompatCheckBox.
      target.vTxtLanguage = (AppCompatCheckBox) finder.castView(view, R.id.tvName, "field 'vTxtLanguage'");
      clickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onLanguageClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vTxtLanguage = null;

      // Detaching the listener lets go of the captured target along with the view.
      clickView.setOnClickListener(null);
      clickView = null;

      this.target = null;
    }
  }
}
