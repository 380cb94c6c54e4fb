/*
 * DetailPlayerDataBlock passes this as the error callback for event_item_delete; accept ignores
 * the error, so that subscription just stops.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

/**
 * 用于数据删除结果的异常处理
 */
@SuppressWarnings("rawtypes") // 无需特定类型的错误处理器
final class ItemDeleteErrorConsumer implements Consumer {
    /** 数据删除结果的异常处理器 */
    static final Consumer INSTANCE = new ItemDeleteErrorConsumer();

    private ItemDeleteErrorConsumer() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object o) {
    }
}
