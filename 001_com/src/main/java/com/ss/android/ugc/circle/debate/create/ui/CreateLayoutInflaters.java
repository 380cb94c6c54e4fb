package com.ss.android.ugc.circle.debate.create.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class CreateLayoutInflaters {

  // Uses the lifecycle-aware inflater when the setting enables it, otherwise the box's own inflater.
  static LayoutInflater createInflater(Context context) {
    boolean useAsync = false;

    // Any Throwable while reading the setting, including an Error, leaves useAsync false. The
    // fallback inflater is then used.
    try {
      useAsync = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable ignore) {
    }

    if (useAsync) {
      return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
    } else {
      return DebateNameInputBox.access$600(context);
    }
  }
}
