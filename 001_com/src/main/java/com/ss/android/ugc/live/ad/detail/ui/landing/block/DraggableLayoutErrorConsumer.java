/*
 * Error consumer for DraggableFrameBlock's draggable-toggle subscription; its empty accept ignores
 * every error.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import io.reactivex.functions.Consumer;

final class DraggableLayoutErrorConsumer implements Consumer {
    static final Consumer NO_OP = new DraggableLayoutErrorConsumer();

    private DraggableLayoutErrorConsumer() {
    }

    @Override
    public void accept(Object t) {
    }
}
