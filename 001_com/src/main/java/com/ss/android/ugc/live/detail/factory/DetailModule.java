/*
 * Dagger bindings for the detail screen, all held in the nested DetailBlockModule. Block providers
 * put each block's MembersInjector into a map keyed by block class. View model providers put a
 * newly built ViewModel into a map keyed by view model class. The music providers chain
 * ServiceFactory to MusicApi to MusicRepository to MusicViewModel. The outer abstract module
 * declares nothing and includes nothing, so a component must name DetailModule.DetailBlockModule
 * itself for any of these bindings to exist.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.live.ad.detail.ui.block.DetailNavBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.ExcitationBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.OneDrawGuideViewModel;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyAuthorBlock;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;
import com.ss.android.ugc.live.at.vm.ImShareViewModel;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomHashTagInfoBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPreProfileBlock;
import com.ss.android.ugc.live.detail.ui.block.FakeItemAdBottomActionBlock;
import com.ss.android.ugc.live.detail.ui.block.GuideBlock;
import com.ss.android.ugc.live.detail.ui.block.HintWatchWholeBlock;
import com.ss.android.ugc.live.detail.ui.flashblocks.FlashReceiveBlock;
import com.ss.android.ugc.live.detail.ui.flashblocks.FlashSendAnimWidget;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.detail.vm.model.MediaPinModel;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.data.DetailCenter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.model.FollowVideoEventHub;
import com.ss.android.ugc.live.music.api.MusicApi;
import com.ss.android.ugc.live.music.data.MusicRepository;
import com.ss.android.ugc.live.music.data.MusicRepositoryImpl;
import com.ss.android.ugc.live.music.viewmodel.MusicViewModel;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

/**
 * Detail page block bindings: guide, flash, hashtag, music and share blocks and their view models.
 */
@Module
public abstract class DetailModule {

    /**
     * Dagger does not pull in nested modules by itself, so this class is used only where a
     * component or module lists it. None of its providers has a scope, so each runs again whenever
     * its binding is requested.
     */
    @Module
    public static class DetailBlockModule {

        @Provides
        @IntoMap
        @BlockKey(ExcitationBlock.class)
        public MembersInjector provideExcitationBlock(MembersInjector<ExcitationBlock> membersInjector) {
            return membersInjector;
        }

        @Provides
        @IntoMap
        @BlockKey(FakeItemAdBottomActionBlock.class)
        public MembersInjector provideFakeItemAdBottomActionBlock(MembersInjector<FakeItemAdBottomActionBlock> membersInjector) {
            return membersInjector;
        }

        /**
         * The map key is FlashReceiveBlock, taken from the annotation; the method name plays no
         * part in the lookup.
         */
        @Provides
        @IntoMap
        @BlockKey(FlashReceiveBlock.class)
        public MembersInjector provideFlashGiftBlock(MembersInjector<FlashReceiveBlock> membersInjector) {
            return membersInjector;
        }

        /**
         * Keyed by FlashSendAnimWidget, so this widget goes into the same block map as the blocks.
         */
        @Provides
        @IntoMap
        @BlockKey(FlashSendAnimWidget.class)
        public MembersInjector provideFlashSendAniBlock(MembersInjector<FlashSendAnimWidget> membersInjector) {
            return membersInjector;
        }

        @Provides
        @IntoMap
        @BlockKey(GuideBlock.class)
        public MembersInjector provideGuideBlock(MembersInjector<GuideBlock> membersInjector) {
            return membersInjector;
        }

        @Provides
        @IntoMap
        @BlockKey(DetailBottomHashTagInfoBlock.class)
        public MembersInjector provideHashInfoBlock(MembersInjector<DetailBottomHashTagInfoBlock> membersInjector) {
            return membersInjector;
        }

