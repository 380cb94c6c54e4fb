/*
 * Entry callbacks: arrival from a push, or arrival while a red point shows.
 */
package com.ss.android.ugc.live.notice.ui;

public interface NoticeEntryListener {

    void enterFromPush();

    /**
     * 进入该界面并且页面上有小红点
     */
    void onEnterWithRedPoint();
}
