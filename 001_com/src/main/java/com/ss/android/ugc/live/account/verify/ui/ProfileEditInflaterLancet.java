/*
 * Supplies the profile edit fragment's layout inflater and wraps its click handling with click
 * logging.
 */
package com.ss.android.ugc.live.account.verify.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class ProfileEditInflaterLancet
{
  // Uses the async inflater when the setting is on, else the fragment's default inflater.
  static LayoutInflater createInflater(Context context)
  {
    boolean hookInflater = false;
    // Any failure while reading the setting leaves the flag false, so the fragment's default
    // inflater is used.
    try
    {
      hookInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
    }
    catch (Throwable ignored) {}
    if (hookInflater) {
      return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
    }
    return ProfileEditVerifyFragment.access$600(context);
  }
  
  public static void onClickView(ProfileEditVerifyFragment fragment, View view)
  {
    // The handler runs before the log call, so if it throws, the click is not logged.
    fragment.dispatchClick(view);
    ActionLogger.onViewClick(view, false);
  }
}
