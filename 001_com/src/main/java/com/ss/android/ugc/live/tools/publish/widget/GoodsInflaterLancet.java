/*
 * Supplies GoodsWidget with a layout inflater chosen by a quality setting, and routes GoodsWidget
 * clicks through their click body before recording the view click with ActionLogger.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class GoodsInflaterLancet {
    /**
     * Any Throwable while reading HOOK_LAYOUT_INFLATER counts as false, so a failing setting falls
     * back to the inflater from GoodsWidget.access$600 instead of breaking view creation.
     */
    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflater;
        try {
            hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
            hookLayoutInflater = false;
        }
        return hookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : GoodsWidget.access$600(context);
    }
    /**
     *
     * @param _this:the this of hook class
     * @param view:the target View
     */
    public static void onClickView(GoodsWidget _this, View view) {
        // The click body runs first, so the logged click follows whatever the handler did.
        _this.onClickBody(view);
        ActionLogger.onViewClick(view,false);
    }
}
