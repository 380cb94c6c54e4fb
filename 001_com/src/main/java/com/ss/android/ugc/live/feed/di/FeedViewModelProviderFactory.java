/*
 * Supplies FeedViewModelFactory. get() resolves the repository, tab repository, config helper,
 * user center and core service providers, wraps the short-video client provider in a Lazy, and
 * passes all of them to provideViewModelFactory on the held module. If the repository has not been
 * built yet, resolving feedRepositoryProvider builds it here, so its failures surface from this
 * get(). A null result is rejected with a NullPointerException.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.service.CoreService;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedViewModelProviderFactory implements Factory<FeedViewModelFactory> {
    /**
     * Receiver for provideViewModelFactory; it is held directly rather than through a provider.
     */
    private final FeedViewModelModule module;

    private final Provider<IFeedRepository> feedRepositoryProvider;

    private final Provider<TabRepository> tabManagerProvider;

    private final Provider<FeedConfigHelper> feedConfigProvider;

    private final Provider<IUserCenter> userCenterProvider;

    /**
     * The only provider not resolved in get(); it is wrapped so the client is created on first
     * use, and never if it is never used.
     */
    private final Provider<ShortVideoClient> shortVideoClientProvider;

    private final Provider<CoreService> coreProvider;

    public FeedViewModelProviderFactory(
            FeedViewModelModule module,
            Provider<IFeedRepository> feedRepositoryProvider,
            Provider<TabRepository> tabManagerProvider,
            Provider<FeedConfigHelper> feedConfigProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<ShortVideoClient> shortVideoClientProvider,
            Provider<CoreService> coreProvider) {
        this.module = module;
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.tabManagerProvider = tabManagerProvider;
        this.feedConfigProvider = feedConfigProvider;
        this.userCenterProvider = userCenterProvider;
        this.shortVideoClientProvider = shortVideoClientProvider;
        this.coreProvider = coreProvider;
    }

    @Override
    public FeedViewModelFactory get() {
        // DoubleCheck.lazy caches the first value it obtains, so later get() calls on that Lazy
        // return the same ShortVideoClient; a new Lazy is made for each FeedViewModelFactory built
        // here.
        return provideViewModelFactory(module, feedRepositoryProvider.get(), tabManagerProvider.get(), feedConfigProvider.get(), userCenterProvider.get(), DoubleCheck.lazy(shortVideoClientProvider), coreProvider.get());
    }

    /**
     * Static equivalent of the constructor, storing the providers unresolved.
     */
    public static FeedViewModelProviderFactory create(FeedViewModelModule module, Provider<IFeedRepository> feedRepositoryProvider, Provider<TabRepository> tabManagerProvider, Provider<FeedConfigHelper> feedConfigProvider, Provider<IUserCenter> userCenterProvider, Provider<ShortVideoClient> shortVideoClientProvider, Provider<CoreService> coreProvider) {
        return new FeedViewModelProviderFactory(module, feedRepositoryProvider, tabManagerProvider, feedConfigProvider, userCenterProvider, shortVideoClientProvider, coreProvider);
    }

    public static FeedViewModelFactory provideViewModelFactory(FeedViewModelModule instance, IFeedRepository repository, TabRepository tabRepository, FeedConfigHelper feedConfigHelper, IUserCenter userCenter, Lazy<ShortVideoClient> shortVideoClient, CoreService core) {
        // checkNotNull guards against the module method returning null by throwing a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideViewModelFactory(repository, tabRepository, feedConfigHelper, userCenter, shortVideoClient, core), "Cannot return null from a non-@Nullable @Provides method");
    }
}
