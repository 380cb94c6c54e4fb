/*
 * Holds one shared RxJava consumer that does nothing; OrgEntMemberViewModel passes it as its error
 * callback, so errors are dropped.
 */
package com.ss.android.ugc.live.profile.orgentprofile.viewmodel;

import io.reactivex.functions.Consumer;

// Consumer that ignores whatever it receives.
final class EmptyConsumer implements Consumer<Object> {
    static final Consumer<Object> instance = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public void accept(Object value) {
    }
}
