// Stand-in for play-services-maps' GroundOverlay (the served one is a handle on a Play services object):
// an image laid on the map, with its position, size in metres, bearing and transparency.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * MapView.onDraw in this stub draws only markers, so an overlay never appears on screen, while the
 * real map draws it.
 */
public final class GroundOverlay {
    private final GoogleMap map;
    private final String id;
    private LatLng position;
    private float width;
    private float height;
    private float bearing;
    private float transparency;
    private boolean visible;
    private BitmapDescriptor image;

    /** Made by GoogleMap.addGroundOverlay. */
    public GroundOverlay(GoogleMap map, String id, GroundOverlayOptions options) {
        this.map = map;
        this.id = id;
        position = options.getLocation();
        width = options.getWidth();
        height = options.getHeight();
        bearing = options.getBearing();
        transparency = options.getTransparency();
        visible = options.isVisible();
        image = options.getImage();
    }

    public String getId() {
        return id;
    }

    public void remove() {
        map.removeGroundOverlay(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.invalidate();
    }

    public void setImage(BitmapDescriptor image) {
        this.image = image;
        map.invalidate();
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setDimensions(float width) {
        setDimensions(width, height == 0 || this.width == 0 ? width : width * height / this.width);
    }

    public void setDimensions(float width, float height) {
        this.width = width;
        this.height = height;
        map.invalidate();
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
        map.invalidate();
    }

    public float getTransparency() {
        return transparency;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
        map.invalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.invalidate();
    }
}
