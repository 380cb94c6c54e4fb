/*
 * Consumer that ignores every value, shared through a single instance.
 */
package com.ss.android.ugc.live.tools.edit.view.caption;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {

    static final Consumer<Object> INSTANCE = new NoOpConsumer();

    private NoOpConsumer(){
    }

    @Override
    public void accept(Object v){

    }
}
