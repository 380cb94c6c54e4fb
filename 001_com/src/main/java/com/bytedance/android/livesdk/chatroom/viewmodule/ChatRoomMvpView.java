/*
 * Declares what a chat room MVP view gives its presenter: lifecycle ownership, a Context, a shared
 * DataCenter, a log tag with throwable logging, and a stream transformer tied to the view's
 * lifecycle.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.bytedance.android.live.core.rxutils.CommonLifecycleTransformer;
import com.bytedance.ies.mvp.MVPView;
import com.bytedance.ies.sdk.widgets.DataCenter;

public interface ChatRoomMvpView extends LifecycleOwner, MVPView {
    String getLogTag();

    void logThrowable(Throwable throwable);

    Context getContext();

    DataCenter getDataCenter();

    <T> CommonLifecycleTransformer<T> getAutoUnbindTransformer();
}
