/*
 * Shared instance of a consumer whose accept ignores its argument; SharePopBlock uses it to drop
 * commodity-dismiss errors.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class CommodityDismissErrorConsumer implements Consumer<Object> {
    static final Consumer INSTANCE = new CommodityDismissErrorConsumer();

    private CommodityDismissErrorConsumer() {
    }

    public void accept(Object obj) {
    }
}
