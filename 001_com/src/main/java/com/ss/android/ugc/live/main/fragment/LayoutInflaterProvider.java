/*
 * Picks the LayoutInflater from a quality setting: the prefixed lifecycle async inflater when the
 * hook flag is on, otherwise the one MainFragment supplies.
 */
package com.ss.android.ugc.live.main.fragment;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

// 按配置决定是否开启异步布局加载
public class LayoutInflaterProvider {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean useNewInflater;
        try {
            useNewInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable throwable) {
            useNewInflater = false;
        }
        LayoutInflater inflater;
        if (useNewInflater) {
            inflater = new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            inflater = MainFragment.getLayoutInflater(context);

        }
        return inflater;
    }
}
