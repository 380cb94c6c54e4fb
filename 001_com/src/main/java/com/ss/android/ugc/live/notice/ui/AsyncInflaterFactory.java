/*
 * Chooses the LayoutInflater for a context: the PrefixedLayoutInflater when the
 * HOOK_LAYOUT_INFLATER setting is true, otherwise LayoutInflater.from.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class AsyncInflaterFactory {
	static LayoutInflater createLayoutInflater(Context context) {
		// Stays false if reading the setting throws, so a read error selects the platform
		// inflater.
		boolean isHook = false;
		try {
			isHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
		} catch (Throwable e) {
			// fall back to the default inflater
		}

		if (isHook) {
			return new LifecycleAsyncInflater.PrefixedLayoutInflater(context);
		} else {
			return LayoutInflater.from(context);
		}
	}
}
