/*
 * Stateless Rx consumer that ignores its input; AppHooksImpl uses it for settings-stream errors.
 */
package com.ss.android.ugc.live.app.d;

import io.reactivex.functions.Consumer;

final class SilentErrorConsumer implements Consumer {
    static final Consumer instance = new SilentErrorConsumer();

    private SilentErrorConsumer() {}

    @Override
    public void accept(Object o) {
        // NO-OP
    }
}
