/*
 * Declares an abstract contribution point yielding a DrawDetailFragment, plus a single shared
 * Companion holder instance.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.DrawDetailFragment;

public abstract class DetailBannerModule {
    public static final DetailModuleHolder Companion = new DetailModuleHolder(null);
    
    public abstract DrawDetailFragment contributeDetailBannerFragment();
}
