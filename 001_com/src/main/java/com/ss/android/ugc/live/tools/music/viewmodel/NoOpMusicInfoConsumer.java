/*
 * Empty error handler for the music info request, so a failure leaves musicLiveData unchanged.
 */
package com.ss.android.ugc.live.tools.music.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpMusicInfoConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpMusicInfoConsumer();

    private NoOpMusicInfoConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
