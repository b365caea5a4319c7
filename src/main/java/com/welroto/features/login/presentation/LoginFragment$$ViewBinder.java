/*
 * Binds the login screen's views into a LoginFragment's fields and clears them again. bind hands
 * the fragment, a Finder and the source to an InnerUnbinder. Its constructor looks up 18 views by
 * resource id and stores each one in a matching field of the fragment. The returned Unbinder later
 * nulls those same 18 fields, so the fragment holds view references only between bind and unbind.
 */
package com.welroto.features.login.presentation;

import android.support.constraint.Group;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.chaos.view.PinView;
import com.welroto.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call builds a fresh InnerUnbinder, so all view lookups happen here, at bind time, and
    // the caller must keep the returned Unbinder to release them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginFragment> implements Unbinder {
    /**
     * The fragment whose fields were filled. unbind sets it to null, and that is how a second
     * unbind call is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // ButterKnife's findRequiredViewAsType fails when the id is not found in source or the view
      // is not of the given class, and the quoted field name is used in that error message. A
      // single view missing from the layout stops the whole bind.
      target.mBtnDontHaveCode = finder.findRequiredViewAsType(source, R.id.btnDontHaveCode, "field 'mBtnDontHaveCode'", Button.class);
      target.mBtnFacebookLogin = finder.findRequiredViewAsType(source, R.id.btnFacebookLogin, "field 'mBtnFacebookLogin'", Button.class);
      target.mBtnMainAction = finder.findRequiredViewAsType(source, R.id.btnMainAction, "field 'mBtnMainAction'", Button.class);
      target.mEtDriverCode = finder.findRequiredViewAsType(source, R.id.etDriverCode, "field 'mEtDriverCode'", EditText.class);
      target.mEtName = finder.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
      target.mEtPhoneNumber = finder.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'mEtPhoneNumber'", EditText.class);
      target.mGroupSetPhoneState = finder.findRequiredViewAsType(source, R.id.groupSetPhoneState, "field 'mGroupSetPhoneState'", Group.class);
      // The field name and the layout id differ here: mGroupSetPinState is filled from
      // groupVerifyCodeState, so renaming either side means editing this line.
      target.mGroupSetPinState = finder.findRequiredViewAsType(source, R.id.groupVerifyCodeState, "field 'mGroupSetPinState'", Group.class);
      target.mPbLoading = finder.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
      target.mPinView = finder.findRequiredViewAsType(source, R.id.pinView, "field 'mPinView'", PinView.class);
      target.mTvCountryCode = finder.findRequiredViewAsType(source, R.id.tvCountryCode, "field 'mTvCountryCode'", TextView.class);
      target.mTvGetCode = finder.findRequiredViewAsType(source, R.id.tvGetCode, "field 'mTvGetCode'", TextView.class);
      target.mTvPhoneNumber = finder.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'mTvPhoneNumber'", TextView.class);
      target.mTvSocialLabel = finder.findRequiredViewAsType(source, R.id.tvSocialLabel, "field 'mTvSocialLabel'", TextView.class);
      target.mTvSubtitle = finder.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'mTvSubtitle'", TextView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
      target.mTvUserTerms = finder.findRequiredViewAsType(source, R.id.tvUserTerms, "field 'mTvUserTerms'", TextView.class);
      target.mVgCountryCode = finder.findRequiredViewAsType(source, R.id.vgCountryCode, "field 'mVgCountryCode'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The cleared reference makes a repeated unbind fail fast instead of writing to a fragment
      // whose views were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBtnDontHaveCode = null;
      target.mBtnFacebookLogin = null;
      target.mBtnMainAction = null;
      target.mEtDriverCode = null;
      target.mEtName = null;
      target.mEtPhoneNumber = null;
      target.mGroupSetPhoneState = null;
      target.mGroupSetPinState = null;
      target.mPbLoading = null;
      target.mPinView = null;
      target.mTvCountryCode = null;
      target.mTvGetCode = null;
      target.mTvPhoneNumber = null;
      target.mTvSocialLabel = null;
      target.mTvSubtitle = null;
      target.mTvTitle = null;
      target.mTvUserTerms = null;
      target.mVgCountryCode = null;

      // This is cleared only after all the fields, so the null check above rejects any later call.
      this.target = null;
    }
  }
}
