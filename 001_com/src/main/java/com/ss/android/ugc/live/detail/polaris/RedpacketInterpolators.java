/*
 * Cubic Bezier easings, with a new Interpolator created on each call. Appearing uses the in curve,
 * whose control y of 1.27 carries it past 1 (to about 1.09 late in the curve) before it settles.
 * Disappearing uses the out curve, which stays between 0 and 1.
 */
package com.ss.android.ugc.live.detail.polaris;

import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

public class RedpacketInterpolators {

  public static Interpolator getOutInterpolator() {
    return PathInterpolatorCompat.create(0.32f, 0.94f, 0.60f, 1);
  }

  public static Interpolator getInInterpolator() {
    return PathInterpolatorCompat.create(0.17f, 0.89f, 0.32f, 1.27f);
  }

  public static Interpolator getRedpacketInterpolator(boolean isAppear) {
    return isAppear ? getInInterpolator() : getOutInterpolator();
  }
}
