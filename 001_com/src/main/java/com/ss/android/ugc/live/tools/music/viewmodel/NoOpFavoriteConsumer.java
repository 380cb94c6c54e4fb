/*
 * Empty error handler for executeDataSetFavorite, so a failed set or unset request is ignored.
 */
package com.ss.android.ugc.live.tools.music.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpFavoriteConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpFavoriteConsumer();

    private NoOpFavoriteConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
