/*
 * Shared no-op RxJava Consumer; MyProfileActivity passes it as the error handler, so a failed
 * popup lookup is dropped silently.
 */
package com.ss.android.ugc.live.profile.myprofile;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer<Object> {
    static final Consumer<Object> EMPTY = new EmptyConsumer();

    private EmptyConsumer() {

    }

    @Override
    public void accept(Object o) {

    }
}
