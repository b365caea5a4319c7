/*
 * Applies the raw map_style resource as the style of a Google Map.
 */
package com.welroto.modules.utils;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.welroto.R;

import logging.log.Logger;

public final class Maps {

    private Maps() {
        // not initialized
    }

    public static void setMapStyle(Context context, GoogleMap googleMap) {
        try {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style));
        } catch (Resources.NotFoundException e) {
            Logger.error(e);
        }
    }
}
