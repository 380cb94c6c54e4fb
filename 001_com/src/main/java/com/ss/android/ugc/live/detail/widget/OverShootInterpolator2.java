/*
 * Rises from 0 to 1 and then swings around 1 a set number of times before settling, as the damped
 * cosine 1 − factor^t·cos(phase·t); the two setters keep factor and phase in step with count and
 * percent.
 */
package com.ss.android.ugc.live.detail.widget;

import android.view.animation.Interpolator;

public class OverShootInterpolator2 implements Interpolator {

    float overShootPercent = 0.5f;

    int overShootCount = 1;
    float overShootFactor;
    float overShootPhase;

    public int getOverShootCount() {
        return overShootCount;
    }

    public float getOverShootPercent() {
        return overShootPercent;
    }

    /**
     * 默认，反弹次数为2，反弹程度为0.3f
     */
    public OverShootInterpolator2() {
        this(2, 0.3F);
    }

    /**
     * 根据传进来的参数，决定反弹的次数与反弹程度
     *
     * @param countRebound 反弹次数
     * @param overShoot    反弹程度
     */
    public OverShootInterpolator2(int countRebound, float overShoot) {
        setOverShootCount(countRebound);
        // Runs after setOverShootCount so that factor is recomputed with the final percent; the
        // first computation used the field default of 0.5.
        setOverShootPercent(overShoot);
    }


    @Override
    public float getInterpolation(float input) {
        if (input <= 0.0f) {
            return 0.0f;
        }

        if (input >= 1.0f) {
            return 1.0f;
        }

        // Example with the defaults: phase is 3.5π and factor is 0.3^3.5 ≈ 0.0148, so t = 0 gives
        // 1 − 1·cos 0 = 0 and t = 1 gives 1 − 0.0148·cos 3.5π = 1.
        return (float) (1.0 - (Math.pow(overShootFactor, input) * Math.cos(overShootPhase * input)));
    }

    public void setOverShootCount(int count) {
        this.overShootCount = Math.max(1, count);
        // Phase is 2π·(count−1) + 1.5π, which puts t = 1 on a zero of the cosine. Because factor =
        // percent^(phase/π), the envelope shrinks by percent on each half swing.
        this.overShootPhase = (float) (Math.PI * 2d * (overShootCount - 1) + (Math.PI * 1.5f));
        this.overShootFactor = (float) Math.pow(overShootPercent, overShootPhase / Math.PI);
    }

    public void setOverShootPercent(float overShoot) {
        this.overShootPercent = Math.max(0.0f, Math.min(1.0f, overShoot));
        // A percent of 0 gives a factor of 0, so every input inside (0, 1) returns 1.
        this.overShootFactor = (float) Math.pow(overShootPercent, overShootPhase / Math.PI);
    }
}
