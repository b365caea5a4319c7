/*
 * Interface exposing only sendChangeDriverEvent, for code that emits driver changes.
 */
package com.welroto.features.endtrip.api;

import com.welroto.modules.core.features.endtrip.Driver;

public interface EndTripInnerFeatureApi {
    void sendChangeDriverEvent(Driver driver);
}
