/*
 * Supplies the shared error callback for the i18n profile-info subscription in
 * MyProfileFragment.onViewCreated; failures are dropped.
 */
package com.ss.android.ugc.live.profile.myprofile;

import io.reactivex.functions.Consumer;

// Ignores errors of the subscription.
final class MyProfileV2ErrorConsumer implements Consumer {
    /**
     * Single shared instance passed to subscribe.
     */
    final static Consumer instance = new MyProfileV2ErrorConsumer();

    private MyProfileV2ErrorConsumer() {}

    @Override
    public void accept(Object input) throws Exception {

    }
}
