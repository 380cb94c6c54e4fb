/*
 * Decides which LayoutInflater serves a context, based on the HOOK_LAYOUT_INFLATER quality
 * setting.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class RankBoardInflaterHelper {
    static LayoutInflater createInflater(Context context) {
        boolean hook = false;
        try {
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
        }
        // With the flag on, each call gets a fresh PrefixedLayoutInflater. With the flag off or
        // unreadable, the inflater comes from CircleDiscoveryRankBoardView.access$600(context).
        return hook
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : CircleDiscoveryRankBoardView.access$600(context);
    }
}
