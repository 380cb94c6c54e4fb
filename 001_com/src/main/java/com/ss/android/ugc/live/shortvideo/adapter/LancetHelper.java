/*
 * Chooses which LayoutInflater the sticker adapters use, based on a quality setting that is read
 * at call time.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LancetHelper {
  private LancetHelper() {
  }

  static LayoutInflater createLayoutInflater(Context context) {
    boolean canUseHookLayoutInflater = false;
    try {
      // If reading the setting throws, the flag stays false and the standard inflater for the
      // context is returned.
      canUseHookLayoutInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable ignore) {

    }
    return canUseHookLayoutInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(
        context);
  }
}
