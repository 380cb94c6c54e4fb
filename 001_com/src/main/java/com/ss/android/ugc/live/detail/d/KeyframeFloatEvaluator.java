package com.ss.android.ugc.live.detail.d;

import android.animation.TypeEvaluator;

/**
 * Base of the guide evaluators. The guides animate 0 to 5.95 over 5950 ms, so the keyframes are
 * seconds into the guide. It runs two cycles: a change over keyframe1..keyframe2, a hold, a change
 * back over keyframe4..keyframe5, then the same again from keyframe7 and keyframe10. The flash
 * evaluator fades over 0.25 s (slope 4) at 0..keyframe1, keyframe2..keyframe3,
 * keyframe5..keyframe6 and keyframe8..keyframe9; the ramp evaluator moves over the 0.5 s gaps
 * keyframe1..keyframe2, keyframe4..keyframe5, keyframe7..keyframe8 and keyframe10..keyframe11.
 */
public abstract class KeyframeFloatEvaluator implements TypeEvaluator<Float> {
    protected float keyframe1 = 0.25f;
    protected float keyframe2 = 0.75f;
    protected float keyframe3 = 1.0f;
    protected float keyframe4 = 1.75f;
    protected float keyframe5 = 2.25f;
    protected float keyframe6 = 2.5f;
    protected float keyframe7 = 3.0f;
    protected float keyframe8 = 3.5f;
    protected float keyframe9 = 3.75f;
    protected float keyframe10 = 4.5f;
    protected float keyframe11 = 5.0f;

    @Override
    public abstract Float evaluate(float fraction, Float startValue, Float endValue);
}
