/*
 * Dagger module that binds VideoAdFragmentFactory to a newly built VideoAdFragmentFactoryImpl,
 * marked PerActivity so the component keeps one instance per activity scope.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.ad.VideoAdFragmentFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class AdModule {
    @PerActivity
    @Provides
    VideoAdFragmentFactory provideAdService() {
        return new com.ss.android.ugc.live.ad.deeplink.VideoAdFragmentFactoryImpl();
    }
}
