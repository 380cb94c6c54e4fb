/*
 * Supplies the shared error callback for the popup subscription opened when the profile tab
 * becomes primary.
 */
package com.ss.android.ugc.live.profile.myprofile;

import io.reactivex.functions.Consumer;

// Ignores errors of the subscription.
final class PopupErrorConsumer implements Consumer {
    /**
     * Single shared instance, reused by every popup subscription.
     */
    final static Consumer instance = new PopupErrorConsumer();

    private PopupErrorConsumer() {}

    @Override
    public void accept(Object input) throws Exception {

    }
}
