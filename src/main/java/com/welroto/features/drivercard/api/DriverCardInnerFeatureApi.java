/*
 * Lets code inside the driver card feature publish profile changes to subscribers.
 */
package com.welroto.features.drivercard.api;

import com.welroto.modules.core.features.drivercard.DriverProfile;

public interface DriverCardInnerFeatureApi {
    void sendChangeProfileEvent(DriverProfile driverProfileDomain);
}
