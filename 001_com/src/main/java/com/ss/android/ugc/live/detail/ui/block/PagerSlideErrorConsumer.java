/*
 * DetailPlayerDataBlock passes this as the error callback for event_pager_slide; accept ignores
 * the error, so that subscription just stops.
 */
package com.ss.android.ugc.live.detail.ui.block;

import io.reactivex.functions.Consumer;

/**
 * 用于播放器的详情滑动的异常处理
 */
@SuppressWarnings("rawtypes") // 无需特定类型的错误处理器
final class PagerSlideErrorConsumer implements Consumer {
    /** 播放器的详情滑动的异常处理器 */
    static final Consumer INSTANCE = new PagerSlideErrorConsumer();

    private PagerSlideErrorConsumer() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object o) {
    }
}
