/*
 * Declares the dependency bindings for the minor detail screen. The outer abstract module only
 * pulls in other modules, and the nested MinorDetailBlockModule holds every provider. Most of its
 * methods add a block's MembersInjector to a map keyed by the block's class, so code holding that
 * map can inject a block by its type. The remaining methods put view models into a map keyed by
 * view model class, or supply the music API, music repository, download popup and full-screen
 * manager. The factories elsewhere in this package call these instance methods on a stored module
 * object.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.share.ShareService;
import com.ss.android.ugc.live.ad.detail.ui.block.AdFormCardBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.OneDrawGuideViewModel;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonySdkMediaBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdBottomNameBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdConvertCardBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdGoodsCardBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyAuthorBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdVideoTrackingBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.VanGoghDynamicAdCardBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.VanGoghDynamicAdCoverBlock;
import com.ss.android.ugc.live.ad.detail.block.CommentAdConvertBottomBlock;
import com.ss.android.ugc.live.at.vm.ImShareViewModel;
import com.ss.android.ugc.live.at.di.AtNetworkModule;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;
import com.ss.android.ugc.live.detail.factory.DetailFragmentModule;
import com.ss.android.ugc.live.detail.factory.MediaPinModule;
import com.ss.android.ugc.live.detail.factory.VideoPendantModule;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomHashTagInfoBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerControllerBlock;
import com.ss.android.ugc.live.detail.ui.block.FakeItemAdBottomActionBlock;
import com.ss.android.ugc.live.detail.ui.block.GuideBlock;
import com.ss.android.ugc.live.detail.ui.block.AdBottomPaddingBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailConnectWSBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailMediaBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerCacheBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerDataBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerNetSpeedReportBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerPreloadBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailProgressBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPreProfileBlock;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.detail.vm.DetailVideoPendantViewModel;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.detail.vm.model.MediaPinModel;
import com.ss.android.ugc.live.detail.vm.model.VideoPendantModel;
import com.ss.android.ugc.live.dislike.di.DislikeModule;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.DetailCenter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.follow.model.FollowVideoEventHub;
import com.ss.android.ugc.live.community.moment.MomentModule;
import com.ss.android.ugc.live.minor.detail.block.MinorCommentListBlock;
import com.ss.android.ugc.live.minor.detail.block.MinorDetailBottomActionBlock;
import com.ss.android.ugc.live.minor.detail.block.MinorDetailBottomNameBlock;
import com.ss.android.ugc.live.minor.detail.block.MinorDetailBottomVideoDescBlock;
import com.ss.android.ugc.live.minor.detail.block.MinorDetailCommentViewBlock;
import com.ss.android.ugc.live.minor.detail.block.MinorDetailTitleBlock;
import com.ss.android.ugc.live.minor.detail.block.DetailErrorRetryBlock;
import com.ss.android.ugc.live.minor.detail.block.DetailGestureBlock;
import com.ss.android.ugc.live.music.api.MusicApi;
import com.ss.android.ugc.live.music.data.MusicRepository;
import com.ss.android.ugc.live.music.data.MusicRepositoryImpl;
import com.ss.android.ugc.live.music.viewmodel.MusicViewModel;
import com.ss.android.ugc.live.share.DownloadPopShow;
import com.ss.android.ugc.live.share.SharePopupManager;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

/**
 * Whenever MinorDetailModule is installed, these five modules join the graph as well. The outer
 * class has no members of its own, so everything specific to this screen is declared in the nested
 * class.
 */
@Module(includes = {DislikeModule.class, MediaPinModule.class, DetailFragmentModule.class, MomentModule.class, VideoPendantModule.class})
public abstract class MinorDetailModule {

    // The methods here are instance methods, so a MinorDetailBlockModule object must be supplied
    // to the factories that call them, as each factory in this package stores one. Including
    // AtNetworkModule makes its bindings available to the providers below.
    @Module(includes = {AtNetworkModule.class})
    public static class MinorDetailBlockModule {

