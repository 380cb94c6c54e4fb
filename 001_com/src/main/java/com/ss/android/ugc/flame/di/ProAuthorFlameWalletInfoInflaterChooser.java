/*
 * Decides which LayoutInflater to return from the HOOK_LAYOUT_INFLATER quality setting. When the
 * setting is off or unreadable, it falls back to ProAuthorFlameWalletInfoFactory.access$600.
 */
package com.ss.android.ugc.flame.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ProAuthorFlameWalletInfoInflaterChooser {

    static LayoutInflater createInflater(Context context) {
        boolean hookInflater = false;
        // A failure here, including a null setting value that cannot unbox, is caught.
        // hookInflater then keeps its false default.
        try {
            hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable throwable) {
            // ignore
        }
        LayoutInflater inflater = hookInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : ProAuthorFlameWalletInfoFactory.access$600(context);
        return inflater;
    }
}
