/*
 * Chooses the LayoutInflater for comment list items: the prefixed async-library inflater when the
 * hook setting is on, and the context's standard inflater otherwise.
 */
package com.ss.android.ugc.live.ad.comment;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CommentInflaterFactory {

    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater = false;
        // Reading the setting may throw; any Throwable is swallowed and leaves the flag false, so
        // failures fall back to the standard inflater.
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            // ignore
        }
        LayoutInflater inflater;
        if (hookLayoutInflater) {
            inflater = new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }
}
