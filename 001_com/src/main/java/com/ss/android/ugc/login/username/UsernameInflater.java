/*
 * Chooses the LayoutInflater for the username screen: a PrefixedLayoutInflater when
 * HOOK_LAYOUT_INFLATER is on, otherwise the context's standard inflater.
 */
package com.ss.android.ugc.login.username;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class UsernameInflater {
  static LayoutInflater createInflater(Context context) {
    boolean hook_inflater = false;
    try {
      // Any Throwable from reading the setting is swallowed and the flag stays false, which falls
      // back to LayoutInflater.from.
      hook_inflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable throwable) {

    }

    return hook_inflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
  }
}
