/*
 * Empty marker interface that the cancel-reasons feature API implementation also implements.
 */
package com.welroto.features.cancelreasons.api;

public interface CancelReasonsInnerFeatureApi {
}
