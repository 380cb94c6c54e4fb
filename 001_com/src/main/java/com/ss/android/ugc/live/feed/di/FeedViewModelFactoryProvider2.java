/*
 * Produces the FeedViewModelFactory by handing several dependencies to
 * FeedModule.provideViewModelFactory: the feed repository, tab data, feed status helper, user
 * center, a lazily resolved ShortVideoClient and the MinorStatusManager. Only get() resolves
 * anything. Five providers are read at once, while the ShortVideoClient provider is wrapped with
 * DoubleCheck.lazy and is consulted only when the view model factory calls get() on that handle.
 * The static provide method turns a null result from the module into a NullPointerException.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.scrolltop.FeedStatusHelper;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedViewModelFactoryProvider2 implements Factory<FeedViewModelFactory> {
    private final FeedModule feedModule;
    private final Provider<IFeedRepository> feedRepository;
    private final Provider<TabRepository> tabHelper;
    private final Provider<FeedStatusHelper> feedStatusHelper;
    private final Provider<IUserCenter> userCenter;
    private final Provider<ShortVideoClient> shortVideoClient;
    private final Provider<MinorStatusManager> feedSettings;

    @Override
    public FeedViewModelFactory get() {
        // Argument order matches provideViewModelFactory. The IFeedRepository is requested first,
        // so any cost of building it is paid when this factory is asked for. ShortVideoClient, by
        // contrast, stays deferred behind its Lazy wrapper.
        return provideViewModelFactory(this.feedModule, this.feedRepository.get(), this.tabHelper.get(), this.feedStatusHelper.get(), this.userCenter.get(), DoubleCheck.lazy(this.shortVideoClient), this.feedSettings.get());
    }

    public static FeedViewModelFactoryProvider2 create(FeedModule module, Provider<IFeedRepository> feedRepository, Provider<TabRepository> tabHelper, Provider<FeedStatusHelper> feedStatusHelper, Provider<IUserCenter> userCenter, Provider<ShortVideoClient> shortVideoClient, Provider<MinorStatusManager> feedSettings) {
        return new FeedViewModelFactoryProvider2(module, feedRepository, tabHelper, feedStatusHelper, userCenter, shortVideoClient, feedSettings);
    }

    /**
     * Takes the ShortVideoClient as a Lazy, so a caller must pass a Lazy handle rather than an
     * instance. The other five dependencies are plain objects, and a null return from the module
     * still ends in NullPointerException.
     */
    public static FeedViewModelFactory provideViewModelFactory(FeedModule module, IFeedRepository feedRepository, TabRepository tabHelper, FeedStatusHelper feedStatusHelper, IUserCenter userCenter, Lazy<ShortVideoClient> shortVideoClient, MinorStatusManager feedSettings) {
        return Preconditions.checkNotNull(module.provideViewModelFactory(feedRepository, tabHelper, feedStatusHelper, userCenter, shortVideoClient, feedSettings), "Cannot return null from a non-@Nullable @Provides method");
    }

    public FeedViewModelFactoryProvider2(FeedModule module, Provider<IFeedRepository> feedRepository, Provider<TabRepository> tabHelper, Provider<FeedStatusHelper> feedStatusHelper, Provider<IUserCenter> userCenter, Provider<ShortVideoClient> shortVideoClient, Provider<MinorStatusManager> feedSettings) {
        this.feedModule = module;
        this.feedRepository = feedRepository;
        this.tabHelper = tabHelper;
        this.feedStatusHelper = feedStatusHelper;
        this.userCenter = userCenter;
        this.shortVideoClient = shortVideoClient;
        this.feedSettings = feedSettings;
    }
}
