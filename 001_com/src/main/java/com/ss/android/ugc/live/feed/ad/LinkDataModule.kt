/*
 * Dagger module that supplies the link-data helper and the API interface it calls, built by
 * ServiceFactory.
 */
package com.ss.android.ugc.live.feed.ad

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.live.feed.ad.api.LinkDataApi
import dagger.Module
import dagger.Provides

@Module
class LinkDataModule {
    /**
     * Scoped per application, so every injection shares one helper and its cached map.
     */
    @PerApplication
    @Provides
    fun provideLinkDataHelper(linkDataApi: LinkDataApi): LinkDataHelper = LinkDataHelperImpl(linkDataApi)

    @Provides
    fun provideLinkDataApi(retrofit: ServiceFactory): LinkDataApi {
        return retrofit.create(LinkDataApi::class.java)
    }
}
