/*
 * Dagger module supplying the profile ad pieces. Because the provider has no scope, it gives a
 * fresh ProfileFeedCacheImpl for every injection. It also supplies an IProfileAdQueryApi created
 * by the injected ServiceFactory.
 */
package com.ss.android.ugc.live.profile.publish.di

import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.profile.publish.ad.IProfileAdQueryApi
import com.ss.android.ugc.live.profile.publish.ad.ProfileFeedCache
import com.ss.android.ugc.live.profile.publish.ad.ProfileFeedCacheImpl

import dagger.Module
import dagger.Provides

@Module
class ProfileQueryModule {
    @Provides
    fun provideProfileQueryServiceImpl(): ProfileFeedCache {
        return ProfileFeedCacheImpl()
    }

    /**
     * 提供ProfileAd对应的Api
     */
    @Provides
    fun provideProfileAdQueryApi(retrofit: ServiceFactory): IProfileAdQueryApi {
        return retrofit.create(IProfileAdQueryApi::class.java)
    }
}
