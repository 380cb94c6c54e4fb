/*
 * Dagger module giving one @PerApplication PoiDetailDataCenter built from the injected
 * MediaDetailApi, so injection sites within that scope share the same data center.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.detail.api.MediaDetailApi;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PoiModule {
    @Provides
    @PerApplication
    public PoiDetailDataCenter provideCache(MediaDetailApi api) {
        return new PoiDetailDataCenter(api);
    }
}
