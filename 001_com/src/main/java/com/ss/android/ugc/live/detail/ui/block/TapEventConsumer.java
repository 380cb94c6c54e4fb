/*
 * Rx Consumer that passes each emitted event, cast to MotionEvent, to a DoubleTapDetector's onTap;
 * DoubleClickDiggBlock uses it for non-rapid double-click events.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.MotionEvent;

import com.ss.android.ugc.live.detail.click.DoubleTapDetector;

import io.reactivex.functions.Consumer;

final class TapEventConsumer implements Consumer {
    private final DoubleTapDetector tapHandler;

    private TapEventConsumer(DoubleTapDetector tapHandler) {
        this.tapHandler = tapHandler;
    }

    static Consumer create(DoubleTapDetector tapHandler) {
        return new TapEventConsumer(tapHandler);
    }

    @Override
    public void accept(Object motionEvent) {
        // A value that is not a MotionEvent fails with ClassCastException here.
        this.tapHandler.onTap((MotionEvent) motionEvent);
    }
}
