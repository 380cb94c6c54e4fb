/*
 * Supplies a LayoutInflater for the hot-comment load-more view holder, deciding on every call from
 * a quality setting and never caching the result.
 */
package com.ss.android.ugc.live.detail.jedicomment.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class HotLoadmoreInflaterHelper {

    // Uses the lifecycle-aware inflater when the hook setting is on, else the default one.
    static LayoutInflater createInflater(Context context) {
        boolean flag;
        // Any Throwable while reading, including a null value that makes booleanValue throw,
        // counts as off, so callers get the view holder's default inflater instead.
        try {
            flag = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
            flag = false;
        }
        if (flag) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return JediCommentHotLoadmoreViewHolder.defaultInflater(context);
        }
    }
}
