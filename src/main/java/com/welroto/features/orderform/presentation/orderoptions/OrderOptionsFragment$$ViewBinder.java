/*
 * Binds OrderOptionsFragment's views and wires its UI listeners through ButterKnife's Finder, then
 * undoes both on unbind. bind passes the work to InnerUnbinder, whose constructor looks up each
 * required view in source, stores it into the fragment's fields, keeps its own reference to every
 * view that gets a listener, and attaches a listener that calls the matching fragment method.
 * unbind nulls the fragment fields, detaches each listener from the kept views and drops the
 * target, so a second unbind throws.
 */
package com.welroto.features.orderform.presentation.orderoptions;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class OrderOptionsFragment$$ViewBinder<T extends OrderOptionsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle for releasing these bindings; the caller has to
    // keep it and call unbind when the views go away.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus every view it put a listener on, so unbind can still reach those views
   * after the fragment's own fields are nulled.
   */
  protected static class InnerUnbinder<T extends OrderOptionsFragment> implements Unbinder {
    protected T target;

    /**
     * The view fields below hold, in order, the child seat and languages rows, the pets, lane taxi
     * and wagon switches, the save button, then the back icon and comment row; the last two have
     * no fragment field, so these references are the only way unbind can reach them.
     */
    private View view2131362704;

    private View view2131362782;

    private View view2131362558;

    private View view2131362559;

    private View view2131362560;

    private View view2131361869;

    private View view2131362251;

    private View view2131362341;

    /**
     * Every lookup uses a findRequired method, so a layout missing one of these ids fails here
     * with the quoted description in the error instead of leaving a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvHeaderTitle = finder.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'mTvHeaderTitle'", TextView.class);
      target.mTvComment = finder.findRequiredViewAsType(source, R.id.tvComment, "field 'mTvComment'", TextView.class);
      // One lookup serves both the field and the click listener, so the same View instance is
      // cast, stored on the fragment and kept for unbind.
      view = finder.findRequiredView(source, R.id.tvChildSeat, "field 'mTvChildSeat' and method 'onChildSeatClicked'");
      target.mTvChildSeat = finder.castView(view, R.id.tvChildSeat, "field 'mTvChildSeat'");
      view2131362704 = view;
      // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
      // thread, so a fast double tap reaches onChildSeatClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChildSeatClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.tvSupportLanguages, "field 'mTvSupportLanguages' and method 'onLanguagesChangeClicked'");
      target.mTvSupportLanguages = finder.castView(view, R.id.tvSupportLanguages, "field 'mTvSupportLanguages'");
      view2131362782 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLanguagesChangeClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.swHasPets, "field 'mSwHasPets' and method 'onHasPetsOptionChanged'");
      target.mSwHasPets = finder.castView(view, R.id.swHasPets, "field 'mSwHasPets'");
      // The new checked state passed as p1 is dropped, since the fragment reads isChecked itself.
      // This listener also fires when showOptions calls setChecked with a changed value, not only
      // on user taps.
      view2131362558 = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onHasPetsOptionChanged();
        }
      });
      view = finder.findRequiredView(source, R.id.swIsTaxi, "field 'mSwIsTaxi' and method 'onLaneTaxiOptionChanged'");
      target.mSwIsTaxi = finder.castView(view, R.id.swIsTaxi, "field 'mSwIsTaxi'");
      view2131362559 = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onLaneTaxiOptionChanged();
        }
      });
      view = finder.findRequiredView(source, R.id.swIsWagon, "field 'mSwIsWagon' and method 'onCarTypeOptionChanged'");
      target.mSwIsWagon = finder.castView(view, R.id.swIsWagon, "field 'mSwIsWagon'");
      view2131362560 = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCarTypeOptionChanged();
        }
      });
      view = finder.findRequiredView(source, R.id.btnSaveOptions, "field 'mBtnSaveOptions' and method 'onSaveOptionsClicked'");
      target.mBtnSaveOptions = finder.castView(view, R.id.btnSaveOptions, "field 'mBtnSaveOptions'");
      view2131361869 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSaveOptionsClicked();
        }
      });
      // The back icon and comment row only get listeners; the fragment has no field for them, so
      // nothing is assigned on the target.
      view = finder.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
      view2131362251 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.llComment, "method 'onCommentClicked'");
      view2131362341 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCommentClicked();
        }
      });
    }

    @Override
    public void unbind() {
      // Reading target into a local and checking it first makes a repeated unbind fail with
      // IllegalStateException rather than a NullPointerException on the view fields.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvHeaderTitle = null;
      target.mTvComment = null;
      target.mTvChildSeat = null;
      target.mTvSupportLanguages = null;
      target.mSwHasPets = null;
      target.mSwIsTaxi = null;
      target.mSwIsWagon = null;
      target.mBtnSaveOptions = null;

      // Each anonymous listener captured target, so clearing the listeners stops the old views
      // from keeping the fragment reachable.
      view2131362704.setOnClickListener(null);
      view2131362704 = null;
      view2131362782.setOnClickListener(null);
      view2131362782 = null;
      ((CompoundButton) view2131362558).setOnCheckedChangeListener(null);
      view2131362558 = null;
      ((CompoundButton) view2131362559).setOnCheckedChangeListener(null);
      view2131362559 = null;
      ((CompoundButton) view2131362560).setOnCheckedChangeListener(null);
      view2131362560 = null;
      view2131361869.setOnClickListener(null);
      view2131361869 = null;
      view2131362251.setOnClickListener(null);
      view2131362251 = null;
      view2131362341.setOnClickListener(null);
      view2131362341 = null;

      // Nulling target last is what makes the check at the top reject any later call.
      this.target = null;
    }
  }
}
