package com.ss.android.ugc.share;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

/**
 * Uses the lifecycle-aware inflater when the quality setting enables the layout inflater hook.
 */
public class ShareLayoutInflater {

	/**
	 * Falls back to the plain inflater when reading the setting throws, so a settings failure
	 * never blocks inflation.
	 */
	static LayoutInflater createInflater(Context context) {
		boolean shouldHook = false;
		try {
			shouldHook = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
		} catch (Throwable ignored) {

		}
		return shouldHook ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
	}
}
