/*
 * An ease-in-out timing curve built from half a cosine wave.
 */
package com.ss.android.ugc.live.shortvideo.interpolator;

import android.view.animation.Interpolator;

public  class EaseInOutInterpolator implements Interpolator {
    public EaseInOutInterpolator() {
    }

    public float getInterpolation(float input) {
        // Maps input 0 to 0, input 0.5 to 0.5 and input 1 to 1; the curve is flattest at both
        // ends.
        return (float)((Math.cos((input + 1) * Math.PI) / 2.0) + 0.5);
    }
}
