/*
 * Connects a currency row's symbol, name and radio button to the holder's fields and sends taps on
 * any of them to the holder's onItemClick, then undoes both on unbind. bind delegates to
 * createUnbinder. The InnerUnbinder constructor does every lookup at once and keeps each view so
 * that unbind can later detach its listener. Each lookup is required: a missing view makes the
 * finder throw, and the quoted description goes into the error message. unbind may run once per
 * binding; a second call throws IllegalStateException because target has been cleared.
 */
package com.welroto.ui.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class CurrencyAdapter$ViewHolderCurrency$$ViewBinder<T extends CurrencyAdapter.ViewHolderCurrency> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  protected static class InnerUnbinder<T extends CurrencyAdapter.ViewHolderCurrency> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener, because the holder's own field is nulled before
     * that step.
     */
    private View symbolView;

    private View nameView;

    private View radioView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.textview_currency_symbol, "field 'vTxtSymbol' and method 'onItemClick'");
      target.vTxtSymbol = finder.castView(view, R.id.textview_currency_symbol, "field 'vTxtSymbol'");
      symbolView = view;
      // The debouncing listener ignores rapid repeat clicks. All three views lead to the same
      // onItemClick, so tapping the symbol, the name or the radio button behaves alike.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClick();
        }
      });
      view = finder.findRequiredView(source, R.id.textview_currency_name, "field 'vTxtCurrencyName' and method 'onItemClick'");
      target.vTxtCurrencyName = finder.castView(view, R.id.textview_currency_name, "field 'vTxtCurrencyName'");
      nameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClick();
        }
      });
      view = finder.findRequiredView(source, R.id.radiobutton_currency, "field 'vRadioBtnCurrency' and method 'onItemClick'");
      target.vRadioBtnCurrency = finder.castView(view, R.id.radiobutton_currency, "field 'vRadioBtnCurrency'");
      radioView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Nulling target at the end of unbind makes this check catch a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vTxtSymbol = null;
      target.vTxtCurrencyName = null;
      target.vRadioBtnCurrency = null;

      symbolView.setOnClickListener(null);
      symbolView = null;
      nameView.setOnClickListener(null);
      nameView = null;
      radioView.setOnClickListener(null);
      radioView = null;

      this.target = null;
    }
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
}
