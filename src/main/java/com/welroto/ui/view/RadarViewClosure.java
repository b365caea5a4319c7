/*
 * An animator update listener that rotates a map ground overlay. For the first repeats, while
 * animations are enabled, it uses the animator's value as the bearing. After that it adds 2
 * degrees to the current bearing on every frame.
 */
package com.welroto.ui.view;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.GroundOverlay;

class RadarViewClosure implements ValueAnimator.AnimatorUpdateListener {

    int frameCount;
    GroundOverlay overlay;
    RadarView radar;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        if (animation.getAnimatedFraction() == 0F) {
            // a new repeat starts; count repeats up to 5
            if (frameCount < 5) {
                frameCount++;
            }
        }
        // Once five repeats have started, or when animations are off, the animated value is
        // ignored and rotation goes on at 2 degrees per frame.
        if (radar.isAnimationEnabled() && frameCount < 5) {
            overlay.setBearing(value);
        } else {
            overlay.setBearing(overlay.getBearing() + 2F);
        }
    }
}
