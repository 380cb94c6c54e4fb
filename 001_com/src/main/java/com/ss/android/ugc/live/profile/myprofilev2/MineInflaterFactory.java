/*
 * Chooses the layout inflater for the function views, based on a quality setting.
 */
package com.ss.android.ugc.live.profile.myprofilev2;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class MineInflaterFactory {

  static LayoutInflater createLayoutInflater(
      Context context) {
    boolean hook = false;

    // Any Throwable while reading the setting leaves hook false, not just a missing key, so the
    // library's PrefixedLayoutInflater is used only when the setting reads true.
    try {
      hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable throwable) {
      // setting unavailable: fall back to the default inflater
    }
    return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : MineFunctionAdapter.ViewHolder.getLayoutInflater(context);
  }
}
