/*
 * Static helper calls that the upgrade dialog uses in place of direct platform calls, one to pick
 * a layout inflater and one to set an intent's data URI.
 */
package com.ss.android.ugc.core.depend.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.live.lancet.ContextHook;

public class AppUpgradeDialog$_lancet {
    private AppUpgradeDialog$_lancet() {
    }

    /**
     * Any error while reading the setting is treated as false, so the platform inflater is used
     * whenever the setting is off or cannot be read.
     */
    static LayoutInflater com_ss_android_ugc_live_lancet_CrashFixLancet_from(Context context) {
        boolean booleanValue;
        try {
            booleanValue = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable e) {
            booleanValue = false;
        }
        return booleanValue ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
    }

    /**
     * On API 24 and above the URI is passed through the file provider mapping. The mapped URI is
     * used only when a different object comes back, since the comparison is by reference.
     */
    static Intent com_ss_android_ugc_live_lancet_Target26Lancet$IntentLancet_setData(Intent intent, Uri data) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri providerUri = ContextHook.INSTANCE.getFileProviderUri(data);
            if (providerUri != data) {
                return intent.setData(providerUri);
            }
        }
        return intent.setData(data);
    }
}
