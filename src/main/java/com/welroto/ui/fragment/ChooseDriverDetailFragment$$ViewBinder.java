/*
 * Connects ChooseDriverDetailFragment to its layout. It assigns the responses RecyclerView, the
 * loader ProgressBar and the chat and call ImageViews, and wires debounced clicks on the chat,
 * call and select views to onChatClick, onCallClick and onSelectClick. The unbinder keeps its own
 * references to the three clicked views, because the select view has no fragment field and the
 * fragment fields are cleared before the listeners are removed. Each required lookup throws if its
 * view is absent, so the layout must contain all five ids.
 */
package com.welroto.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class ChooseDriverDetailFragment$$ViewBinder<T extends ChooseDriverDetailFragment> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (T) target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ChooseDriverDetailFragment> implements Unbinder {
        protected T target;

        private View chatView;

        private View callView;

        private View selectView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

          target.mRvResponsesList = finder.findRequiredViewAsType(source, R.id.rv_choose_driver_detail, "field 'mRvResponsesList'", RecyclerView.class);
          target.mPbLoader = finder.findRequiredViewAsType(source, R.id.pb_choose_driver_detail_loader, "field 'mPbLoader'", ProgressBar.class);
          // The view variable is reused for each lookup: it takes the found view, castView checks
          // it against the field type, and the same reference is kept so unbind can remove its
          // listener.
          View view;
          target.mIvChat = (ImageView) finder.castView(view = finder.findRequiredView(source, R.id.iv_choose_driver_detail_chat, "field 'mIvChat' and method 'onChatClick'"), R.id.iv_choose_driver_detail_chat, "field 'mIvChat'");
          chatView =view;
          // DebouncingOnClickListener drops a click that follows another before the listener
          // re-enables itself, so a fast double tap runs the handler once.
          view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onChatClick();
            }
          });
          target.mIvCall = (ImageView) finder.castView(view = finder.findRequiredView(source, R.id.iv_choose_driver_detail_call, "field 'mIvCall' and method 'onCallClick'"), R.id.iv_choose_driver_detail_call, "field 'mIvCall'");
          callView =view;
          view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onCallClick();
            }
          });
          // The select view is looked up only for its click handler; no fragment field receives
          // it.
          selectView = finder.findRequiredView(source, R.id.iv_choose_driver_detail_select, "method 'onSelectClick'");
          selectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onSelectClick();
            }
          });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Throws on a second call, since target is cleared at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
          target.mRvResponsesList = null;
          target.mPbLoader = null;
          target.mIvChat = null;
          target.mIvCall = null;

          // Removing the listeners stops later clicks on views that are still alive from reaching
          // the fragment after unbind.
          chatView.setOnClickListener((DebouncingOnClickListener) null);
          chatView = (View) null;
          callView.setOnClickListener((DebouncingOnClickListener) null);
          callView = (View) null;
          selectView.setOnClickListener((DebouncingOnClickListener) null);
          selectView = (View) null;
          this.target = null;
        }
    }
}
