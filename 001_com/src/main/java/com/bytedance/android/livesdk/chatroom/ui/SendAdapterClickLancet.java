package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ViewHook;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

/**
 * Helpers for RedPacketSendAdapter. The inflater choice matches InflaterProvider.
 */
public class SendAdapterClickLancet {

    /**
     * A failure while reading the setting falls back to LayoutInflater.from.
     */
    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            // setting unavailable: use the default inflater
        }
        return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }

    // Handles the click in the adapter, then reports it to the click hook.
    public static void onClickView(RedPacketSendAdapter adapter, View view) {
        adapter.onItemClick(view);
        ViewHook.onViewClick(view, false);
    }
}
