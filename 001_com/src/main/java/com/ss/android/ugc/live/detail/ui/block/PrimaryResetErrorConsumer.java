/*
 * DetailPlayerDataBlock passes this as the error callback for the FRAGMENT_PRIMARY stream that
 * clears event_play_success; accept ignores the error.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

/**
 * 用于设置当前详情是否需要播放时的异常处理
 */
@SuppressWarnings("rawtypes") // 无需特定类型的错误处理器
final class PrimaryResetErrorConsumer implements Consumer {
    /** 当前详情是否需要播放时的异常处理器 */
    static final Consumer INSTANCE = new PrimaryResetErrorConsumer();

    private PrimaryResetErrorConsumer() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object o) {
    }
}
