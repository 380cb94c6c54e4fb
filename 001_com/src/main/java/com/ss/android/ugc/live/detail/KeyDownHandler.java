/*
 * Interface for intercepting key down events, given the key code and the KeyEvent.
 */
package com.ss.android.ugc.live.detail;

import android.view.KeyEvent;

public interface KeyDownHandler {
    /**
     * 拦截key down事件
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
