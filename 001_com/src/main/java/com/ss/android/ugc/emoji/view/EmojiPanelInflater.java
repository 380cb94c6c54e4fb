/*
 * Chooses the LayoutInflater for a context from the HOOK_LAYOUT_INFLATER quality setting: the
 * prefixed lifecycle inflater when it is on, otherwise the standard one, which is also used
 * whenever reading the setting throws.
 */
package com.ss.android.ugc.emoji.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class EmojiPanelInflater {

  static LayoutInflater createInflater(Context context) {
      boolean isHook = false;
      try {
          isHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
      }catch (Throwable ex) {
          isHook = false;
      }

    return isHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
  }
}
