/*
 * Returns a NavCellFragment unchanged, typed as its support Fragment base class.
 */
package com.ss.android.ugc.live.di.viewholder;

import android.support.v4.app.Fragment;

import com.ss.android.ugc.live.nav.cell.NavCellFragment;

public abstract class PageCellFragmentModule {

	public static final Fragment provideContribute(NavCellFragment fragment) {
		return fragment;
	}

}
