/*
 * Picks a LayoutInflater for a Context based on the HOOK_LAYOUT_INFLATER quality setting. When the
 * setting is off, it falls back to CircleDebateModule.ChooseHolderFactory.access$600.
 */
package com.ss.android.ugc.circle.debate.hotlist.di;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class HotlistInflaterA {

  // Uses the lifecycle-aware inflater when the setting enables it, otherwise the holder's own inflater.
  static LayoutInflater createInflater(Context context) {
    boolean useAsync = false;

    // Any Throwable raised while reading the setting is swallowed and leaves useAsync false, so
    // the fallback inflater is used.
    try {
      useAsync = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable ignore) {
    }

    if (useAsync) {
      // A new PrefixedLayoutInflater is created on every call in this branch.
      return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
    } else {
      return CircleDebateModule.ChooseHolderFactory.access$600(context);
    }
  }
}
