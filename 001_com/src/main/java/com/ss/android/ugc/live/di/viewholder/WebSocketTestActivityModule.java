/*
 * Returns a WebSocketTestActivity unchanged, typed as its FragmentActivity supertype, through one
 * static method.
 */
package com.ss.android.ugc.live.di.viewholder;

import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.live.manager.WebSocketTestActivity;

public abstract class WebSocketTestActivityModule {

	public static final FragmentActivity provideContribute(WebSocketTestActivity activity) {
		return activity;
	}

}
