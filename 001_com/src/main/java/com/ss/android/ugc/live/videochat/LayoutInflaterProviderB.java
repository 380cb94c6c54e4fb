/*
 * Chooses a LayoutInflater the same way LayoutInflaterProvider does. The only difference is that
 * the fallback comes from VideoChatModule2.VideoChatUploadViewHolderFactory.access$600.
 */
package com.ss.android.ugc.live.videochat;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterProviderB {

  static LayoutInflater createLayoutInflater(Context context) {
    // Stays false if reading the setting throws, which selects the access$600 branch.
    boolean hookLayoutInflater = false;
    try {
      hookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable thr) {
      // keep the default inflater when the setting can't be read
    }
    return hookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
        : VideoChatModule2.VideoChatUploadViewHolderFactory.access$600(context);
  }
}
