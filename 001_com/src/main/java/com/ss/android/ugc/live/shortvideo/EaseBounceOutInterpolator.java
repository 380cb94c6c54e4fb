/*
 * Maps animation progress to a bounce-out curve made of four parabolas. Each one reaches 1 at its
 * segment edges, with lows of 0, 0.75, 0.9375 and 0.984375.
 */
package com.ss.android.ugc.live.shortvideo;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;

public class EaseBounceOutInterpolator implements TimeInterpolator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EaseBounceOutInterpolator() {
    }

    public EaseBounceOutInterpolator(Context context, AttributeSet attributeSet) {
    }

    @Override
    public float getInterpolation(float input) {
        if (input < 0.36363636363636365) {
            return 7.5625f * input * input;
        }
        // Example: an input of 0.5 gives a shifted value of about -0.0455, so the result is 7.5625
        // × 0.002066 + 0.75 = 0.765625; an input of 1 gives exactly 1.
        if (input < 0.7272727272727273) {
            float shifted = input - 0.54545456f;
            return (7.5625f * shifted * shifted) + 0.75f;
        } else if (input < 0.9090909090909091) {
            float shifted = input - 0.8181818f;
            return (7.5625f * shifted * shifted) + 0.9375f;
        } else {
            float shifted = input - 0.95454544f;
            return (7.5625f * shifted * shifted) + 0.984375f;
        }
    }
}
