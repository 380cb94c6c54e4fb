/*
 * Provides an easing interpolator that maps animation progress through a cubic Bézier curve. It
 * solves for the curve parameter t whose x equals the input and then returns the y at that t.
 */
package com.ss.android.ugc.core.utils;

import android.view.animation.Interpolator;

public final class InterpolatorUtils {

    private InterpolatorUtils() {
    }

    /**
     * The cubic Bézier easing curve from (0, 0) to (1, 1) with control points (x1, y1) and
     * (x2, y2), as in CSS cubic-bezier().
     */
    public static class CubicBezierInterpolator implements Interpolator {
        private final float x1;
        private final float y1;
        private final float x2;
        private final float y2;

        public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }

        /**
         * One coordinate of the curve at t, with the end points fixed at 0 and 1 and p1 and p2 as
         * the control coordinates.
         */
        private static float bezier(float t, float p1, float p2) {
            float u = 1 - t;
            return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
        }

        /**
         * The derivative of bezier with respect to t, which the Newton steps divide by.
         */
        private static float bezierSlope(float t, float p1, float p2) {
            float u = 1 - t;
            return 3 * u * u * p1 + 6 * u * t * (p2 - p1) + 3 * t * t * (1 - p2);
        }

        @Override
        public float getInterpolation(float input) {
            // Inputs outside 0 to 1 are clamped, so both ends map exactly to 0 and 1.
            if (input <= 0f) {
                return 0f;
            }
            if (input >= 1f) {
                return 1f;
            }
            // With control points (1/3, 1/3) and (2/3, 2/3), bezier(t) equals t, so t = input is
            // already the root and the output equals the input.
            float t = input;
            // Runs up to 8 Newton steps from t = input and stops once x is within 1e-5 of the
            // input or the slope is flat.
            for (int i = 0; i < 8; i++) {
                float x = bezier(t, x1, x2) - input;
                float slope = bezierSlope(t, x1, x2);
                if (Math.abs(x) < 1e-5f || slope == 0f) {
                    break;
                }
                t -= x / slope;
            }
            // If Newton stepped outside 0 to 1, bisection retries from t = input for up to 30
            // halvings. The halving relies on x growing with t, which holds when x1 and x2 lie in
            // 0 to 1.
            if (t < 0f || t > 1f) {
                float lo = 0f;
                float hi = 1f;
                t = input;
                for (int i = 0; i < 30; i++) {
                    float x = bezier(t, x1, x2);
                    if (Math.abs(x - input) < 1e-5f) {
                        break;
                    }
                    if (x < input) {
                        lo = t;
                    } else {
                        hi = t;
                    }
                    t = (lo + hi) / 2;
                }
            }
            return bezier(t, y1, y2);
        }
    }
}
