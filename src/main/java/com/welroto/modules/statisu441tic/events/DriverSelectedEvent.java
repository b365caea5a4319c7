/*
 * Analytics event "Driver selected" with five properties: a sorting string, booleans for driver
 * card chat use, driver card call use and avatar opened, and an int for driver card opened. The
 * constructor sets all five values. Each setter writes one of the same keys again, so an event can
 * be built first and adjusted before it is logged.
 */
package com.welroto.modules.statisu441tic.events;

import com.welroto.modules.statisu441tic.events.base.BaseEvent;

public class DriverSelectedEvent extends BaseEvent {

    public DriverSelectedEvent(String sorting, boolean driverCardChatUsed, boolean driverCardCallUsed, int driverCardOpened, boolean avatarOpened) {
        properties.put("Sorting", sorting);
        properties.put("Driver card chat used", driverCardChatUsed);
        properties.put("Driver card call used", driverCardCallUsed);
        properties.put("Driver card opened", driverCardOpened);
        properties.put("Avatar opened", avatarOpened);
    }

    /**
     * Writes under the same key the constructor used, so the new value takes the place of the old
     * one.
     */
    public void setSorting(String sorting) {
        properties.put("Sorting", sorting);
    }

    public void setDriverCardChatUsed(boolean driverCardChatUsed) {
        properties.put("Driver card chat used", driverCardChatUsed);
    }

    public void setDriverCardCallUsed(boolean driverCardCallUsed) {
        properties.put("Driver card call used", driverCardCallUsed);
    }

    public void setDriverCardOpened(int driverCardOpened) {
        properties.put("Driver card opened", driverCardOpened);
    }

    public void setAvatarOpened(boolean avatarOpened) {
        properties.put("Avatar opened", avatarOpened);
    }

    @Override
    protected String provideEventName() {
        return "Driver selected";
    }
}
