/*
 * No-op consumer whose shared instance swallows errors from the hashtag popup subscription.
 */
package com.ss.android.ugc.live.hashtag.union;

import io.reactivex.functions.Consumer;

final class SilentThrowableConsumer implements Consumer {
    static final Consumer instance = new SilentThrowableConsumer();
    @Override
    public void accept(Object o){ }
    private SilentThrowableConsumer(){}
}
