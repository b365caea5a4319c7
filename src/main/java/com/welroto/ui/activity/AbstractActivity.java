package com.welroto.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Root of the legacy screens: binds the screen's views (ButterKnife) as soon as its content is set,
 * and gives it a main-thread handler whose pending work is dropped when the screen goes away.
 */
public abstract class AbstractActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private LifecycleHandler lifecycleHandler;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    private void bindViews() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
    }

    public LifecycleHandler getLifecycleHandler() {
        if (lifecycleHandler == null) {
            lifecycleHandler = new LifecycleHandler();
        }
        return lifecycleHandler;
    }

    @Override
    protected void onDestroy() {
        if (lifecycleHandler != null) {
            lifecycleHandler.release();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Main-thread handler tied to the screen.
     */
    public static class LifecycleHandler extends Handler {

        LifecycleHandler() {
            super(Looper.getMainLooper());
        }

        public void release() {
            removeCallbacksAndMessages(null);
        }
    }
}
