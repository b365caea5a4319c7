/*
 * Declares no methods, so it serves purely as a type.
 */
package com.welroto.modules.core.modules.wsp;

public interface WspClientFeatureApi {
}
