/*
 * A Handler bound to the Looper of the thread that creates it, which registers itself with the
 * owner's Lifecycle on construction. On ON_DESTROY it removes every pending callback and message,
 * since a null token to removeCallbacksAndMessages matches all of them.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Handler;

/**
 * Handler，使用LifecycleObserver解决 Handler 原因导致的 Activity 泄漏问题
 */
public class SafeHandler extends Handler implements LifecycleObserver {
    private final LifecycleOwner owner;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // 取消所有待处理的回调和消息
        this.removeCallbacksAndMessages(null);
    }

    public SafeHandler(LifecycleOwner owner) {
        this.owner = owner;
        this.owner.getLifecycle().addObserver(this);
    }
}
