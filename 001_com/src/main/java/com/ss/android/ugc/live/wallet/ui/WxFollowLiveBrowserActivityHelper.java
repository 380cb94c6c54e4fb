/*
 * Static hooks for WxFollowLiveBrowserActivity: one sets an Intent's data URI according to the SDK
 * level, and one wraps clicks so the click is logged after the handler runs.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.lancet.ActivityHook;

public class WxFollowLiveBrowserActivityHelper{
    // From Android N on, the URI is routed through the file provider.
    static Intent setIntentData(Intent intent, Uri data){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                ? intent.setData(data)
                : intent.setData(ActivityHook.getFileProviderUri(data));
    }

    /**
     * Unlike the other helpers, it calls onWxFollowClick, which passes unknown views on to the
     * base class's onClick.
     */
    public static void onClickView(WxFollowLiveBrowserActivity clickTarget, View view){
        clickTarget.onWxFollowClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
