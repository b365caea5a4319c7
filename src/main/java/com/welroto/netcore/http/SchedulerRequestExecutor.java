/*
 * Runs a repeating timer on one background thread that asks a listener to make a request of a
 * given type. On each tick the listener is called directly, or the call is posted to the UI thread
 * when the listener is an Activity or a support Fragment with a host Activity. start or
 * startWithDelay begins ticking, stop shuts the thread down, and destroy also drops the listener
 * so that later ticks do nothing.
 */
package com.welroto.netcore.http;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.welroto.model.enumeration.RequestTypes;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SchedulerRequestExecutor {
    private ScheduledThreadPoolExecutor executor;
    private SchedulerRequestInterface listener;

    public SchedulerRequestExecutor(SchedulerRequestInterface listener) {
        this.listener = listener;
    }

    public void start(RequestTypes type) {
        // Default schedule: the first tick comes after 1000 ms, then one every 5000 ms.
        startWithDelay(1000L, 5000, type);
    }

    public void startWithDelay(long startDelay, long interval, RequestTypes type) {
        // A new executor is made only when none exists or the old one has fully terminated. A
        // start call while ticking is ignored, including its new type, and so is a start made
        // after stop before the old thread has finished.
        if (executor == null || executor.isTerminated()) {
            executor = new ScheduledThreadPoolExecutor(1);
            executor.scheduleAtFixedRate(new ScheduledTask(type), startDelay, interval, TimeUnit.MILLISECONDS);
        }
    }

    public void stop() {
        if (executor != null) executor.shutdownNow();
    }

    public void detachListener() {
        listener = null;
    }

    public void destroy() {
        stop();
        detachListener();
    }

    class ScheduledTask implements Runnable {
        RequestTypes requestTypes;

        ScheduledTask(RequestTypes requestTypes) {
            this.requestTypes = requestTypes;
        }

        @Override
        public void run() {
            dispatchRequest();
        }

        private void dispatchRequest() {
            // The listener is read from the outer field on every tick, so detachListener stops
            // dispatch even though the timer keeps running.
            if (listener == null) return;
            if (listener instanceof Activity) {
                dispatchOnUiThread((Activity) listener);
            } else if (listener instanceof Fragment) {
                Activity host = ((Fragment) listener).getActivity();
                // A fragment with no host Activity gets no call for this tick.
                if (host != null) dispatchOnUiThread(host);
            } else {
                listener.onRequest(requestTypes);
            }
        }

        void dispatchOnUiThread(Activity activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the UI thread because the listener may be detached between
                    // posting and running.
                    if (listener != null) listener.onRequest(requestTypes);
                }
            });
        }
    }

    public interface SchedulerRequestInterface {
        void onRequest(RequestTypes requestTypes);
    }
}
