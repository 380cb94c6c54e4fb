/*
 * Supplies the LayoutInflater used by MusicClassifyListAdapter, choosing between a prefixed
 * inflater and the platform one based on a quality setting.
 */
package com.ss.android.ugc.live.shortvideo.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class MusicClassifyListAdapter$_lancet {
  private MusicClassifyListAdapter$_lancet() {
  }

  static LayoutInflater com_ss_android_ugc_live_lancet_CrashFixLancet_from(final Context context) {
    boolean isFixInflateLayout;
    // Falls back to the platform inflater when the setting cannot be read.
    try {
      isFixInflateLayout = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
    } catch (Throwable e) {
      isFixInflateLayout = false;
    }
    // When the setting is on, every call builds a new PrefixedLayoutInflater for the given context
    // instead of reusing one.
    if (isFixInflateLayout) {
      return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
    } else {
      return LayoutInflater.from(context);
    }
  }

}
