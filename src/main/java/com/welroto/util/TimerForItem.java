/*
 * Counts down a fixed number of seconds for one item on an Android Handler, measuring time from
 * construction with SystemClock.uptimeMillis. Each run reports the remaining minutes and seconds
 * and reposts itself one second later; once time runs out it reports zero and passes the item id
 * to onTimerFinished. The countdown only begins when run is first called or posted.
 */
package com.welroto.util;

import android.os.Handler;
import android.os.SystemClock;

public class TimerForItem implements Runnable{

    private long startTime;
    private long remainingMillis;
    private long durationSeconds;
    private Handler handler;
    private long elapsedMillis;
    private TimerInterface callback;
    private int itemId;

    public TimerForItem(Handler handler, TimerInterface callback, int itemId, long durationSeconds) {
        this.handler = handler;
        this.callback = callback;
        this.itemId = itemId;
        this.durationSeconds = durationSeconds;
        // The start is fixed here, so any delay before the first run counts against the duration.
        this.startTime = SystemClock.uptimeMillis();
    }

    @Override
    public void run() {
        elapsedMillis = SystemClock.uptimeMillis() - startTime;
        // Example: 90 seconds with 30500 ms elapsed leaves 59500 ms, which is reported as 0
        // minutes and 59 seconds after truncation.
        remainingMillis = (durationSeconds * 1000) - elapsedMillis;
        if (remainingMillis >= 0) {
            // Hour is always 0 and minutes are taken modulo 60, so only the part within one hour
            // is shown.
            callback.onTimeUpdated(0, toMinutes(remainingMillis) % 60, toSeconds(remainingMillis) % 60);
                handler.postDelayed(this, 1000);
        }
        else {
            callback.onTimeUpdated(0, 0, 0);
            callback.onTimerFinished(itemId);
            handler.removeCallbacks(this);
        }
    }

    private int toSeconds(long millis) {
        return (int) (millis / 1000);
    }

    private int toMinutes(long millis) {
        return toSeconds(millis) / 60;
    }

    public interface TimerInterface {
        void onTimerFinished(int id);
        void onTimeUpdated(int hour, int minute, int second);
    }
}
