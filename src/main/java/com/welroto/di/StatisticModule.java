/*
 * Builds the analytics bindings. provideMixpanelAPI obtains a MixpanelAPI for the given Context
 * through MixpanelAPI.getInstance, and provideEventLogger hands such an instance to
 * EventLoggerImpl.getInstance to obtain the EventLogger.
 */
package com.welroto.di;

import android.content.Context;

import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.statisctic.EventLoggerImpl;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

public class StatisticModule {

    EventLogger provideEventLogger(MixpanelAPI mixpanelApi) {
        return EventLoggerImpl.getInstance(mixpanelApi);
    }

    MixpanelAPI provideMixpanelAPI(Context context) {
        return MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN");
    }
}
