/*
 * Picks the LayoutInflater for a context. It uses a LifecycleAsyncInflater.PrefixedLayoutInflater
 * when the HOOK_LAYOUT_INFLATER setting is true, and NewFollowAdapter's default inflater
 * otherwise.
 */
package com.ss.android.ugc.live.follow.recommend.adapter.new_follow;

import android.content.Context;
import android.view.LayoutInflater;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

public class LayoutInflaterFactory {
	static LayoutInflater createInflater(Context context) {
		boolean hooked;
		// Any Throwable thrown while reading the setting counts as false, so a failed read falls
		// back to the default inflater.
		try {
			hooked = QualitySettingKeys.HOOK_LAYOUT_INFLATER.getValue();
		} catch (Throwable t) {
			hooked = false;
		}

		LayoutInflater inflater = hooked ? new LifecycleAsyncInflater.PrefixedLayoutInflater(context)
				: NewFollowAdapter.createDefaultInflater(context);
		return inflater;
	}
}
