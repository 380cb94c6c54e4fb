/*
 * Supplies one shared Consumer that ignores every value it receives. AdVideoView passes it as the
 * error handler of its position poll.
 */
package com.ss.android.ugc.live.ad.widget;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer {
    static final Consumer EMPTY = new EmptyConsumer();
    private EmptyConsumer(){}
    public void accept(Object obj) {

    }
}
