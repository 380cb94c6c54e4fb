/*
 * Serves TaskGiftDialog. createInflater picks PrefixedLayoutInflater when the HOOK_LAYOUT_INFLATER
 * setting reads true and LayoutInflater.from otherwise, falling back to the latter on any error.
 * onClickView runs the dialog's handleClick before it reports the view to ActionLogger.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class TaskGiftInflaterHelper {

  static LayoutInflater createInflater(Context context) {
    boolean isHook = false;
    try {
      isHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
    } catch (Throwable ignored) {

    }
    return isHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) :
        LayoutInflater.from(context);
  }



  public static void onClickView(TaskGiftDialog taskGiftDialog, View v) {
    taskGiftDialog.handleClick(v);
    ActionLogger.onViewClick(v, false);
  }
}
