/*
 * Stops a scheduled request executor if one is given; null is ignored.
 */
package com.welroto.util;

import com.welroto.netcore.http.SchedulerRequestExecutor;

public class SchedulerUtil {

    public static void cancelExecutor(SchedulerRequestExecutor executor) {
        if (executor != null) {
            executor.stop();
        }
    }
}