        /**
         * Dagger matches each of the nine parameters by type, not by name, and passes them to the
         * DetailFragmentViewModel constructor in the order declared. The ViewModelKey, not the
         * method name, decides which class this entry answers for.
         */
        @Provides
        @IntoMap
        @ViewModelKey(DetailFragmentViewModel.class)
        public ViewModel provideHashTagViewModel(MediaDetailActionModel hashTagModel, DislikeRepository dislikeModel, IUserCenter userCenter, FeedDataManager feedAdModel, IPlugin plugin, DetailCenter feedModel, MediaPinModel detailModel, AccountVerifier shareService, FollowVideoEventHub followModel) {
            return new DetailFragmentViewModel(hashTagModel, dislikeModel, userCenter, feedAdModel, plugin, feedModel, detailModel, shareService, followModel);
        }

        @Provides
        @IntoMap
        @BlockKey(HintWatchWholeBlock.class)
        public MembersInjector provideHintWatchWholeBlock(MembersInjector<HintWatchWholeBlock> membersInjector) {
            return membersInjector;
        }

        @Provides
        @IntoMap
        @ViewModelKey(ImShareViewModel.class)
        public ViewModel provideImShareViewModel(AtFriendDataSource imShareModel, RecentAtUserDataSource imShareRepository, IUserCenter userCenter) {
            return new ImShareViewModel(imShareModel, imShareRepository, userCenter);
        }

        /**
         * Asks the injected ServiceFactory for a MusicApi implementation. Without a scope, this is
         * asked again for every injection of MusicApi.
         */
        @Provides
        public MusicApi provideMuiscApi(ServiceFactory retrofit) {
            return retrofit.create(MusicApi.class);
        }

        /**
         * Binds the MusicRepository interface to a MusicRepositoryImpl built around the MusicApi
         * above, so consumers depend only on the interface.
         */
        @Provides
        public MusicRepository provideMusicApiRepository(MusicApi musicApi) {
            return new MusicRepositoryImpl(musicApi);
        }

        @Provides
        @IntoMap
        @ViewModelKey(MusicViewModel.class)
        public ViewModel provideMusicViewModel(MusicRepository musicRepository) {
            // This is the end of the music chain: each MusicViewModel gets a new repository and a
            // new API object.
            return new MusicViewModel(musicRepository);
        }

        /**
         * The component that installs this module must bind PrimaryFeedFragment; without that
         * binding, Dagger rejects the graph at compile time.
         */
        @Provides
        @IntoMap
        @ViewModelKey(OneDrawGuideViewModel.class)
        public ViewModel provideOneDrawGuideViewModel(PrimaryFeedFragment primaryFeedFragment) {
            return new OneDrawGuideViewModel(primaryFeedFragment);
        }

        @Provides
        @IntoMap
        @BlockKey(DetailNavBlock.class)
        public MembersInjector providePlayableBlock(MembersInjector<DetailNavBlock> membersInjector) {
            // Keyed by DetailNavBlock; the method name has no effect on the key.
            return membersInjector;
        }

        /**
         * Returns a block injector keyed by DetailPreProfileBlock; no view model is involved.
         */
        @Provides
        @IntoMap
        @BlockKey(DetailPreProfileBlock.class)
        public MembersInjector providePreProfileViewModel(MembersInjector<DetailPreProfileBlock> membersInjector) {
            return membersInjector;
        }

        /**
         * Builds ShareToCopyLinkViewModel from the user center and a ShortUrlService, both of
         * which the component must bind.
         */
        @Provides
        @IntoMap
        @ViewModelKey(ShareToCopyLinkViewModel.class)
        public ViewModel provideShareToShortUrlViewModel(IUserCenter userCenter, ShortUrlService shortUrlService) {
            return new ShareToCopyLinkViewModel(userCenter, shortUrlService);
        }

        /**
         * The last block entry; like the others, its key is the annotated class,
         * SymphonyAuthorBlock.
         */
        @Provides
        @IntoMap
        @BlockKey(SymphonyAuthorBlock.class)
        public MembersInjector provideSymphonyAuthorBlock(MembersInjector<SymphonyAuthorBlock> membersInjector) {
            return membersInjector;
        }
    }
}
