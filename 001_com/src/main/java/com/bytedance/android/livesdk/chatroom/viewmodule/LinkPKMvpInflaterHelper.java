/*
 * Picks the layout inflater for the PK MVP widget: a PrefixedLayoutInflater when the quality
 * setting is on, otherwise the inflater from LinkPKMvpWidget.access$600.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LinkPKMvpInflaterHelper {

    static LayoutInflater createInflater(Context context) {
        // Starts as false, so a setting read that throws falls back to the widget's inflater
        // instead of failing.
        boolean openAsyncLayout = false;
        try {
            openAsyncLayout = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {

        }
        return openAsyncLayout ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LinkPKMvpWidget.access$600(context);
    }

}
