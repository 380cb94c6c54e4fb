/*
 * Picks the LayoutInflater for the captcha fragment: it reads the HOOK_LAYOUT_INFLATER quality
 * setting and returns a PrefixedLayoutInflater when it is on, else the inflater from access$600.
 */
package com.ss.android.ugc.login.phone;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CaptchaInflaterProvider {

  // Uses the hooked inflater when the setting enables it, else the default one.
  static LayoutInflater createLayoutInflater(Context context) {

    boolean enable;
    // Any Throwable while reading the setting counts as off, so inflation falls back to the
    // default path instead of failing.
    try {
      enable = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable e) {
      enable = false;
    }

    if (enable) {
      return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
    }
    return FullScreenMobileBaseCaptchaFragment.access$600(context);

  }

}
