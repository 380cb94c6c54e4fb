/*
 * Supplies the shared error callback for the user-state subscription in
 * MyProfileHostFragment.onCreate; the failure is dropped with no reporting.
 */
package com.ss.android.ugc.live.profile.myprofile;

import io.reactivex.functions.Consumer;

// Ignores errors of the subscription.
final class HostFragmentErrorConsumer implements Consumer {
    /**
     * Single shared instance, handed to subscribe as its error argument.
     */
    final static Consumer instance = new HostFragmentErrorConsumer();

    private HostFragmentErrorConsumer() {}

    @Override
    public void accept(Object input) throws Exception {

    }
}
