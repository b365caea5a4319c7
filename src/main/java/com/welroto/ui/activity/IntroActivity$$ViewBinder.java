/*
 * Binds IntroActivity's stepper, close button and pager, and clears them on unbind. The close
 * button is looked up once as a plain view. That same view is cast into vButtonClose and given a
 * debounced listener that passes the clicked view to onCloseButtonClick. unbind nulls the three
 * fields, detaches that listener and clears the target, and throws if called again.
 */
package com.welroto.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.StepperProgressView;

public class IntroActivity$$ViewBinder<T extends IntroActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  public Unbinder bindActivity(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends IntroActivity> implements Unbinder {
    protected T activity;

    private View clickView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.activity = target;

      target.progressView = finder.findRequiredViewAsType(source, R.id.stepper_progress_intro, "field 'progressView'", StepperProgressView.class);
      // One lookup serves both the field and the click method, which is why the description names
      // both.
      clickView = finder.findRequiredView(source, R.id.butt_intro_close, "field 'vButtonClose' and method 'onCloseButtonClick'");
      // castView reuses the view already found instead of searching the layout a second time.
      target.vButtonClose = finder.castView(clickView, R.id.butt_intro_close, "field 'vButtonClose'");
      clickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onCloseButtonClick(view);
        }
      });
      target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager_intro_slides, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.activity;
      // Fails on a second unbind, once the target reference has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.progressView = null;
      target.vButtonClose = null;
      target.viewPager = null;

      // Detaching the listener stops clicks from reaching an activity whose fields are now null.
      clickView.setOnClickListener(null);
      clickView = null;

      this.activity = null;
    }
  }
}
