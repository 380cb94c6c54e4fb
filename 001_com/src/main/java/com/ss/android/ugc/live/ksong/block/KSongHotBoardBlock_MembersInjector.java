/*
 * Dagger members injector that fills KSongHotBoardBlock's two @Inject fields from their providers.
 * injectMembers takes one value from each provider per call and assigns it through the static
 * inject methods, which write the package-private fields directly, so those fields cannot be made
 * private. create is a static factory that does the same thing as the constructor.
 */
package com.ss.android.ugc.live.ksong.block;

import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.ksong.adapter.KSongHotFeedAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KSongHotBoardBlock_MembersInjector implements MembersInjector<KSongHotBoardBlock> {
    private final Provider<KSongHotFeedAdapter> hotFeedAdapterProvider;
    private final Provider<FeedViewModelFactory> feedDataFactoryProvider;

    public KSongHotBoardBlock_MembersInjector(Provider<KSongHotFeedAdapter> hotFeedAdapterProvider, Provider<FeedViewModelFactory> feedDataFactoryProvider) {
        this.hotFeedAdapterProvider = hotFeedAdapterProvider;
        this.feedDataFactoryProvider = feedDataFactoryProvider;
    }

    /**
     * setupFeed uses both fields, so injection has to happen before the block's view is created.
     */
    @Override
    public void injectMembers(KSongHotBoardBlock instance) {
        injectMKSongHotFeedAdapter(instance, this.hotFeedAdapterProvider.get());
        injectFactory(instance, this.feedDataFactoryProvider.get());
    }

    public static void injectFactory(KSongHotBoardBlock instance, FeedViewModelFactory factory) {
        instance.feedDataFactory = factory;
    }

    public static MembersInjector<KSongHotBoardBlock> create(Provider<KSongHotFeedAdapter> hotFeedAdapterProvider, Provider<FeedViewModelFactory> factoryProvider) {
        return new KSongHotBoardBlock_MembersInjector(hotFeedAdapterProvider, factoryProvider);
    }

    public static void injectMKSongHotFeedAdapter(KSongHotBoardBlock instance, KSongHotFeedAdapter ksongHotFeedAdapter) {
        instance.hotFeedAdapter = ksongHotFeedAdapter;
    }
}
