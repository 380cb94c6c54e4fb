/*
 * Static helpers: one chooses between a prefixed LayoutInflater and the standard one based on the
 * HOOK_LAYOUT_INFLATER quality setting, and the other dismisses a dialog while ignoring any
 * throwable.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class WalletViewHelper {

    static LayoutInflater createInflater(Context context) {
        boolean hookLayoutInflate = false;
        try {
            // A throw while reading the setting leaves the flag false, so LayoutInflater.from is
            // used.
            hookLayoutInflate = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable t) {
        }
        return hookLayoutInflate
                ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
                : LayoutInflater.from(context);
    }

    static void dismissQuietly(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Throwable t) {
        }
    }
}
