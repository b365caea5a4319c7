/*
 * Lets the add-driver feature report a newly added driver to listeners.
 */
package com.welroto.features.adddriver.api;

import com.welroto.modules.core.features.adddriver.Driver;

public interface AddDriverInnerFeatureApi {

    void sendAddDriverToMyDriversEvent(Driver driver);

}
