/*
 * Picks the layout inflater for PkMatchInviteFragment from a quality setting, and routes the
 * fragment's clicks to its handleClick before logging them with ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.interact.pk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class PkMatchInviteLancet {

    // Lancet.
    static LayoutInflater createInflater(Context context) {
        boolean hookAsyncInflater = false;
        // Any throwable from reading the setting leaves the flag false, so the fragment's own
        // createInflater is used.
        try {
            hookAsyncInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable ignored) {
            // Ignored.
        }
        return hookAsyncInflater ?
                new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : PkMatchInviteFragment.createInflater(context);
    }

    public static void onClickView(PkMatchInviteFragment start, View v) {
        start.handleClick(v);
        ActionLogger.onViewClick(v, false);
    }
}
