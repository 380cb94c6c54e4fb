/*
 * Picks the LayoutInflater the profile blocks use for a Context, based on the HOOK_LAYOUT_INFLATER
 * quality setting.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AsyncInflaterProvider {
  // Uses the lifecycle-aware inflater when the layout inflater hook setting is on
  static LayoutInflater createInflater(Context context) {
    boolean openGatherLoad = false;
    try {
      // Any exception while reading the setting is swallowed and leaves openGatherLoad false, so
      // the block falls back to UserProfileAccountBlock.createDefaultInflater.
      openGatherLoad = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable e) {
    }
    LayoutInflater baseInflater = openGatherLoad ?
        new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : UserProfileAccountBlock.createDefaultInflater(context);
    return baseInflater;
  }
}
