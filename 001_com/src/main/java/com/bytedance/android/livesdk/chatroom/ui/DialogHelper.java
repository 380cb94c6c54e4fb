/*
 * Supplies the layout inflater and the guarded show and dismiss calls that RoomCenterDialog uses.
 * A quality setting picks the inflater type. Show and dismiss call back into RoomCenterDialog to
 * reach the base Dialog methods.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class DialogHelper {

    static LayoutInflater createInflater(Context context) {
        boolean isEnabled = false;
        // If getValue returns null, booleanValue throws, and the catch below leaves the flag
        // false.
        try {
            isEnabled = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
        } catch (Throwable throwable) {
            // setting unavailable: use the default inflater
        }
        LayoutInflater inflater;
        if (isEnabled) {
            inflater = new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
        } else {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }

    // Failures while showing or dismissing are swallowed.
    static void showDialog(Dialog dialog) {
        try {
            // callSuperShow casts to RoomCenterDialog, so any other Dialog type fails inside this
            // try and nothing is shown.
            RoomCenterDialog.callSuperShow(dialog);
        } catch (Throwable throwable) {

        }
    }

    static void dismissDialog(Dialog dialog) {
        try {
            RoomCenterDialog.callSuperDismiss(dialog);
        } catch (Throwable throwable) {

        }
    }
}
