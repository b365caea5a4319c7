/*
 * Connects AddBlackListFragment's annotated fields to views in the layout and sends changes on
 * both reason checkboxes to onCheckboxChecked. bind creates an InnerUnbinder whose constructor
 * looks up each view, fails if one is missing or of the wrong type, and installs the two
 * listeners. unbind reverses this by nulling the fragment's view fields and removing the
 * listeners. It can run only once per binding.
 */
package com.welroto.features.endtrip.presentation;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class AddBlackListFragment$$ViewBinder<T extends AddBlackListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddBlackListFragment> implements Unbinder {
    protected T target;

    /**
     * The checkbox views are also kept here, apart from the fragment's fields, so their listeners
     * can still be removed after unbind has nulled those fields.
     */
    private View reasonAutoView;

    private View reasonDriverView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.driverImage = finder.findRequiredViewAsType(source, R.id.iv_black_list_driver_image, "field 'driverImage'", ImageView.class);
      target.driverName = finder.findRequiredViewAsType(source, R.id.tv_black_list_name, "field 'driverName'", TextView.class);
      // The raw view is fetched first and cast separately because the same view is also needed to
      // register the change listener.
      view = finder.findRequiredView(source, R.id.ckb_black_list_reason_auto, "field 'reasonAutoCheckbox' and method 'onCheckboxChecked'");
      target.reasonAutoCheckbox = (CheckBox) finder.castView(view, R.id.ckb_black_list_reason_auto, "field 'reasonAutoCheckbox'");
      reasonAutoView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // The button that fired the event is cast to CheckBox and passed on with its new state,
          // so the fragment can tell which box changed.
          target.onCheckboxChecked((CheckBox) finder.castParam(buttonView, "onCheckedChanged", 0, "onCheckboxChecked", 0), isChecked);
        }
      });
      view = finder.findRequiredView(source, R.id.ckb_black_list_reason_driver, "field 'reasonDriverCheckbox' and method 'onCheckboxChecked'");
      target.reasonDriverCheckbox = (CheckBox) finder.castView(view, R.id.ckb_black_list_reason_driver, "field 'reasonDriverCheckbox'");
      reasonDriverView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onCheckboxChecked((CheckBox) finder.castParam(buttonView, "onCheckedChanged", 0, "onCheckboxChecked", 0), isChecked);
        }
      });
      target.commentEt = finder.findRequiredViewAsType(source, R.id.et_black_list_comment, "field 'commentEt'", EditText.class);
      target.sendBtn = finder.findRequiredViewAsType(source, R.id.btn_black_list_send, "field 'sendBtn'", Button.class);
      target.backBtn = finder.findRequiredViewAsType(source, R.id.iv_black_list_toolbar_back, "field 'backBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target also serves as the bound flag: it is set to null at the end, so a second unbind
      // throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.driverImage = null;
      target.driverName = null;
      target.reasonAutoCheckbox = null;
      target.reasonDriverCheckbox = null;
      target.commentEt = null;
      target.sendBtn = null;
      target.backBtn = null;

      ((CompoundButton) reasonAutoView).setOnCheckedChangeListener(null);
      reasonAutoView = null;
      ((CompoundButton) reasonDriverView).setOnCheckedChangeListener(null);
      reasonDriverView = null;

      this.target = null;
    }
  }
}
