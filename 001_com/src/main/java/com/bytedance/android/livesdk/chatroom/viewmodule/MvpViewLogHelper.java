/*
 * Default logging helpers for chat room MVP views: the tag is the view's runtime class name.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.util.Log;

import com.bytedance.android.live.core.log.ALogger;

public abstract class MvpViewLogHelper {
    public static String getLogTag(ChatRoomMvpView mvpView) {
        return mvpView.getClass().getName();
    }

    public static void logThrowable(ChatRoomMvpView mvpView, Throwable e) {
        // Writes the stack trace at error level under the view's own getLogTag.
        ALogger.stacktrace(Log.ERROR, mvpView.getLogTag(), e.getStackTrace());
    }
}
