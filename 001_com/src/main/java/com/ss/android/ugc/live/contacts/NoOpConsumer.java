/*
 * Shared consumer that ignores every value. uploadContacts uses it to swallow errors from the
 * privacy-setting request.
 */
package com.ss.android.ugc.live.contacts;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {

    }


    @Override
    public void accept(Object o) {
        //no op
    }

}
