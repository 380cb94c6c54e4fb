/*
 * Supplies the shared error callback for the user-state subscription in
 * MyProfileFragment.onCreate; the empty body just drops the failure.
 */
package com.ss.android.ugc.live.profile.myprofile;

import io.reactivex.functions.Consumer;

// Ignores errors of the subscription.
final class FragmentUserStateErrorConsumer implements Consumer {
    /**
     * Single shared instance, passed as the error argument of subscribe.
     */
    final static Consumer instance = new FragmentUserStateErrorConsumer();

    private FragmentUserStateErrorConsumer() {}

    @Override
    public void accept(Object input) throws Exception {

    }
}
