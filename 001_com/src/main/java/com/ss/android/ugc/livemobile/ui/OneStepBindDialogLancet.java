/*
 * Supplies the inflater that the one-step bind dialog uses and routes that dialog's clicks. A
 * quality setting chooses between a prefixed async inflater and the platform default. Each click
 * runs the dialog's own handler first and then logs the click.
 */
package com.ss.android.ugc.livemobile.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class OneStepBindDialogLancet {
    static LayoutInflater createInflater(Context context) {
        boolean perform = false;
        try {
            perform = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
        } catch (Throwable throwable) {
            // Setting errors are ignored; the default inflater is used then.
        }

        if (perform) {
            return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        }
        return LayoutInflater.from(context);
    }

    /**
     * Logging runs after handleClick returns, so it still happens when the handler has already
     * dismissed the dialog.
     */
    public static void onClickView(OneStepBindGuideDialog who, View view) {
        who.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