        // Each BlockKey method from here down to provideVanGoghDynamicAdCoverBlock returns the
        // injector it receives unchanged. Its only job is to file that injector under the block's
        // class in a multibound map. Two methods with the same BlockKey would collide in that map,
        // and Dagger rejects the graph, so each block class may appear only once.
        @BlockKey(MinorDetailTitleBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailTitleBlock(MembersInjector<MinorDetailTitleBlock> injector) {
            return injector;
        }

        @BlockKey(MinorDetailBottomActionBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailBottomActionBlock(MembersInjector<MinorDetailBottomActionBlock> injector) {
            return injector;
        }

        @BlockKey(MinorDetailBottomNameBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailBottomNameBlock(MembersInjector<MinorDetailBottomNameBlock> injector) {
            return injector;
        }

        @BlockKey(MinorDetailBottomVideoDescBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailBottomVideoDescBlock(MembersInjector<MinorDetailBottomVideoDescBlock> injector) {
            return injector;
        }

        @BlockKey(MinorCommentListBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideCommentListBlock(MembersInjector<MinorCommentListBlock> injector) {
            return injector;
        }

        @BlockKey(MinorDetailCommentViewBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailCommentViewBlock(MembersInjector<MinorDetailCommentViewBlock> injector) {
            return injector;
        }

        // Blocks from the ad packages go into the same map as the minor blocks. Adding or removing
        // an entry here changes which keys the map holds on this screen.
        @BlockKey(AdFormCardBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideAdFormCardBlock(MembersInjector<AdFormCardBlock> injector) {
            return injector;
        }

        // The map key is DetailBottomHashTagInfoBlock. HashInfoBlockFactory reaches this method by
        // its name, provideHashInfoBlock.
        @BlockKey(DetailBottomHashTagInfoBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideHashInfoBlock(MembersInjector<DetailBottomHashTagInfoBlock> injector) {
            return injector;
        }

        // DetailGestureBlock and DetailErrorRetryBlock come from this screen's own block package,
        // unlike the detail.ui.block entries that follow.
        @BlockKey(DetailGestureBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailGestureBlock(MembersInjector<DetailGestureBlock> injector) {
            return injector;
        }

        // The entry is filed under DetailErrorRetryBlock. The method name plays no part in map
        // lookup; only the BlockKey does.
        @BlockKey(DetailErrorRetryBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideAutoGoDetailErrorBlock(MembersInjector<DetailErrorRetryBlock> injector) {
            return injector;
        }

        @BlockKey(CommentAdConvertBottomBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideCommentAdConvertBottomBlock(MembersInjector<CommentAdConvertBottomBlock> injector) {
            return injector;
        }

        // Media, websocket-connection, player, progress and pre-profile blocks are imported from
        // the detail.ui.block package. Each one has its own key, so removing a method drops only
        // that block's entry.
        @BlockKey(DetailMediaBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailMediaBlock(MembersInjector<DetailMediaBlock> injector) {
            return injector;
        }

        @BlockKey(DetailConnectWSBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailConnectWSBlock(MembersInjector<DetailConnectWSBlock> injector) {
            return injector;
        }

        @BlockKey(DetailPlayerCacheBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailPlayerCacheBlock(MembersInjector<DetailPlayerCacheBlock> injector) {
            return injector;
        }

        @BlockKey(DetailPlayerPreloadBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailPlayerPreloadBlock(MembersInjector<DetailPlayerPreloadBlock> injector) {
            return injector;
        }

        @BlockKey(DetailPlayerDataBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailPlayerDataBlock(MembersInjector<DetailPlayerDataBlock> injector) {
            return injector;
        }

        // The player block and its controller, data, cache, preload and net-speed-report blocks
        // are separate keys. Registering one does not register the others.
        @BlockKey(DetailPlayerBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailPlayerBlock(MembersInjector<DetailPlayerBlock> injector) {
            return injector;
        }

        @BlockKey(DetailPlayerControllerBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailPlayerControllerBlock(MembersInjector<DetailPlayerControllerBlock> injector) {
            return injector;
        }

        @BlockKey(DetailProgressBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailProgressBlock(MembersInjector<DetailProgressBlock> injector) {
            return injector;
        }

        @BlockKey(DetailPlayerNetSpeedReportBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailPlayerNetSpeedReportBlock(MembersInjector<DetailPlayerNetSpeedReportBlock> injector) {
            return injector;
        }

        @BlockKey(AdConvertCardBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideAdConvertCardBlock(MembersInjector<AdConvertCardBlock> injector) {
            return injector;
        }

        @BlockKey(AdBottomNameBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideAdBottomNameBlock(MembersInjector<AdBottomNameBlock> injector) {
            return injector;
        }

        @BlockKey(AdGoodsCardBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideAdGoodsCardBlock(MembersInjector<AdGoodsCardBlock> injector) {
            return injector;
        }

        // The key is AdVideoTrackingBlock. The Symphony in the method name does not affect where
        // the injector is filed.
        @BlockKey(AdVideoTrackingBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideSymphonyHelperBlock(MembersInjector<AdVideoTrackingBlock> injector) {
            return injector;
        }

        // GuideBlockFactory in this package calls this method by name, so renaming it means
        // changing that factory as well.
        @BlockKey(GuideBlock.class)
        @Provides
        @IntoMap
            public MembersInjector provideGuideBlock(MembersInjector<GuideBlock> injector) {
            return injector;
        }

        // The injector lands under AdBottomPaddingBlock, whatever the method name suggests.
        @BlockKey(AdBottomPaddingBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideDetailBottomBlockGroupBlock(MembersInjector<AdBottomPaddingBlock> injector) {
            return injector;
        }

        // FakeItemAdBottomActionBlockFactory calls this method directly.
        @BlockKey(FakeItemAdBottomActionBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideFakeItemAdBottomActionBlock(MembersInjector<FakeItemAdBottomActionBlock> injector) {
            return injector;
        }

        // This entry goes into the block map under DetailPreProfileBlock, not into the ViewModel
        // map, because it carries BlockKey rather than ViewModelKey.
        @BlockKey(DetailPreProfileBlock.class)
        @Provides
        @IntoMap
        public MembersInjector providePreProfileViewModel(MembersInjector<DetailPreProfileBlock> injector) {
            return injector;
        }

        @BlockKey(SymphonyAuthorBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideSymphonyAuthorBlock(MembersInjector<SymphonyAuthorBlock> injector) {
            return injector;
        }

        @BlockKey(SymphonySdkMediaBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideSymphonySdkMediaBlock(MembersInjector<SymphonySdkMediaBlock> injector) {
            return injector;
        }

        @BlockKey(VanGoghDynamicAdCardBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideVanGoghDynamicAdCardBlock(MembersInjector<VanGoghDynamicAdCardBlock> injector) {
            return injector;
        }

        @BlockKey(VanGoghDynamicAdCoverBlock.class)
        @Provides
        @IntoMap
        public MembersInjector provideVanGoghDynamicAdCoverBlock(MembersInjector<VanGoghDynamicAdCoverBlock> injector) {
            return injector;
        }

        // The binding is not scoped, so each request yields a new SharePopupManager, exposed only
        // through its DownloadPopShow type. The manager is given its own MembersInjector when it
        // is constructed. DownloadPopShowFactory calls this method.
        @Provides
        public DownloadPopShow provideDownloadPopShow(MembersInjector<SharePopupManager> injector) {
            return new SharePopupManager(injector);
        }

        // PerFragment keeps one repository per fragment scope, so every consumer in that scope
        // shares the instance built over the scoped MusicApi.
        @Provides
        @PerFragment
        public MusicRepository provideMusicApiRepository(MusicApi api) {
            return new MusicRepositoryImpl(api);
        }

        // The map holds one MusicViewModel per fragment scope, keyed by MusicViewModel.class. It
        // forms a chain: ServiceFactory creates MusicApi, MusicApi backs MusicRepository, and
        // MusicRepository feeds this view model. Each link is PerFragment.
        @PerFragment
        @Provides
        @ViewModelKey(MusicViewModel.class)
        @IntoMap
        public ViewModel provideMusicViewModel(MusicRepository repository) {
            return new MusicViewModel(repository);
        }

        // Creating the MusicApi is delegated to ServiceFactory, which is passed the interface
        // class. PerFragment limits this to one call per fragment scope.
        @Provides
        @PerFragment
        public MusicApi provideMuiscApi(ServiceFactory serviceFactory) {
            return serviceFactory.create(MusicApi.class);
        }

        // Keyed by DetailVideoPendantViewModel.class. DetailVideoPendantViewModelFactory resolves
        // the pendant model and the setting service and then calls this method.
        @Provides
        @PerFragment
        @ViewModelKey(DetailVideoPendantViewModel.class)
        @IntoMap
        public ViewModel provideDetailVideoPendantViewModel(VideoPendantModel pendantModel, ISettingService settingService) {
            return new DetailVideoPendantViewModel(pendantModel, settingService);
        }

        // This is a plain PerFragment binding outside any map, so everything that injects the
        // full-screen manager within one fragment scope receives the same instance. The type is
        // written in full because it is not imported.
        @Provides
        @PerFragment
        public com.ss.android.ugc.live.detail.ui.DetailFullScreenViewManager provideDetailFullScreenViewManager() {
            return new com.ss.android.ugc.live.detail.ui.DetailFullScreenViewManager();
        }


        // The map key and the class built are ShareToCopyLinkViewModel. A lookup by that class
        // finds this entry, whatever the method is named.
        @Provides
        @PerFragment
        @ViewModelKey(ShareToCopyLinkViewModel.class)
        @IntoMap
        public ViewModel provideShareToShortUrlViewModel(IUserCenter userCenter, ShareService shareService) {
            return new ShareToCopyLinkViewModel(userCenter, shareService);
        }

        // This provider depends on both at-user data sources and the user center. All three must
        // be bound in the graph that includes this module.
        @Provides
        @PerFragment
        @ViewModelKey(ImShareViewModel.class)
        @IntoMap
        public ViewModel provideImShareViewModel(AtFriendDataSource atFriendDataSource, RecentAtUserDataSource recentAtUserDataSource, IUserCenter userCenter) {
            return new ImShareViewModel(atFriendDataSource, recentAtUserDataSource, userCenter);
        }

        // MediaDetailActionModel is also passed to DetailFragmentViewModel below. Whether both
        // receive the same instance depends on how that model is bound.
        @Provides
        @PerFragment
        @ViewModelKey(ShareRequestViewModel.class)
        @IntoMap
        public ViewModel provideShareRequestViewModel(MediaDetailActionModel actionModel) {
            return new ShareRequestViewModel(actionModel);
        }

        // A PrimaryFeedFragment must be bound in the enclosing graph, and the view model receives
        // it directly through its constructor.
        @Provides
        @PerFragment
        @ViewModelKey(OneDrawGuideViewModel.class)
        @IntoMap
        public ViewModel provideOneDrawGuideViewModel(PrimaryFeedFragment feedFragment) {
            return new OneDrawGuideViewModel(feedFragment);
        }

        // The entry is keyed and built as DetailFragmentViewModel. Its nine dependencies are
        // passed to the constructor in parameter order, so adding a dependency means changing both
        // this parameter list and the constructor call.
        @Provides
        @PerFragment
        @ViewModelKey(DetailFragmentViewModel.class)
        @IntoMap
        public ViewModel provideHashTagViewModel(MediaDetailActionModel actionModel, DislikeRepository dislikeRepository, IUserCenter userCenter, FeedDataManager feedDataManager, IPlugin plugin, DetailCenter detailCenter, MediaPinModel pinModel, AccountVerifier accountVerifier, FollowVideoEventHub followVideoEventHub) {
            return new DetailFragmentViewModel(actionModel, dislikeRepository, userCenter, feedDataManager, plugin, detailCenter, pinModel, accountVerifier, followVideoEventHub);
        }

    }

}
