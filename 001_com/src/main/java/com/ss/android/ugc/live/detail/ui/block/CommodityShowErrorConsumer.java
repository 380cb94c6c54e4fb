/*
 * Shared instance of a consumer whose accept ignores its argument; SharePopBlock uses it to drop
 * commodity-show errors.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class CommodityShowErrorConsumer implements Consumer<Object> {
    static final Consumer INSTANCE = new CommodityShowErrorConsumer();

    private CommodityShowErrorConsumer() {
    }

    public void accept(Object obj) {
    }
}
