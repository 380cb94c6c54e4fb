/*
 * Swallows errors from the popup lookup in UserProfileActivity.onStart, so a failed lookup simply
 * shows no popup.
 */
package com.ss.android.ugc.live.profile.userprofile;

import io.reactivex.functions.Consumer;

final class IgnorePopupErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> instance = new IgnorePopupErrorConsumer();

    private IgnorePopupErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
    }
}
