/*
 * Picks the layout inflater for a sub-fragment: a prefixed inflater when a quality setting is on,
 * or the base fragment's own inflater otherwise.
 */
package com.ss.android.ugc.live.feed.discovery.subTabs;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class SubFragmentInflater {

  static LayoutInflater createInflater(Context context) {
    boolean value = false;
    try {
      value = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable t) {
      // an unreadable setting falls back to the default inflater
    }
    // If the setting is off or reading it fails, the base class's inflater is used.
    if(value) {
      return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
    }
    return BaseDiscoverySubFragment.createInflater(context);
  }
}
