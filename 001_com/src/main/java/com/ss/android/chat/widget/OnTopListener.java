/*
 * Single-method callback that TopScrollListener calls once a list has stopped scrolling with its
 * first item visible.
 */
package com.ss.android.chat.widget;

public interface OnTopListener {
    void onTop();

}
