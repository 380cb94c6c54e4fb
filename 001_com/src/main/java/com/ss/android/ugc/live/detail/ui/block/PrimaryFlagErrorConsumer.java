/*
 * DetailPlayerDataBlock passes this as the error callback for the FRAGMENT_PRIMARY stream that
 * sets isPrimary; accept ignores the error and returns.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

/**
 * 用于检查当前 Block 是否需要播放时的异常处理
 */
@SuppressWarnings("rawtypes") // 无需特定类型的错误处理器
final class PrimaryFlagErrorConsumer implements Consumer {
    /** 当前 PlayerDataBlock 是否需要播放的检查 */
    static final Consumer INSTANCE = new PrimaryFlagErrorConsumer();

    private PrimaryFlagErrorConsumer() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object o) {
    }
}
