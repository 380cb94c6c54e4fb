/*
 * Declares one abstract contribute method for each of three POI fragments: video list, detail and
 * tab; the class has no method bodies or annotations.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.live.detail.poi.PoiDetailFragment;
import com.ss.android.ugc.live.detail.poi.PoiTabFragment;
import com.ss.android.ugc.live.detail.poi.PoiVideoListFragment;

public abstract class PoiFragmentsModule {

    public abstract PoiVideoListFragment contributePoiVideoListFragment();

    public abstract PoiDetailFragment contributePoiDetailFragment();

    public abstract PoiTabFragment contributePoiDetailFragmentV2();
}
