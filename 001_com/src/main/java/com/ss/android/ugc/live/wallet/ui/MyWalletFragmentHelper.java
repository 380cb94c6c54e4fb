/*
 * Static hooks for MyWalletFragment. One sets an Intent's data URI according to the SDK level. One
 * picks a layout inflater from a quality setting. One runs the fragment's original click handler
 * and then logs the click.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.live.lancet.ActivityHook;

public class MyWalletFragmentHelper{
    // From Android N on, the URI is routed through the file provider.
    static Intent setIntentData(Intent intent, Uri data){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                ? intent.setData(data)
                : intent.setData(ActivityHook.getFileProviderUri(data));
    }

    static LayoutInflater createLayoutInflater(Context context){
        boolean hook = false;
        // If reading the setting throws anything, the failure is swallowed and hook stays false,
        // so the fragment's own inflater is used.
        try{
            hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        }catch(Throwable $ignore){
        }
        if(hook){
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }else{
            return MyWalletFragment.createLayoutInflater(context);
        }
    }

    /**
     * The fragment's handler runs before logging, so an exception thrown by it propagates and no
     * log entry is written.
     */
    public static void onClickView(MyWalletFragment fragment, View view){
        fragment.onClickOriginal(view);
        ActionLogger.onViewClick(view, false);
    }
}
