/*
 * Consumer that ignores any value it receives, shared through one instance.
 */
package com.ss.android.ugc.live.tools.edit.view.caption;

import io.reactivex.functions.Consumer;

final class NoOpConsumerAlt implements Consumer<Object> {

    static final Consumer<Object> INSTANCE = new NoOpConsumerAlt();

    private NoOpConsumerAlt(){
    }

    @Override
    public void accept(Object v){

    }
}
