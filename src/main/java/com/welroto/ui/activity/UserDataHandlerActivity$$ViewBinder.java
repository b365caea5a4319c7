/*
 * Binds seven view fields of UserDataHandlerActivity from a source and clears them on unbind. bind
 * hands off to createUnbinder, and the InnerUnbinder constructor does every lookup. The unbinder
 * keeps the target so unbind can null the same fields and then its own reference, which makes a
 * second unbind throw.
 */
package com.welroto.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class UserDataHandlerActivity$$ViewBinder<T extends UserDataHandlerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserDataHandlerActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The first five lookups are required: a layout that lacks any of these ids, or holds a view
      // of another type, fails binding, and the quoted field name goes into the message.
      target.vImgProfilePhoto = finder.findRequiredViewAsType(source, R.id.imgview_edituser, "field 'vImgProfilePhoto'", ImageView.class);
      target.vEditTxtName = finder.findRequiredViewAsType(source, R.id.edittext_registration_name, "field 'vEditTxtName'", AppCompatEditText.class);
      target.vEditTxtSurname = finder.findRequiredViewAsType(source, R.id.txtedit_profile_content_surname, "field 'vEditTxtSurname'", AppCompatEditText.class);
      target.vTxtProfilePhone = finder.findRequiredViewAsType(source, R.id.textview_profile_phone, "field 'vTxtProfilePhone'", TextView.class);
      target.vEditTxtEmail = finder.findRequiredViewAsType(source, R.id.txtedit_profile_content_email, "field 'vEditTxtEmail'", AppCompatEditText.class);
      // These two are optional: a layout without the switch or the locale container leaves that
      // field null. buildClientEntity checks for null before using the switch.
      target.vSwitchHidePhone = finder.findOptionalViewAsType(source, R.id.switch_hide_phone, "field 'vSwitchHidePhone'", SwitchCompat.class);
      target.vLayoutSetLocale = finder.findOptionalViewAsType(source, R.id.container_set_locale, "field 'vLayoutSetLocale'", ViewGroup.class);
    }

    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice, since the reference is cleared at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vImgProfilePhoto = null;
      target.vEditTxtName = null;
      target.vEditTxtSurname = null;
      target.vTxtProfilePhone = null;
      target.vEditTxtEmail = null;
      target.vSwitchHidePhone = null;
      target.vLayoutSetLocale = null;

      this.target = null;
    }
  }
}
