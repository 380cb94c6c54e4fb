/*
 * Chooses the LayoutInflater for author-rank views from the HOOK_LAYOUT_INFLATER quality setting.
 */
package com.ss.android.ugc.flame.authorselfrank.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AuthorRankInflaterHook {
    static LayoutInflater createLayoutInflater(Context context) {
        // Starts false, so any Throwable thrown while reading the setting is swallowed and the
        // AuthorRankAdapter.access$600 fallback is used.
        boolean innerHook = false;
        try {
            innerHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        // innerHook为true，则返回用lifecycle包装的inflater;返回为false则走原方法
        return innerHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : AuthorRankAdapter.access$600(context);
    }

}
