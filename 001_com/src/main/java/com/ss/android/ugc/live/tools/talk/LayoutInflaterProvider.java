package com.ss.android.ugc.live.tools.talk;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

/**
 * <p>Chooses the layout inflater for the topic adapter depending on the layout inflater hook setting.</p>
 */
public class LayoutInflaterProvider {

  /**
   * Any Throwable while reading the hook setting falls back to the stock inflater instead of
   * failing.
   */
  static LayoutInflater createLayoutInflater(Context parent) {
    boolean inflaterSetting;
    try {
      inflaterSetting = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable t) {
      // If this breaks, use system's
      inflaterSetting = false;
    }
    return inflaterSetting ? new LifecycleAsyncInflater.AsyncLayoutInflater(parent) : TopicAdapter.stockLayoutInflater(parent);
  }
}
