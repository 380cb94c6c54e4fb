/*
 * Callback through which the share dialogs report the user's choice to leave or stay.
 */
package com.ss.android.ugc.live.tools.share.listener;

public interface DropVideoListener {
    /**
     * 选择回到分享资源
     */
    void onBackToShareResource(int code);

    /**
     * 选择留在当前页面
     */
    void onStay();

    void onCancel();

}
