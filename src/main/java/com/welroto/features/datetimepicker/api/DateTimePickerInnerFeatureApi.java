/*
 * Callback used to send the chosen date back, possibly absent.
 */
package com.welroto.features.datetimepicker.api;

import com.google.common.base.Optional;

import java.util.Date;

public interface DateTimePickerInnerFeatureApi {
    void sendSetupDateEvent(Optional<Date> date);
}
