/*
 * Does nothing with each value; TrackUtil passes it as the error callback of the per-URL IO
 * dispatch.
 */
package com.ss.android.ugc.live.adtracker.utils;

import io.reactivex.functions.Consumer;

public class NoOpObjectConsumer implements  Consumer<Object> {
    public static final NoOpObjectConsumer INSTANCE = new NoOpObjectConsumer();

    @Override
    public void accept(Object object) throws Exception {

    }
}
