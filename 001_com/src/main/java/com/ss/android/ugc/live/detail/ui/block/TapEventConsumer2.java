/*
 * RxJava Consumer, built through create, that passes each received item to DoubleTapDetector.onTap
 * as a MotionEvent.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.MotionEvent;

import com.ss.android.ugc.live.detail.click.DoubleTapDetector;

import io.reactivex.functions.Consumer;

final class TapEventConsumer2 implements Consumer {
    private final DoubleTapDetector handler;

    static Consumer create(DoubleTapDetector detector) {
        return new TapEventConsumer2(detector);
    }

    private TapEventConsumer2(DoubleTapDetector detector) {
        this.handler = detector;
    }

    @Override
    public void accept(Object event) {
        // The unchecked cast throws ClassCastException for an item that is not a MotionEvent; a
        // null item passes the cast and reaches onTap as null.
        this.handler.onTap((MotionEvent)event);
    }
}
