/*
 * Returns a DebugOpsActivity unchanged, typed as its FragmentActivity supertype, through one
 * static method.
 */
package com.ss.android.ugc.live.di.viewholder;

import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.live.manager.DebugOpsActivity;

public abstract class DebugOpsActivityModule {

	public static final FragmentActivity provideContribute(DebugOpsActivity activity) {
		return activity;
	}

}
