/*
 * Selects the layout inflater for NotificationSingleFragment. When the HOOK_LAYOUT_INFLATER
 * setting is on, it returns a LifecycleAsyncInflater.PrefixedLayoutInflater; otherwise it falls
 * back to the fragment's createLayoutInflater.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

/**
 * @see NotificationSingleFragment
 */
public class SingleFragmentInflaterProvider {
  static LayoutInflater createInflater(Context context){
    boolean v;
    // If reading the setting throws any Throwable, the setting is treated as off and the
    // fragment's own inflater is returned.
    try{
      v = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    }catch (Throwable e){
      v=false;
    }
    if(v){
      return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
    }
    return NotificationSingleFragment.createLayoutInflater(context);
  }
}
