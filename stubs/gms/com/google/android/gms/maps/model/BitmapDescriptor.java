// Stand-in for play-services-maps' BitmapDescriptor (the served one wraps a Play services object): the image
// of a marker or ground overlay. Parcelling a served MarkerOptions/GroundOverlayOptions that holds one is not supported.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image (not in the real API, which keeps it in Play services); MapView draws it. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
