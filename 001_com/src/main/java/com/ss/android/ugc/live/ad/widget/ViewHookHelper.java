/*
 * Chooses the layout inflater for ad views and routes their clicks through logging. createInflater
 * reads the HOOK_LAYOUT_INFLATER setting and treats any failure to read it as off. It returns
 * LifecycleAsyncInflater.PrefixedLayoutInflater when the setting is on and the context's standard
 * inflater when it is off.
 */
package com.ss.android.ugc.live.ad.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ViewHookHelper {
    static LayoutInflater createInflater(Context context) {
        boolean hook_layout_inflater_enable = false;
        try {
            hook_layout_inflater_enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
        }
        LayoutInflater layoutInflater = hook_layout_inflater_enable
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
        return layoutInflater;
    }

    /**
     * Runs the view's BaseADVideoView__onClick$___twin___ first, then logs the click through
     * ActionLogger with false as its second argument.
     */
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(AdVideoView adVideoView, View v) {
        adVideoView.BaseADVideoView__onClick$___twin___(v);
        ActionLogger.onViewClick(v, false);
    }
}
