/*
 * Dismisses the first-charge tip when its content is clicked, then logs that click as a view
 * click.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.recharge;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * 先执行弹窗的点击逻辑，再上报点击。
 */
public class ClickLancet {
    public static void onClickView(final ToolbarRechargeGuideBehavior.FirstChargeClickListener behavior, final View view) {
        behavior.dismissOnClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
