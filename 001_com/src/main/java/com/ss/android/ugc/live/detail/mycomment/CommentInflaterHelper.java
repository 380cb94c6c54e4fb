/*
 * Picks a LayoutInflater for the context from the HOOK_LAYOUT_INFLATER quality setting. When the
 * setting is true it returns a LifecycleAsyncInflater.PrefixedLayoutInflater; otherwise it returns
 * the inflater from VideoViewHolderFactory.access$600.
 */
package com.ss.android.ugc.live.detail.mycomment;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CommentInflaterHelper {
    static LayoutInflater createLayoutInflater(Context context) {
        boolean layoutInflater = false;
        // Any Throwable from reading the setting is swallowed and the flag stays false, so a
        // failed read takes the access$600 branch.
        try {
            layoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
        }
        if (layoutInflater) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            return MyCommentFragmentModule.MyCommentProvidersModule.VideoViewHolderFactory.access$600(context);
        }
    }
}
