/*
 * Error consumer for DraggableFrameBlock's drag-listener subscription; accept is empty, so errors
 * are dropped with no effect.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import io.reactivex.functions.Consumer;

final class DraggableListenerErrorConsumer implements Consumer {
    static final Consumer NO_OP = new DraggableListenerErrorConsumer();

    private DraggableListenerErrorConsumer() {
    }

    @Override
    public void accept(Object t) throws Exception {
    }
}
