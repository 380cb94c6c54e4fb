/*
 * Picks the LayoutInflater for mix-audio rows from a quality setting. If reading the setting
 * throws, the flag stays false and the plain platform inflater is used.
 */
package com.ss.android.ugc.live.shortvideo.karaok.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class MixAudioAdapterInflaterHelper {
	private MixAudioAdapterInflaterHelper() {}

	// Uses the lifecycle-aware inflater when the HOOK_LAYOUT_INFLATER setting is enabled
	static LayoutInflater createLayoutInflater(Context context) {
		boolean gateState = false;
		// Any Throwable is swallowed, so a failed setting read never breaks row creation.
		try {
			gateState = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
		} catch (Throwable ignored) {
		}
		return gateState ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context) : LayoutInflater.from(context);
	}
}
