/*
 * Do-nothing Consumer singleton, given to DetailMediaBlock's goods-info subscription as its error
 * handler.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

final class GoodsInfoErrorConsumer implements Consumer {

    static final Consumer INSTANCE = new GoodsInfoErrorConsumer();

    private GoodsInfoErrorConsumer() {}

    @Override public void accept(Object it) {}
}
