/*
 * Dagger factory that builds the FeedViewModelFactory for the group feed by calling
 * provideViewModelFactory on ProvidersModule. The constructor and create only store six providers.
 * get resolves five of them at once and wraps ShortVideoClient in a Lazy, so that client is
 * created only when the view-model factory first uses it. The static helper passes the values in
 * the module's parameter order and rejects a null result.
 */
package com.ss.android.ugc.live.flame.group.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.scrolltop.ScrollTopConfig;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupViewModelFactory implements Factory<FeedViewModelFactory> {
    private final GroupSpaceModule.ProvidersModule component;

    /**
     * The repository provider, normally backed by GroupFeedRepositoryFactory in this module.
     */
    private final Provider<IFeedRepository> feedRepositoryProvider;

    /**
     * Supplies a TabRepository despite the field name.
     */
    private final Provider<TabRepository> mainTabProvider;

    /**
     * Supplies a ScrollTopConfig despite the field name.
     */
    private final Provider<ScrollTopConfig> feedApiProvider;

    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Resolved through DoubleCheck.lazy in get(), so the client is created on first use and then
     * reused.
     */
    private final Provider<ShortVideoClient> shortVideoClientProvider;

    /**
     * Supplies a MinorStatusManager despite the field name.
     */
    private final Provider<MinorStatusManager> settingsProvider;

    @Override
    public FeedViewModelFactory get() {
        // The arguments are positional and must stay in the module method's order. Only the
        // short-video client is deferred; the repository and the other values are built now, so
        // building the view-model factory also builds its repository.
        return provideViewModelFactory(component, feedRepositoryProvider.get(), mainTabProvider.get(), feedApiProvider.get(), userCenterProvider.get(), DoubleCheck.lazy(shortVideoClientProvider), settingsProvider.get());
    }

    public static GroupViewModelFactory create(GroupSpaceModule.ProvidersModule component,
                                               Provider<IFeedRepository> feedRepositoryProvider,
                                               Provider<TabRepository> mainTabProvider,
                                               Provider<ScrollTopConfig> feedApiProvider,
                                               Provider<IUserCenter> userCenterProvider,
                                               Provider<ShortVideoClient> shortVideoClientProvider,
                                               Provider<MinorStatusManager> settingsProvider) {
        return new GroupViewModelFactory(component, feedRepositoryProvider, mainTabProvider, feedApiProvider, userCenterProvider, shortVideoClientProvider, settingsProvider);
    }

    /**
     * Static so a component can pass already-resolved values; a null from the module throws
     * instead of reaching the fragment.
     */
    public static FeedViewModelFactory provideViewModelFactory(GroupSpaceModule.ProvidersModule instance,
                                                               IFeedRepository feedRepository,
                                                               TabRepository tabRepository,
                                                               ScrollTopConfig scrollTopConfig,
                                                               IUserCenter userCenter,
                                                               Lazy<ShortVideoClient> shortVideoClient,
                                                               MinorStatusManager minorStatusManager) {
        return Preconditions.checkNotNull(instance.provideViewModelFactory(feedRepository, tabRepository, scrollTopConfig, userCenter, shortVideoClient, minorStatusManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the providers only; none of them is resolved until get() is called.
     */
    public GroupViewModelFactory(GroupSpaceModule.ProvidersModule component,
                                 Provider<IFeedRepository> feedRepositoryProvider,
                                 Provider<TabRepository> mainTabProvider,
                                 Provider<ScrollTopConfig> feedApiProvider,
                                 Provider<IUserCenter> userCenterProvider,
                                 Provider<ShortVideoClient> shortVideoClientProvider,
                                 Provider<MinorStatusManager> settingsProvider) {
        this.component = component;
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.mainTabProvider = mainTabProvider;
        this.feedApiProvider = feedApiProvider;
        this.userCenterProvider = userCenterProvider;
        this.shortVideoClientProvider = shortVideoClientProvider;
        this.settingsProvider = settingsProvider;
    }
}
