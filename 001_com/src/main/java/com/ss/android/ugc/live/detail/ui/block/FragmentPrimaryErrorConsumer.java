/*
 * Single shared Consumer that does nothing with its input; it receives errors from
 * DetailMediaBlock's fragment-primary subscription.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class FragmentPrimaryErrorConsumer implements Consumer {

    static final Consumer INSTANCE = new FragmentPrimaryErrorConsumer();

    private FragmentPrimaryErrorConsumer() {}

    @Override public void accept(Object it) {}
}
