/*
 * In DetailGestureBlock, forwards each tap-up that passed the interval filter to the
 * DoubleTapDetector given to create; accept casts to MotionEvent, so any other value throws
 * ClassCastException.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.view.MotionEvent;

import com.ss.android.ugc.live.detail.click.DoubleTapDetector;

import io.reactivex.functions.Consumer;

final class SingleTapConsumer implements Consumer {
    private final DoubleTapDetector detector;

    private SingleTapConsumer(DoubleTapDetector detector) {
        this.detector = detector;
    }

    static Consumer create(DoubleTapDetector detector) {
        return new SingleTapConsumer(detector);
    }

    @Override public void accept(Object o) throws Exception {
        detector.onTap((MotionEvent) o);
    }
}
