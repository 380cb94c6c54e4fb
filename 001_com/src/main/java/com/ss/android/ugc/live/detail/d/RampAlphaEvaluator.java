/*
 * Produces an opacity pulse that ramps from 0 up to maxAlpha, holds, and ramps back to 0, twice
 * over the inherited keyframes. The constructor fixes one slope from the width of the first rise,
 * and evaluate reuses that slope for every rise and fall. Which segment applies depends on where
 * the scaled fraction lands among the keyframes.
 */
package com.ss.android.ugc.live.detail.d;

public class RampAlphaEvaluator extends KeyframeFloatEvaluator {
    /**
     * Kept between calls, so a delta that matches no branch returns the previous result.
     */
    private float alpha;
    private int maxAlpha;
    private float range;
    private float slope;

    /**
     * maxAlpha is the plateau opacity. For example, 255 with keyframe2 minus keyframe1 of 0.25
     * gives a slope of 1020, so a delta 0.125 past keyframe1 yields 127.5.
     */
    public RampAlphaEvaluator(int maxAlpha) {
        this.maxAlpha = maxAlpha;
        range = keyframe2 - keyframe1;
        // An int divided by a float is float division, so equal keyframe1 and keyframe2 make the
        // slope infinite, or NaN when maxAlpha is 0.
        slope = maxAlpha / range;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        // This is the scaled gap between the values, not an offset from startValue.
        float delta = (endValue - startValue) * fraction;
        if (delta <= keyframe1) {
            // 不透明度为0
            alpha = 0;
        } else if (delta < keyframe2) {
            // 不透明度从0慢慢变化到maxAlpha
            alpha = (delta - keyframe1) * slope;
        } else if (delta < keyframe3) {
            // 不透明度为maxAlpha
            alpha = maxAlpha;
        } else if (delta < keyframe4) {
            // 不透明度为maxAlpha
            alpha = maxAlpha;
        } else if (delta < keyframe5) {
            // 不透明度从maxAlpha慢慢变化到0
            alpha = maxAlpha - (delta - keyframe4) * slope;
        } else if (delta < keyframe6) {
            // 不透明度为0
            alpha = 0;
        } else if (delta < keyframe7) {
            // 不透明度为0
            alpha = 0;
        } else if (delta < keyframe8) {
            // 不透明度从0慢慢变化到maxAlpha
            alpha = (delta - keyframe7) * slope;
        } else if (delta < keyframe9) {
            // 不透明度为maxAlpha
            alpha = maxAlpha;
        } else if (delta < keyframe10) {
            // 不透明度为maxAlpha
            alpha = maxAlpha;
        } else if (delta < keyframe11) {
            // 不透明度从maxAlpha慢慢变化到0
            alpha = maxAlpha - (delta - keyframe10) * slope;
        }
        // Past keyframe11 no branch matches, and the alpha from the previous call is returned
        // unchanged.
        return alpha;
    }

}
