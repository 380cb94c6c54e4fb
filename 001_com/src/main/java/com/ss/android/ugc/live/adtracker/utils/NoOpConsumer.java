/*
 * Ignores every value; TrackUtil passes it as the error handler of its URL stream, so errors stop
 * here.
 */
package com.ss.android.ugc.live.adtracker.utils;

import io.reactivex.functions.Consumer;

public class NoOpConsumer implements Consumer<Object> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public void accept(Object object) throws Exception {

    }
}
