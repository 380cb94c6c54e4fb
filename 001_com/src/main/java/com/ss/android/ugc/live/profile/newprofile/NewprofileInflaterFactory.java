/*
 * Picks the layout inflater for the new profile page: a
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER quality setting is
 * true, otherwise NewProfileFragment's default inflater.
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class NewprofileInflaterFactory {
    static LayoutInflater createInflater(Context context) {
        boolean hookEnabled = false;
        try {
            // A null setting value throws on unboxing and lands in the same catch.
            hookEnabled = ((Boolean) QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue()).booleanValue();
        } catch (Throwable e) {
            // a failing setting lookup leaves the hook disabled
        }
        return hookEnabled ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : NewProfileFragment.createDefaultInflater(context);
    }
}
