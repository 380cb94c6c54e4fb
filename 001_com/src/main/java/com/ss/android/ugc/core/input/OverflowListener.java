package com.ss.android.ugc.core.input;

/**
 * 溢出监听者定义.
 */
public interface OverflowListener {
    /**
     * 溢出回调
     */
    void onOverflow();
}
