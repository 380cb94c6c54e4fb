/*
 * Contract for objects that animate a view: several executAnima overloads that differ by
 * direction, listener, an extra float or an AnimaSet, plus stopAnima to halt a view's animation.
 */
package com.ss.android.ugc.live.tools.animation;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

public interface AnimaExecutor<T extends View> {
    void executAnima(T view, int duration);
    void executAnima(T view, int duration, boolean reverse);
    void executAnima(T view, int duration, boolean reverse, AnimatorListenerAdapter listener);
    /**
     * ScaleAlphaAnimaExecutor reads defValue as the target scale.
     */
    void executAnima(T view, int duration, boolean reverse, float defValue, AnimatorListenerAdapter listener);
    void executAnima(T view, int duration, AnimaSet animaSet);
    void stopAnima(T view);
}
