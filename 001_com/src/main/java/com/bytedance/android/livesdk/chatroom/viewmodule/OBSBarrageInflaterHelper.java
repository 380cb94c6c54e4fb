/*
 * Picks the LayoutInflater for OBSBarrageWidget. When the HOOK_LAYOUT_INFLATER quality setting
 * reads true, it builds a LifecycleAsyncInflater.PrefixedLayoutInflater for the context; otherwise
 * it returns whatever OBSBarrageWidget.access$600 gives for that context.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class OBSBarrageInflaterHelper {
  static LayoutInflater createLayoutInflater(Context ctx) {
    // Starts false, so the fallback branch is used unless the setting is read without error and is
    // true.
    boolean enablePrefixedLayoutInflater = false;
    // A failure reading the setting keeps the widget's default inflater.
    try {
      enablePrefixedLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable ignored) {
    }
    LayoutInflater inflater = enablePrefixedLayoutInflater
        ? new LifecycleAsyncInflater.PrefixedLayoutInflater(ctx) : OBSBarrageWidget.access$600(ctx);
    return inflater;
  }
}
