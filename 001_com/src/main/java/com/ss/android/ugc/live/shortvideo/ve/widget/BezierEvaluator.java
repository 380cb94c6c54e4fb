/*
 * Evaluates a cubic Bezier curve for an Android animator of PointF values. The animator's start
 * and end values are the endpoints, and the two points given at construction are the control
 * points. Each call returns a new PointF.
 */
package com.ss.android.ugc.live.shortvideo.ve.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF pointF1;
    private PointF pointF2;

    BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        // Bernstein weights; at t = 0.5 they are 0.125, 0.375, 0.375 and 0.125, and they always
        // sum to 1.
        float oneMinusT = 1.0f - t;
        PointF point = new PointF();
        point.x = oneMinusT * oneMinusT * oneMinusT * startValue.x
                + 3 * oneMinusT * oneMinusT * t * pointF1.x
                + 3 * oneMinusT * t * t * pointF2.x
                + t * t * t * endValue.x;
        point.y = oneMinusT * oneMinusT * oneMinusT * startValue.y
                + 3 * oneMinusT * oneMinusT * t * pointF1.y
                + 3 * oneMinusT * t * t * pointF2.y
                + t * t * t * endValue.y;
        return point;
    }
}
