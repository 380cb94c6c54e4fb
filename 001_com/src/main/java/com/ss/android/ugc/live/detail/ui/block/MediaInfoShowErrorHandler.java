/*
 * Shared singleton RxJava error consumer for the media-info show subscription; it accepts any
 * throwable and ignores it.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class MediaInfoShowErrorHandler implements Consumer{
    static final Consumer instance = new MediaInfoShowErrorHandler();

    private MediaInfoShowErrorHandler() {
    }

    @Override
    public void accept(Object throwable) {
    }
}
