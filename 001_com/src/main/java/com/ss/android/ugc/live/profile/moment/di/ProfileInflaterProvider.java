/*
 * Picks the LayoutInflater for profile views from a quality setting: a prefixed lifecycle-async
 * inflater when the hook is on, otherwise the inflater from the adapter module's view holder
 * factory.
 */
package com.ss.android.ugc.live.profile.moment.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ProfileInflaterProvider {
    static LayoutInflater createInflater(Context context) {
        boolean hookEnabled = false;
        try {
            // Any Throwable while reading the setting leaves hookEnabled false, so the plain
            // inflater is returned and no exception escapes.
            hookEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable e) {
            // do nothing
        }
        return hookEnabled ?
                new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
                UserCircleEventAdapterModule.EventViewHolderFactory.createInflater(context);
    }
}
