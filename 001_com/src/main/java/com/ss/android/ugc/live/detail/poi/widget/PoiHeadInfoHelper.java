/*
 * Static helpers for the POI head widget. One sets an Intent's data URI, using the URI from
 * ContextHook.ActivityHook.getFileProviderUri on API 24 and above. The other chooses the head
 * layout inflater from HOOK_LAYOUT_INFLATER and treats a failed read as off.
 */
package com.ss.android.ugc.live.detail.poi.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.live.lancet.ContextHook;

public class PoiHeadInfoHelper {

  static Intent setDataWithFileProvider(Intent i, Uri uri) {
    if (Build.VERSION.SDK_INT >= 24) {
      Uri afterFile = ContextHook.ActivityHook.getFileProviderUri(uri);
      // The URIs are compared by reference, so the replacement is used only when a different Uri
      // object comes back. Otherwise, and on every API level below 24, the given uri is set
      // unchanged and the same Intent is returned.
      if (afterFile != uri) {
        return i.setData(afterFile);
      }
    }
    return i.setData(uri);
  }

  static LayoutInflater createPoiHeadInflater(Context context) {
    boolean hookPoiHeadInflater;
    try {
      hookPoiHeadInflater = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable throwable) {
      hookPoiHeadInflater = false;
    }
    return hookPoiHeadInflater ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
        : PoiHeadInfoWidget.access$600(context);
  }
}
