/*
 * Chooses the LayoutInflater for the search result activity from the HOOK_LAYOUT_INFLATER quality
 * setting. When the setting is true it returns a PrefixedLayoutInflater, and otherwise the
 * inflater from SearchResultActivityV2.access$600.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class SearchResultInflaterProvider {

    static LayoutInflater createInflater(Context context) {
        boolean hookInflate = false;
        boolean isHasValue = true;

        try {
            // If getValue() returns null or reading throws, the catch sets the flag to false,
            // which selects the access$600 path.
            isHasValue = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
            isHasValue = hookInflate;
        }

        return isHasValue ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : SearchResultActivityV2.access$600(context);
    }
}
