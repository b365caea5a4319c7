/*
 * Extends the parent activity's binder with the six views specific to profile editing. The parent
 * InnerUnbinder's constructor binds the inherited fields first, then this one binds the toolbar,
 * scroll container, hide-phone container and three labels. Unbinding runs in the same layered way:
 * the parent clears its fields, then these six are set to null.
 */
package com.welroto.ui.activity;

import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welroto.R;
import com.welroto.ui.view.ButtonToolbar;

public class ProfileEditActivity$$ViewBinder<T extends ProfileEditActivity> extends UserDataHandlerActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * Overriding this makes the parent's bind path build this subclass's unbinder, so both the
   * parent's fields and the fields below get bound.
   */
  @Override public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProfileEditActivity> extends UserDataHandlerActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The super call must come first; it binds the inherited fields that the activity also uses.
      super(target, finder, source);

      target.vToolbarProfileActivivty = finder.findRequiredViewAsType(source, R.id.toolbar_profile_edit, "field 'vToolbarProfileActivivty'", ButtonToolbar.class);
      target.scrollerViewContainer = finder.findRequiredViewAsType(source, R.id.scroller_editprofile_activity, "field 'scrollerViewContainer'", ScrollView.class);
      target.vLayoutHidePhone = finder.findRequiredViewAsType(source, R.id.container_hide_phone, "field 'vLayoutHidePhone'", ViewGroup.class);
      target.vTxtLabelProfileName = finder.findRequiredViewAsType(source, R.id.textview_label_profile_name, "field 'vTxtLabelProfileName'", TextView.class);
      target.vTxtLabelProfilePhone = finder.findRequiredViewAsType(source, R.id.textview_label_profile_phone, "field 'vTxtLabelProfilePhone'", TextView.class);
      target.vTxtLabelProfileEmail = finder.findRequiredViewAsType(source, R.id.textview_label_profile_email, "field 'vTxtLabelProfileEmail'", TextView.class);
    }

    @Override public void unbind() {
      // The target is copied to a local before super.unbind() runs, so the fields below are
      // cleared through that reference whatever the parent does with its own field.
      ProfileEditActivity target = (ProfileEditActivity) this.target;

      super.unbind();

      target.vToolbarProfileActivivty = null;
      target.scrollerViewContainer = null;
      target.vLayoutHidePhone = null;
      target.vTxtLabelProfileName = null;
      target.vTxtLabelProfilePhone = null;
      target.vTxtLabelProfileEmail = null;
    }
  }
}
