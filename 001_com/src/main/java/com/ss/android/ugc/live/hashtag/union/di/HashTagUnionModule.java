/*
 * Binds the objects used by the hashtag fragment screens: services created from ServiceFactory, a
 * repository over the hashtag API and user center, a collector service, two view models added to a
 * map keyed by view-model class, and members injectors added to a map keyed by block class. The
 * nested module is the one both subcomponents install, while the outer abstract class declares
 * nothing itself. Within one subcomponent, the per-fragment HashTagApi feeds the per-fragment
 * repository, which in turn feeds HashTagUnionViewModel.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.browser.live.gecko.GeckoWebViewConfig;
import com.ss.android.ugc.browser.live.gecko.WebViewHostConfig;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.live.at.di.AtNetworkModule;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.hashtag.api.HashTagApi;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepositoryImpl;
import com.ss.android.ugc.live.hashtag.union.adapter.HashTagUnionViewModel;
import com.ss.android.ugc.live.hashtag.union.moc.HashTagMocService;
import com.ss.android.ugc.live.hashtag.union.moc.MocCollectorImpl;
import com.ss.android.ugc.live.hashtag.union.block.HashTagDescBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagFeedBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagHeaderBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagLaunchBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagMusicBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagNormalFeedListBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagRecordBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagToolbarBlock;
import com.ss.android.ugc.live.hashtag.union.share.HashTagShareModule;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.live.videochat.VideoChatFragment;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public abstract class HashTagUnionModule {

    /**
     * Including the at-network and share modules gives every subcomponent that installs this
     * module their bindings as well.
     */
    @Module(includes = {
            AtNetworkModule.class,
            HashTagShareModule.class,
    })
    public static class HashTagFragmentModule {

        // This binding is unscoped, so each injection point gets a new WebViewHostConfig built
        // from the application context, bound under the GeckoWebViewConfig type.
        @Provides
        public GeckoWebViewConfig provideIWebViewConfig(AppContext appContext) {
            return new WebViewHostConfig(appContext);
        }

        // Scoped per fragment, so the repository and any other consumer inside the same
        // subcomponent reuse one HashTagApi instance.
        @Provides
        @PerFragment
        public HashTagApi provideHashTagApi(ServiceFactory serviceFactory) {
            return serviceFactory.create(HashTagApi.class);
        }

        @Provides
        @PerFragment
        public FeedApi provideHashTagFeedApi(ServiceFactory serviceFactory) {
            return serviceFactory.create(FeedApi.class);
        }

        // Takes the scoped HashTagApi above, so the repository and its API share one lifetime.
        // Only one HashTagRepositoryImpl exists per subcomponent, and the view model and other
        // consumers receive that same instance.
        @Provides
        @PerFragment
        public HashTagRepository provideHashTagRepository(final HashTagApi api, final IUserCenter userCenter) {
            return new HashTagRepositoryImpl(api, userCenter);
        }

        // Returns a new MocCollectorImpl bound as HashTagMocService, kept once per fragment scope.
        @PerFragment
        @Provides
        public HashTagMocService provideMocCollectMHService() {
            return new MocCollectorImpl();
        }

        // Goes into the ViewModel map under the HashTagUnionViewModel key; the per-fragment scope
        // makes repeated lookups in one subcomponent return the same instance.
        @Provides
        @IntoMap
        @PerFragment
        @ViewModelKey(HashTagUnionViewModel.class)
        public ViewModel provideHashTagViewModel(HashTagRepository repository) {
            return new HashTagUnionViewModel(repository);
        }

        // Each block method below returns Dagger's members injector unchanged and adds it to a map
        // keyed by block class, so holders of the map can inject fields into blocks they construct
        // themselves. Two methods with the same BlockKey would fail the component build as
        // duplicate map keys.
        @IntoMap
        @Provides
        @BlockKey(HashTagToolbarBlock.class)
        public MembersInjector provideHashTagToolbarBlock(MembersInjector<HashTagToolbarBlock> injector) {
            return injector;
        }

        @IntoMap
        @Provides
        @BlockKey(HashTagHeaderBlock.class)
        public MembersInjector provideHashTagHeaderBlock(MembersInjector<HashTagHeaderBlock> injector) {
            return injector;
        }

        @IntoMap
        @Provides
        @BlockKey(HashTagMusicBlock.class)
        public MembersInjector provideHashTagMusicBlock(MembersInjector<HashTagMusicBlock> injector) {
            return injector;
        }


        @IntoMap
        @Provides
        @BlockKey(HashTagFeedBlock.class)
        public MembersInjector provideHashTagFeedListBlock(MembersInjector<HashTagFeedBlock> injector) {
            return injector;
        }

        // Uses a different key from HashTagFeedBlock, so both feed blocks are available from the
        // same map.
        @IntoMap
        @Provides
        @BlockKey(HashTagNormalFeedListBlock.class)
        public MembersInjector provideHashTagNonActivityFeedListBlock(MembersInjector<HashTagNormalFeedListBlock> injector) {
            return injector;
        }

        // The method name differs from its key: this entry registers HashTagDescBlock.
        @IntoMap
        @Provides
        @BlockKey(HashTagDescBlock.class)
        public MembersInjector provideHashTagActivityBlock(MembersInjector<HashTagDescBlock> injector) {
            return injector;
        }

        @IntoMap
        @Provides
        @BlockKey(HashTagRecordBlock.class)
        public MembersInjector provideHashTagRecordBlock(MembersInjector<HashTagRecordBlock> injector) {
            return injector;
        }

        // Registers HashTagLaunchBlock, despite the loading name.
        @IntoMap
        @Provides
        @BlockKey(HashTagLaunchBlock.class)
        public MembersInjector provideHashTagLoadingBlock(MembersInjector<HashTagLaunchBlock> injector) {
            return injector;
        }

        // VideoChatFragment shares the block map with the blocks, so it is injected through the
        // same lookup by class. Like the other injector entries, it is unscoped.
        @Provides
        @IntoMap
        @BlockKey(VideoChatFragment.class)
        public MembersInjector provideVideoChatFeedListBlock(MembersInjector<VideoChatFragment> injector) {
            return injector;
        }

        // Takes the same IUserCenter binding as the repository, plus a ShortUrlService. It is
        // scoped per fragment and keyed by ShareToCopyLinkViewModel.class, despite the short-url
        // method name.
        @Provides
        @IntoMap
        @ViewModelKey(ShareToCopyLinkViewModel.class)
        @PerFragment
        public ViewModel provideShareToShortUrlViewModel(IUserCenter userCenter, ShortUrlService shortUrlService) {
            return new ShareToCopyLinkViewModel(userCenter, shortUrlService);
        }

    }

}
