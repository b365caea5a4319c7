/*
 * Binds the views of the driver info layout to the fields of a DriverInfoFragment and wires the
 * note placeholder's click to the fragment's onUserNoteEditClicked. bind hands all the work to an
 * InnerUnbinder, whose constructor does every lookup at once. Its unbind later reverses each
 * assignment, removes the click listener and rejects a second call.
 */
package com.welroto.features.drivercard.presentation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

public class DriverInfoFragment$$ViewBinder<T extends DriverInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, and the returned object is the only
    // handle for undoing them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DriverInfoFragment> implements Unbinder {
    /**
     * Set to null by unbind, so it doubles as the flag that the bindings are already gone.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listener, because that listener holds a reference
     * to target.
     */
    private View userNotePlaceHolderView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type fails at once with an
      // error naming the quoted field, so a layout change breaks here instead of leaving a null
      // field.
      target.vgContentLayout = finder.findRequiredViewAsType(source, R.id.mainLayout, "field 'vgContentLayout'", ViewGroup.class);
      target.ivCarIcon = finder.findRequiredViewAsType(source, R.id.ivCarIcon, "field 'ivCarIcon'", ImageView.class);
      target.ivDriverImage = finder.findRequiredViewAsType(source, R.id.ivDriverImage, "field 'ivDriverImage'", ImageView.class);
      target.tvCarNumber = finder.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
      // The layout id and the field name differ here: the view with id tvDriverDescription fills
      // tvDriverSlogan.
      target.tvDriverSlogan = finder.findRequiredViewAsType(source, R.id.tvDriverDescription, "field 'tvDriverSlogan'", TextView.class);
      target.tvCarName = finder.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
      target.tvCarYear = finder.findRequiredViewAsType(source, R.id.tvCarYear, "field 'tvCarYear'", TextView.class);
      target.ivCabstationIcon = finder.findRequiredViewAsType(source, R.id.ivCabstationIcon, "field 'ivCabstationIcon'", ImageView.class);
      target.btnShareDriver = finder.findRequiredViewAsType(source, R.id.btnShareDriver, "field 'btnShareDriver'", Button.class);
      target.tvDriverCodeTitle = finder.findRequiredViewAsType(source, R.id.tvDriverCodeTitle, "field 'tvDriverCodeTitle'", TextView.class);
      target.tvDriverCode = finder.findRequiredViewAsType(source, R.id.tvDriverCode, "field 'tvDriverCode'", TextView.class);
      target.pbProgressbar = finder.findRequiredViewAsType(source, R.id.pbProgressbar, "field 'pbProgressbar'", ProgressBar.class);
      target.mEtUserNote = finder.findRequiredViewAsType(source, R.id.etUserNote, "field 'mEtUserNote'", EditText.class);
      target.mIvUserNoteEdit = finder.findRequiredViewAsType(source, R.id.ivUserNoteEdit, "field 'mIvUserNoteEdit'", ImageView.class);
      target.mRootLayout = finder.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", LinearLayout.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ButtonToolbar.class);

      // This is the one view stored locally, because it carries a listener that unbind must
      // remove.
      userNotePlaceHolderView = finder.findRequiredView(source, R.id.flUserNotePlaceHolder, "method 'onUserNoteEditClicked'");
      // The debouncing listener ignores extra clicks that arrive in quick succession, so a single
      // tap triggers one call to the fragment.
      userNotePlaceHolderView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onUserNoteEditClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind is treated as a programming error and throws instead of being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these assignments the fragment no longer holds the views, and any of its code that
      // reads these fields from now on gets null.
      target.vgContentLayout = null;
      target.ivCarIcon = null;
      target.ivDriverImage = null;
      target.tvCarNumber = null;
      target.tvDriverSlogan = null;
      target.tvCarName = null;
      target.tvCarYear = null;
      target.ivCabstationIcon = null;
      target.btnShareDriver = null;
      target.tvDriverCodeTitle = null;
      target.tvDriverCode = null;
      target.pbProgressbar = null;
      target.mEtUserNote = null;
      target.mIvUserNoteEdit = null;
      target.mRootLayout = null;
      target.mToolbar = null;

      userNotePlaceHolderView.setOnClickListener(null);
      userNotePlaceHolderView = null;

      // Clearing target last is what makes the check above reject any later unbind.
      this.target = null;
    }
  }
}
