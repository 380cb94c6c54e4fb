/*
 * Maps an animation fraction to an opacity that blinks between 0 and 1 over the inherited
 * keyframes, with straight rises and falls of slope 4 between flat stretches.
 */
package com.ss.android.ugc.live.detail.d;

// 不透明度按关键帧在0和1之间闪烁变化
public class FlashAlphaEvaluator extends KeyframeFloatEvaluator {
    private float alpha;

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        // Only the gap between the two values, scaled by fraction, is used, not startValue plus
        // that gap; with start 0 and end 1, delta equals fraction.
        float delta = (endValue - startValue) * fraction;
        if (delta <= keyframe1) {
            // A delta of 0.1 in this segment gives an opacity of 0.4.
            alpha = 4 * (delta);
        } else if (delta < keyframe2) {
            alpha = 1;
        } else if (delta < keyframe3) {
            alpha = 1 - 4 * (delta - keyframe2);
        } else if (delta < keyframe4) {
            alpha = 0;
        } else if (delta < keyframe5) {
            alpha = 0;
        } else if (delta < keyframe6) {
            alpha = 4 * (delta - keyframe5);
        } else if (delta < keyframe7) {
            alpha = 1;
        }
        else if (delta < keyframe8) {
            alpha = 1;
        } else if (delta < keyframe9) {
            alpha = 1 - 4 * (delta - keyframe8);
        } else if (delta < keyframe10) {
            alpha = 0;
        } else if (delta < keyframe11) {
            alpha = 0;
        }
        // A delta at or past keyframe11 matches no branch, so the value left by the previous call
        // is returned.
        return alpha;
    }
}
