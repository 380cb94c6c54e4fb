/*
 * Returns a PageCellActivity unchanged, typed as its FragmentActivity supertype, through one
 * static method.
 */
package com.ss.android.ugc.live.di.viewholder;

import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.live.nav.cell.PageCellActivity;

public abstract class PageCellActivityModule {

	public static final FragmentActivity provideContribute(PageCellActivity activity) {
		return activity;
	}

}
