/*
 * Analytics event "Tutorial completed" whose "Onboarding viewed screens" property holds the
 * integer given to the constructor.
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class TutorialEvent extends BaseEvent {

    public TutorialEvent(int onboardingViewedScreens) {
        properties.put("Onboarding viewed screens", onboardingViewedScreens);
    }

    @Override
    protected String provideEventName() {
        return "Tutorial completed";
    }
}
