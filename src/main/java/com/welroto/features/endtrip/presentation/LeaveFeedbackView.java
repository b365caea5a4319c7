/*
 * View contract through which the feedback presenter pre-fills a reason code and a message. EMPTY
 * is a do-nothing implementation: its setters ignore input, getLifecycle returns null and
 * isRestored returns false.
 */
package com.welroto.features.endtrip.presentation;

import android.arch.lifecycle.Lifecycle;

import com.welroto.modules.base.BaseView;

public interface LeaveFeedbackView extends BaseView {

    void setReason(int code);

    void setMessage(String message);

    class EMPTY implements LeaveFeedbackView {

        @Override
        public void setReason(int code) {

        }

        @Override
        public void setMessage(String message) {

        }

        @Override
        public Lifecycle getLifecycle() {
            return null;
        }

        @Override
        public boolean isRestored() {
            return false;
        }
    }
}
