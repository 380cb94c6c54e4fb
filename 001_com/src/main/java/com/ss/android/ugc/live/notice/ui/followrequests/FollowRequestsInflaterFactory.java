/*
 * Chooses the LayoutInflater for follow-request items. When the HOOK_LAYOUT_INFLATER quality
 * setting is on, it returns a PrefixedLayoutInflater; otherwise it returns one obtained through
 * FollowAdapterModule.FollowItemFactory.
 */
package com.ss.android.ugc.live.notice.ui.followrequests;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class FollowRequestsInflaterFactory {
   static LayoutInflater createInflater(Context context) {
      boolean hook;
      try {
         hook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue().booleanValue();
      } catch (Throwable ignored) {
         hook = false;
      }

      return hook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : FollowAdapterModule.FollowItemFactory.access$600(context);
   }
}
