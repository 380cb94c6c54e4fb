/*
 * Chooses the LayoutInflater for the ecommerce shop block: a lifecycle-aware prefixed inflater
 * when a quality setting enables it, otherwise the block's own createLayoutInflater factory.
 */
package com.ss.android.ugc.live.profile.block;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InflaterProvider {
    // Uses the lifecycle-aware inflater when the quality setting enables it.
    static LayoutInflater createInflater(Context context) {
        // Starts false so that any Throwable while reading the setting falls back to the block's
        // factory inflater.
        boolean hookInflater = false;
        try {
            hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        return hookInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
            : UserProfileEcommerceShopBlock.createLayoutInflater(context);
    }
}
