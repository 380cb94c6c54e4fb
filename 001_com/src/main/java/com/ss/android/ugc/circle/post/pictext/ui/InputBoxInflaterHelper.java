/*
 * Picks the layout inflater that the post input box uses, based on a quality setting.
 */
package com.ss.android.ugc.circle.post.pictext.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class InputBoxInflaterHelper {
  // Uses the lifecycle inflater when the quality setting enables the hook.
  static LayoutInflater createInflater(Context context) {
    boolean valid = false;
    // If reading the setting throws, the error is dropped and valid stays false, so
    // LayoutInflater.from supplies the inflater.
    try {
      valid = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
    } catch (Throwable e) {
    }
    if (valid) {
      return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
    } else {
      return LayoutInflater.from(context);
    }
  }
}
