/*
 * Supplies the shared error callback for the second user-state subscription in
 * MyProfileFragment.onViewCreated; failures are dropped.
 */
package com.ss.android.ugc.live.profile.myprofile;

import io.reactivex.functions.Consumer;

// Ignores errors of the subscription.
final class UserStateUpdateErrorConsumer implements Consumer {
    /**
     * Single shared instance passed to subscribe.
     */
    final static Consumer instance = new UserStateUpdateErrorConsumer();

    private UserStateUpdateErrorConsumer() {}

    @Override
    public void accept(Object input) throws Exception {

    }
}
