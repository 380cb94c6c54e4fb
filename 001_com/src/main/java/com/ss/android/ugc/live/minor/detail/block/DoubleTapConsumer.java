/*
 * Forwards each double-click event to the DoubleTapDetector given to create; in
 * DetailGestureBlock, the single tap-ups feed that same detector. accept casts to MotionEvent, so
 * any other value throws ClassCastException.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.view.MotionEvent;

import com.ss.android.ugc.live.detail.click.DoubleTapDetector;

import io.reactivex.functions.Consumer;

final class DoubleTapConsumer implements Consumer {
    private final DoubleTapDetector detector;

    private DoubleTapConsumer(DoubleTapDetector detector) {
        this.detector = detector;
    }

    static Consumer create(DoubleTapDetector detector) {
        return new DoubleTapConsumer(detector);
    }

    @Override public void accept(Object o) throws Exception {
        detector.onTap((MotionEvent) o);
    }
}
