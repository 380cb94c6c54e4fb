/*
 * Chooses the LayoutInflater for the POI bottom banner from
 * QualitySettingKeys.HOOK_LAYOUT_INFLATER. Any Throwable raised while reading the setting counts
 * as off, and then PoiBottomBannerWidget.access$600 supplies the inflater.
 */
package com.ss.android.ugc.live.detail.poi.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

// Uses the lifecycle-aware inflater when the layout inflater hook setting is on.
public class PoiBottomBannerInflater {

  static LayoutInflater createPoiBottomBannerInflater(Context context) {
    boolean hookBannerInflater;
    try {
      hookBannerInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable throwable) {
      hookBannerInflater = false;
    }
    // A new PrefixedLayoutInflater is built on every call, and nothing is cached here.
    return hookBannerInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
        : PoiBottomBannerWidget.access$600(context);
  }
}
