/*
 * Dagger module wiring the pre-profile feature: it builds the FeedApi from a ServiceFactory and
 * the PreProfileRepository from user, cache, feed and minor-status services. It also registers
 * PreProfileViewModel in the ViewModel multibinding map under its class key. The API and
 * repository are fragment-scoped, while the view model binding is unscoped.
 */
package com.ss.android.ugc.live.detail.preprofile;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class PreProfileModule {
    /**
     * Scoped per fragment, so every consumer within one fragment gets the same FeedApi instance.
     */
    @PerFragment
    @Provides
    public static FeedApi provideFeedApi(ServiceFactory serviceFactory) {
        return serviceFactory.create(FeedApi.class);
    }

    /**
     * Unscoped, so each lookup builds a new view model, but within one fragment each one wraps the
     * same scoped repository.
     */
    @Provides
    @IntoMap
    @ViewModelKey(PreProfileViewModel.class)
    public static ViewModel providePreProfileViewModel(PreProfileRepository repository, PreProfileMonitor prefetcher) {
        return new PreProfileViewModel(repository, prefetcher);
    }

    /**
     * Because init overwrites the repository's user fields, every caller in one fragment sees the
     * user set last.
     */
    @PerFragment
    @Provides
    public static PreProfileRepository providePreProfileRepository(IUserCenter userCenter,
                                                                   FeedApi feedApi,
                                                                   ExtraCache<FeedDataKey, Extra> extraCache,
                                                                   FeedItemCache<FeedDataKey, FeedItem> itemCache,
                                                                   FeedDataManager feedRepository,
                                                                   MinorStatusManager minorControlService,
                                                                   LinkDataHelper linkDataFetcher) {
        return new PreProfileRepository(userCenter, feedApi, extraCache, itemCache, feedRepository, minorControlService, linkDataFetcher);
    }

}
