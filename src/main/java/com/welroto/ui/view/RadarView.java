/*
 * Holds a context used to check whether system animations are on, plus an update listener that
 * scales a map ground overlay from an animator. For its first repeats, while animations are
 * enabled, the listener follows the animator's values. Otherwise it grows the overlay by one unit
 * per frame up to a maximum, then resets it to the base size.
 */
package com.welroto.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.maps.model.GroundOverlay;

public class RadarView {

    Context context;

    /**
     * Returns true on API 15 without reading any setting. From API 16 on, it reads the animator
     * duration scale, where 0 or a missing setting gives false. Below 15 the scale stays 0, so the
     * result is false.
     */
    final boolean isAnimationEnabled() {
        if (Build.VERSION.SDK_INT == 15) {
            return true;
        }
        float scale;
        if (Build.VERSION.SDK_INT > 16) {
            scale = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0);
        } else {
            if (Build.VERSION.SDK_INT == 16) {
                // noinspection deprecation
                scale = Settings.System.getFloat(context.getContentResolver(), Settings.System.ANIMATOR_DURATION_SCALE, 0);
            } else {
                scale = 0;
            }
        }
        return scale > 0;
    }

    class ValueAnimatorScale implements ValueAnimator.AnimatorUpdateListener {

        GroundOverlay overlay;
        RadarView radar;
        int frameCount;
        float baseScale;
        float maxScale;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Float value = (Float) animation.getAnimatedValue();
            if (animation.getAnimatedFraction() == 0F) {
                // a new repeat starts; count repeats up to 5
                if (frameCount < 5) {
                    frameCount++;
                }
            }
            // After five repeats, or when animations are off, the overlay is stepped by hand. For
            // example, with maxScale 100 a height of 99 becomes 100, and the next frame resets it
            // to baseScale.
            if (radar.isAnimationEnabled() && frameCount < 5) {
                overlay.setDimensions(value, value);
            } else {
                if (overlay.getHeight() < maxScale) {
                    overlay.setDimensions(overlay.getWidth() + 1, overlay.getHeight() + 1);
                } else {
                    overlay.setDimensions(baseScale, baseScale);
                }
            }

        }
    }
}
