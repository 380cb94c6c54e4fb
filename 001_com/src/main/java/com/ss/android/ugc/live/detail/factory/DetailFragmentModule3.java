/*
 * Wires the video detail screen's dependency graph for Dagger. Block classes are registered as
 * members injectors in a map keyed by BlockKey, view models go into a map keyed by ViewModelKey,
 * and API interfaces are created by ServiceFactory. Data flows from ServiceFactory to an API
 * interface, then to a model or repository, then to a view model, each step a provider that takes
 * the previous one as a parameter. Every API, model and view model provider here carries
 * PerFragment, so one component instance shares each of them with all who request it. The outer
 * module only aggregates included modules, and its two nested modules must be installed
 * separately.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.live.ad.detail.comment.CommentAdConvertBottomBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdActionGuideBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdFormCardBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.ExcitationBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.OneDrawGuideViewModel;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonySdkMediaBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.DetailNavBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyAuthorBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdVideoTrackingBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdDetailBlockFirst;
import com.ss.android.ugc.live.ad.detail.ui.block.AdDetailBlockSecond;
import com.ss.android.ugc.live.ad.detail.ui.block.VideoAdDynamicColorActionBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.VideoGrandBlock;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;
import com.ss.android.ugc.live.at.di.AtNetworkModule;
import com.ss.android.ugc.live.at.vm.ImShareViewModel;
import com.ss.android.ugc.live.community.moment.MomentModule;
import com.ss.android.ugc.live.detail.api.DetailOrgEntApi;
import com.ss.android.ugc.live.detail.api.VoteApi;
import com.ss.android.ugc.live.detail.comment.CommentListBlock;
import com.ss.android.ugc.live.detail.comment.CommentInputBlock;
import com.ss.android.ugc.live.detail.ui.FullScreenManager;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomActionBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomHashTagInfoBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomNameBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomVideoDescBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailCommentViewBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerControllerBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPolarisTaskProgressBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailTitleBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailVideoChatBottomBlock;
import com.ss.android.ugc.live.detail.ui.block.FakeItemAdBottomActionBlock;
import com.ss.android.ugc.live.detail.ui.block.HintWatchWholeBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailUsefulVoteStickerBlock;
import com.ss.android.ugc.live.detail.ui.block.GuideBlock;
import com.ss.android.ugc.live.detail.ui.block.AdaptiveBlockView;
import com.ss.android.ugc.live.detail.ui.block.AdBottomPaddingBlock;
import com.ss.android.ugc.live.detail.ui.block.AdDetailLayoutBlock;
import com.ss.android.ugc.live.detail.ui.block.AdHalfWebViewBlock;
import com.ss.android.ugc.live.detail.ui.block.AutoGoDetailErrorBlock;
import com.ss.android.ugc.live.detail.ui.block.CircleDebateEntranceBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailConnectWSBlock;
import com.ss.android.ugc.live.detail.ui.block.ConvertBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailDownloadPopBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailGestureBlock2;
import com.ss.android.ugc.live.detail.ui.block.DetailMediaBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerCacheBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerDataBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerNetSpeedReportBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerPreloadBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPreProfileBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailProgressBlock;
import com.ss.android.ugc.live.detail.ui.block.SharePopBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailSimpleLiveBottomBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailSimpleLiveRoomBlock;
import com.ss.android.ugc.live.detail.ui.flashblocks.FlashReceiveBlock;
import com.ss.android.ugc.live.detail.ui.flashblocks.FlashSendAnimWidget;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.detail.vm.DetailOrgEntViewModel;
import com.ss.android.ugc.live.detail.vm.DetailVideoPendantViewModel;
import com.ss.android.ugc.live.detail.vm.DetailVoteViewModel;
import com.ss.android.ugc.live.detail.vm.model.DetailOrgEntModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.detail.vm.model.MediaPinModel;
import com.ss.android.ugc.live.detail.vm.model.VideoPendantModel;
import com.ss.android.ugc.live.detail.vm.model.VoteModel2;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.dislike.di.DislikeModule;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.data.DetailCenter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.model.FollowVideoEventHub;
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
 * Including these five modules merges their bindings into any component that installs this one;
 * the abstract class declares no bindings of its own. Dagger does not add nested module classes
 * automatically, so DetailBlockModule and SimpleLiveBlockModule reach a graph only where a
 * component or another module lists them.
 */
@Module(includes = {DislikeModule.class, MediaPinModule.class, DetailFragmentModule.class, MomentModule.class, VideoPendantModule.class})
public abstract class DetailFragmentModule3 {
    // The provider methods are instance methods, so Dagger needs an object of this class; with its
    // implicit public no-arg constructor Dagger can create one itself. Including AtNetworkModule
    // adds that module's bindings wherever this one is installed.
    @Module(includes = AtNetworkModule.class)
    public static class DetailBlockModule {
        /**
         * ServiceFactory.create produces the implementation of the API interface; scoping keeps
         * one instance per component, so the model below and any other consumer share it.
         */
        @Provides
        @PerFragment
        public DetailOrgEntApi provideDetailOrgEntApi(ServiceFactory serviceFactory) {
            return serviceFactory.create(DetailOrgEntApi.class);
        }

        /**
         * The binding is for DetailOrgEntModel, despite the method name, because Dagger keys on
         * the return type. It wraps the single scoped DetailOrgEntApi from the provider above.
         */
        @Provides
        @PerFragment
        public DetailOrgEntModel provideDetailOrgEntRepository(DetailOrgEntApi detailOrgEntApi) {
            return new DetailOrgEntModel(detailOrgEntApi);
        }

        /**
         * IntoMap with ViewModelKey adds this object to the view model map under the
         * DetailOrgEntViewModel class. Because the entry is scoped, that key yields the same view
         * model for the life of the component. MediaDetailActionModel is not bound in this class
         * and must come from elsewhere in the graph.
         */
        @Provides
        @ViewModelKey(DetailOrgEntViewModel.class)
        @PerFragment
        @IntoMap
        public ViewModel provideDetailOrgEntViewModel(DetailOrgEntModel detailOrgEntModel, MediaDetailActionModel detailActionModel) {
            return new DetailOrgEntViewModel(detailOrgEntModel, detailActionModel);
        }

        /**
         * VideoPendantModel and ISettingService are not provided in this class; some module in the
         * graph must supply them, or the component will not compile.
         */
        @Provides
        @ViewModelKey(DetailVideoPendantViewModel.class)
        @PerFragment
        @IntoMap
        public ViewModel provideDetailVideoPendantViewModel(VideoPendantModel videoPendantModel, ISettingService settingService) {
            return new DetailVideoPendantViewModel(videoPendantModel, settingService);
        }

        /**
         * Each BlockKey entry exposes the MembersInjector that Dagger generates for that block
         * type. It fills the block's injected fields and methods on an instance built somewhere
         * else, so no block object is constructed here. The return type is raw, so every block
         * shares one map value type. Two entries with the same BlockKey in one graph are a
         * compile-time duplicate-key error.
         */
        @Provides
        @BlockKey(com.ss.android.ugc.live.ad.detail.ui.block.AdBottomNameBlock.class)
        @IntoMap
        public MembersInjector provideAdBottomNameBlock(MembersInjector<com.ss.android.ugc.live.ad.detail.ui.block.AdBottomNameBlock> adBottomNameBlock) {
            return adBottomNameBlock;
        }

        @Provides
        @BlockKey(DetailTitleBlock.class)
        @IntoMap
        public MembersInjector provideDetailTitleBlock(MembersInjector<DetailTitleBlock> detailTitleBlock) {
            return detailTitleBlock;
        }

        @Provides
        @BlockKey(CommentInputBlock.class)
        @IntoMap
        public MembersInjector provideCommentInputBlock(MembersInjector<CommentInputBlock> commentInputBlock) {
            return commentInputBlock;
        }

        @Provides
        @BlockKey(CommentListBlock.class)
        @IntoMap
        public MembersInjector provideCommentListBlock(MembersInjector<CommentListBlock> commentListBlock) {
            return commentListBlock;
        }

        @Provides
        @BlockKey(ExcitationBlock.class)
        @IntoMap
        public MembersInjector provideExcitationBlock(MembersInjector<ExcitationBlock> excitationBlock) {
            return excitationBlock;
        }

        @Provides
        @BlockKey(DetailPlayerBlock.class)
        @IntoMap
        public MembersInjector provideDetailPlayerBlock(MembersInjector<DetailPlayerBlock> detailPlayerBlock) {
            return detailPlayerBlock;
        }

        @Provides
        @BlockKey(DetailPolarisTaskProgressBlock.class)
        @IntoMap
        public MembersInjector provideDetailPolarisTaskBlock(MembersInjector<DetailPolarisTaskProgressBlock> detailPolarisTaskProgressBlock) {
            return detailPolarisTaskProgressBlock;
        }

        @Provides
        @BlockKey(DetailPlayerPreloadBlock.class)
        @IntoMap
        public MembersInjector provideDetailPlayerPreloadBlock(MembersInjector<DetailPlayerPreloadBlock> detailPlayerPreloadBlock) {
            return detailPlayerPreloadBlock;
        }

        @Provides
        @BlockKey(DetailBottomNameBlock.class)
        @IntoMap
        public MembersInjector provideDetailBottomNameBlock(MembersInjector<DetailBottomNameBlock> detailBottomNameBlock) {
            return detailBottomNameBlock;
        }

        @Provides
        @BlockKey(DetailBottomVideoDescBlock.class)
        @IntoMap
        public MembersInjector provideDetailBottomVideoDescBlock(MembersInjector<DetailBottomVideoDescBlock> detailBottomVideoDescBlock) {
            return detailBottomVideoDescBlock;
        }

        @Provides
        @BlockKey(DetailGestureBlock2.class)
        @IntoMap
        public MembersInjector provideDetailGestureBlock(MembersInjector<DetailGestureBlock2> detailGestureBlock2) {
            return detailGestureBlock2;
        }

        /**
         * The manager is built with its no-arg constructor and scoped, so every consumer injected
         * through this component that asks for FullScreenManager receives the same object.
         */
        @Provides
        @PerFragment
        public FullScreenManager provideDetailFullScreenViewManager() {
            return new FullScreenManager();
        }

        @Provides
        @BlockKey(DetailPlayerControllerBlock.class)
        @IntoMap
        public MembersInjector provideDetailPlayerControllerBlock(MembersInjector<DetailPlayerControllerBlock> detailPlayerControllerBlock) {
            return detailPlayerControllerBlock;
        }

        @Provides
        @BlockKey(DetailConnectWSBlock.class)
        @IntoMap
        public MembersInjector provideDetailConnectWSBlock(MembersInjector<DetailConnectWSBlock> detailConnectWSBlock) {
            return detailConnectWSBlock;
        }

        /**
         * The map slot comes from the BlockKey, VideoGrandBlock, not from the method or parameter
         * names, which Dagger ignores.
         */
        @Provides
        @BlockKey(VideoGrandBlock.class)
        @IntoMap
        public MembersInjector provideVideoLocalRecorderBlock(MembersInjector<VideoGrandBlock> detailPlayLocalRecorderBlock) {
            return detailPlayLocalRecorderBlock;
        }

        @Provides
        @BlockKey(DetailPreProfileBlock.class)
        @IntoMap
        public MembersInjector providePreProfileViewModel(MembersInjector<DetailPreProfileBlock> detailPreProfileBlock) {
            return detailPreProfileBlock;
        }

        @Provides
        @BlockKey(DetailPlayerDataBlock.class)
        @IntoMap
        public MembersInjector provideDetailPlayerDataBlock(MembersInjector<DetailPlayerDataBlock> detailPlayerDataBlock) {
            return detailPlayerDataBlock;
        }

        @Provides
        @BlockKey(DetailPlayerNetSpeedReportBlock.class)
        @IntoMap
        public MembersInjector provideDetailPlayerNetSpeedReportBlock(MembersInjector<DetailPlayerNetSpeedReportBlock> detailPlayerNetSpeedReportBlock) {
            return detailPlayerNetSpeedReportBlock;
        }

        @Provides
        @BlockKey(DetailPlayerCacheBlock.class)
        @IntoMap
        public MembersInjector provideDetailPlayerCacheBlock(MembersInjector<DetailPlayerCacheBlock> detailPlayerCacheBlock) {
            return detailPlayerCacheBlock;
        }

        @Provides
        @BlockKey(DetailDownloadPopBlock.class)
        @IntoMap
        public MembersInjector provideDetailDownloadPopBlock(MembersInjector<DetailDownloadPopBlock> detailDownloadPopBlock) {
            return detailDownloadPopBlock;
        }

        @Provides
        @BlockKey(SharePopBlock.class)
        @IntoMap
        public MembersInjector provideDetailSharePopBlock(MembersInjector<SharePopBlock> detailSharePopBlock) {
            return detailSharePopBlock;
        }

        @Provides
        @BlockKey(DetailProgressBlock.class)
        @IntoMap
        public MembersInjector provideDetailProgressBlock(MembersInjector<DetailProgressBlock> detailProgressBlock) {
            return detailProgressBlock;
        }

        @Provides
        @BlockKey(GuideBlock.class)
        @IntoMap
        public MembersInjector provideGuideBlock(MembersInjector<GuideBlock> guideBlock) {
            return guideBlock;
        }

        @Provides
        @BlockKey(ConvertBlock.class)
        @IntoMap
        public MembersInjector provideDetailConverBlock(MembersInjector<ConvertBlock> convertBlock) {
            return convertBlock;
        }

        @Provides
        @BlockKey(DetailMediaBlock.class)
        @IntoMap
        public MembersInjector provideDetailMediaBlock(MembersInjector<DetailMediaBlock> detailMediaBlock) {
            return detailMediaBlock;
        }

        @Provides
        @BlockKey(DetailCommentViewBlock.class)
        @IntoMap
        public MembersInjector provideDetailCommentViewBlock(MembersInjector<DetailCommentViewBlock> detailCommentViewBlock) {
            return detailCommentViewBlock;
        }

        @Provides
        @BlockKey(VideoAdDynamicColorActionBlock.class)
        @IntoMap
        public MembersInjector provideVideoAdDynamicColorActionBlock(MembersInjector<VideoAdDynamicColorActionBlock> videoAdDynamicColorActionBlock) {
            return videoAdDynamicColorActionBlock;
        }

        @Provides
        @BlockKey(DetailBottomActionBlock.class)
        @IntoMap
        public MembersInjector provideDetailBottomActionBlock(MembersInjector<DetailBottomActionBlock> detailBottomActionBlock) {
            return detailBottomActionBlock;
        }

        @Provides
        @BlockKey(HintWatchWholeBlock.class)
        @IntoMap
        public MembersInjector provideHintWatchWholeBlock(MembersInjector<HintWatchWholeBlock> hintWatchWholeBlock) {
            return hintWatchWholeBlock;
        }

        @Provides
        @BlockKey(DetailBottomHashTagInfoBlock.class)
        @IntoMap
        public MembersInjector provideHashInfoBlock(MembersInjector<DetailBottomHashTagInfoBlock> hashBlock) {
            return hashBlock;
        }

        @Provides
        @BlockKey(CircleDebateEntranceBlock.class)
        @IntoMap
        public MembersInjector provideDetailCircleDebateTopEntranceBlock(MembersInjector<CircleDebateEntranceBlock> debateBlock) {
            return debateBlock;
        }

        @Provides
        @BlockKey(DetailUsefulVoteStickerBlock.class)
        @IntoMap
        public MembersInjector provideDetailUsefulVoteStickerBlock(MembersInjector<DetailUsefulVoteStickerBlock> usefulVoteStickerBlock) {
            return usefulVoteStickerBlock;
        }

        @Provides
        @BlockKey(FakeItemAdBottomActionBlock.class)
        @IntoMap
        public MembersInjector provideFakeItemAdBottomActionBlock(MembersInjector<FakeItemAdBottomActionBlock> fakeItemAdBottomActionBlock) {
            return fakeItemAdBottomActionBlock;
        }

        /**
         * This entry and the next reuse a parameter name but are keyed by different classes,
         * AdDetailBlockFirst and AdDetailBlockSecond, so they occupy separate map slots.
         */
        @Provides
        @BlockKey(AdDetailBlockFirst.class)
        @IntoMap
        public MembersInjector provideVanGoghDynamicAdCardBlock(MembersInjector<AdDetailBlockFirst> videoAdDynamicCardPanelBlock) {
            return videoAdDynamicCardPanelBlock;
        }

        @Provides
        @BlockKey(AdDetailBlockSecond.class)
        @IntoMap
        public MembersInjector provideVanGoghDynamicAdCoverBlock(MembersInjector<AdDetailBlockSecond> videoAdDynamicCardPanelBlock) {
            return videoAdDynamicCardPanelBlock;
        }

        /**
         * Fully qualified class names are used here instead of imports; the key is the same class
         * literal either way.
         */
        @Provides
        @BlockKey(com.ss.android.ugc.live.ad.detail.ui.block.AdConvertCardBlock.class)
        @IntoMap
        public MembersInjector provideAdConvertCardBlock(MembersInjector<com.ss.android.ugc.live.ad.detail.ui.block.AdConvertCardBlock> adConvertCardBlock) {
            return adConvertCardBlock;
        }

        @Provides
        @BlockKey(com.ss.android.ugc.live.ad.detail.ui.block.AdDetailGuideBlock.class)
        @IntoMap
        public MembersInjector provideAdDetailGuide(MembersInjector<com.ss.android.ugc.live.ad.detail.ui.block.AdDetailGuideBlock> adDetailGuide) {
            return adDetailGuide;
        }

        @Provides
        @BlockKey(com.ss.android.ugc.live.ad.detail.ui.block.AdGoodsCardBlock.class)
        @IntoMap
        public MembersInjector provideAdGoodsCardBlock(MembersInjector<com.ss.android.ugc.live.ad.detail.ui.block.AdGoodsCardBlock> adGoodsCardBlock) {
            return adGoodsCardBlock;
        }

        @Provides
        @BlockKey(AdBottomPaddingBlock.class)
        @IntoMap
        public MembersInjector provideDetailBottomBlockGroupBlock(MembersInjector<AdBottomPaddingBlock> detailBottomBlockGroupBlock) {
            return detailBottomBlockGroupBlock;
        }

        @Provides
        @BlockKey(DetailVideoChatBottomBlock.class)
        @IntoMap
        public MembersInjector provideDetailVideoChatBottomBlock(MembersInjector<DetailVideoChatBottomBlock> videoChatBottomBlock) {
            return videoChatBottomBlock;
        }

        @Provides
        @BlockKey(SymphonyAuthorBlock.class)
        @IntoMap
        public MembersInjector provideSymphonyAuthorBlock(MembersInjector<SymphonyAuthorBlock> symphonyAuthorBlock) {
            return symphonyAuthorBlock;
        }

        @Provides
        @BlockKey(SymphonySdkMediaBlock.class)
        @IntoMap
        public MembersInjector provideSymphonySdkMediaBlock(MembersInjector<SymphonySdkMediaBlock> detailSdkVideoBlock) {
            return detailSdkVideoBlock;
        }

        @Provides
        @BlockKey(AdVideoTrackingBlock.class)
        @IntoMap
        public MembersInjector provideSymphonyHelperBlock(MembersInjector<AdVideoTrackingBlock> symphonyHelperBlock) {
            return symphonyHelperBlock;
        }

        @Provides
        @BlockKey(AdActionGuideBlock.class)
        @IntoMap
        public MembersInjector provideAdActionGuideBlock(MembersInjector<AdActionGuideBlock> adActionGuideBlock) {
            return adActionGuideBlock;
        }

        @Provides
        @BlockKey(DetailNavBlock.class)
        @IntoMap
        public MembersInjector providePlayableBlock(MembersInjector<DetailNavBlock> playableBlock) {
            return playableBlock;
        }

        @Provides
        @BlockKey(com.ss.android.ugc.live.detail.jedi.DetailPlayerJediBlock.class)
        @IntoMap
        public MembersInjector provideDetailTransformBlock(MembersInjector<com.ss.android.ugc.live.detail.jedi.DetailPlayerJediBlock> detailTransformBlock) {
            return detailTransformBlock;
        }

        @Provides
        @BlockKey(com.ss.android.ugc.live.detail.jedi.player.DetailPlayerContainerBlock.class)
        @IntoMap
        public MembersInjector provideDetailPlayerContainerBlock(MembersInjector<com.ss.android.ugc.live.detail.jedi.player.DetailPlayerContainerBlock> detailPlayerContainerBlock) {
            return detailPlayerContainerBlock;
        }

        /**
         * The key need not be a block: JediCommentDialog gets an entry in the same map, so it can
         * be injected through the same lookup used for blocks.
         */
        @Provides
        @BlockKey(com.ss.android.ugc.live.detail.jedicomment.view.JediCommentDialog.class)
        @IntoMap
        public MembersInjector provideDetailCommentJediCompatBlock(MembersInjector<com.ss.android.ugc.live.detail.jedicomment.view.JediCommentDialog> detailCloseCommentJediCompatBlock) {
            return detailCloseCommentJediCompatBlock;
        }

        @Provides
        @BlockKey(AdFormCardBlock.class)
        @IntoMap
        public MembersInjector provideAdFormCardBlock(MembersInjector<AdFormCardBlock> adFormCardBlock) {
            return adFormCardBlock;
        }

        @Provides
        @BlockKey(AdHalfWebViewBlock.class)
        @IntoMap
        public MembersInjector provideAdHalfWebViewBlock(MembersInjector<AdHalfWebViewBlock> adHalfWebViewBlock) {
            return adHalfWebViewBlock;
        }

        @Provides
        @BlockKey(AutoGoDetailErrorBlock.class)
        @IntoMap
        public MembersInjector provideAutoGoDetailErrorBlock(MembersInjector<AutoGoDetailErrorBlock> autoGoDetailErrorBlock) {
            return autoGoDetailErrorBlock;
        }

        @Provides
        @BlockKey(CommentAdConvertBottomBlock.class)
        @IntoMap
        public MembersInjector provideCommentAdConvertBottomBlock(MembersInjector<CommentAdConvertBottomBlock> commentAdConvertBottomBlock) {
            return commentAdConvertBottomBlock;
        }

        /**
         * FlashReceiveBlock here and FlashSendAnimWidget in the next entry are each registered
         * under their own class; a widget type is accepted in the map just as a block is.
         */
        @Provides
        @BlockKey(FlashReceiveBlock.class)
        @IntoMap
        public MembersInjector provideFlashGiftBlock(MembersInjector<FlashReceiveBlock> flashGiftBlock) {
            return flashGiftBlock;
        }

        @Provides
        @BlockKey(FlashSendAnimWidget.class)
        @IntoMap
        public MembersInjector provideFlashSendAniBlock(MembersInjector<FlashSendAnimWidget> flashSendAniBlock) {
            return flashSendAniBlock;
        }

        /**
         * Unscoped, so each request for DownloadPopShow builds a new SharePopupManager. Dagger
         * does not construct the manager with its dependencies. Its constructor receives the
         * MembersInjector for SharePopupManager, so its field injection depends on that injector
         * being used.
         */
        @Provides
        public DownloadPopShow provideDownloadPopShow(MembersInjector<SharePopupManager> injector) {
            return new SharePopupManager(injector);
        }

        /**
         * Registered under DetailFragmentViewModel; the ViewModelKey, not the method name, decides
         * the map slot. All nine parameters must be bound somewhere in the graph.
         */
        @Provides
        @ViewModelKey(DetailFragmentViewModel.class)
        @PerFragment
        @IntoMap
        public ViewModel provideHashTagViewModel(MediaDetailActionModel detailActionModel,
                                                 DislikeRepository dislikeRepository,
                                                 IUserCenter userCenter,
                                                 FeedDataManager feedDataManager,
                                                 IPlugin plugin,
                                                 DetailCenter detailCenter,
                                                 MediaPinModel mediaPinModel,
                                                 AccountVerifier accountVerifier,
                                                 FollowVideoEventHub followUserModel) {
            // Arguments go to the constructor in the order it declares them, so adding a
            // dependency means adding both a parameter above and the matching argument here.
            return new DetailFragmentViewModel(detailActionModel, dislikeRepository, userCenter, feedDataManager,
                    plugin, detailCenter, mediaPinModel, accountVerifier, followUserModel);
        }

        /**
         * MusicViewModel depends on MusicRepository, which a provider below binds to
         * MusicRepositoryImpl, which in turn needs MusicApi from ServiceFactory. All three are
         * scoped, so they live as long as the component.
         */
        @Provides
        @ViewModelKey(MusicViewModel.class)
        @PerFragment
        @IntoMap
        public ViewModel provideMusicViewModel(MusicRepository musicRepository) {
            return new MusicViewModel(musicRepository);
        }

        /**
         * The key names the same DetailVoteViewModel class that is constructed. The vote chain
         * runs from VoteApi to VoteModel2 to this view model.
         */
        @Provides
        @ViewModelKey(com.ss.android.ugc.live.detail.vm.DetailVoteViewModel.class)
        @PerFragment
        @IntoMap
        public ViewModel provideDetailVoteViewModel(VoteModel2 voteModel) {
            return new DetailVoteViewModel(voteModel);
        }

        /**
         * This API and VoteApi below are each created once per component from ServiceFactory, so
         * each component instance holds its own implementation object.
         */
        @Provides
        @PerFragment
        public MusicApi provideMuiscApi(ServiceFactory factory) {
            return factory.create(MusicApi.class);
        }

        @Provides
        @PerFragment
        public VoteApi provideVoteApi(ServiceFactory factory) {
            return factory.create(VoteApi.class);
        }

        /**
         * Binds the MusicRepository interface to MusicRepositoryImpl; anything asking for the
         * interface, such as MusicViewModel above, receives this single scoped implementation.
         */
        @Provides
        @PerFragment
        public MusicRepository provideMusicApiRepository(MusicApi api) {
            return new MusicRepositoryImpl(api);
        }

        /**
         * VoteModel2 is bound by its concrete class, so the vote view model provider above
         * requests that class directly.
         */
        @Provides
        @PerFragment
        public VoteModel2 provideVoteApiRepository(VoteApi api) {
            return new VoteModel2(api);
        }

        /**
         * Binds AdaptiveBlockView to an AdDetailLayoutBlock. It needs a PrimaryFeedFragment
         * binding in the graph, as does the OneDrawGuideViewModel provider; if no module or
         * component binds one, compilation fails. Scoping keeps one layout block per component
         * instance.
         */
        @Provides
        @PerFragment
        public AdaptiveBlockView provideAdBottomActionDelegate(PrimaryFeedFragment mContext, IUserCenter userCenter, AdPolicy policy) {
            return new AdDetailLayoutBlock(mContext, userCenter, policy);
        }

        /**
         * AtFriendDataSource and RecentAtUserDataSource are taken from the graph rather than built
         * here. IUserCenter is the same type that the DetailFragmentViewModel, AdDetailLayoutBlock
         * and ShareToCopyLinkViewModel providers request.
         */
        @Provides
        @ViewModelKey(ImShareViewModel.class)
        @PerFragment
        @IntoMap
        public ViewModel provideImShareViewModel(AtFriendDataSource atFriendDataSource, RecentAtUserDataSource recentAtUserDataSource, IUserCenter userCenter) {
            return new ImShareViewModel(atFriendDataSource, recentAtUserDataSource, userCenter);
        }

        /**
         * Keyed under ShareToCopyLinkViewModel whatever the method name says; ShortUrlService must
         * be bound elsewhere in the graph.
         */
        @Provides
        @ViewModelKey(ShareToCopyLinkViewModel.class)
        @PerFragment
        @IntoMap
        public ViewModel provideShareToShortUrlViewModel(IUserCenter userCenter, ShortUrlService shortUrlService) {
            return new ShareToCopyLinkViewModel(userCenter, shortUrlService);
        }

        /**
         * The view model is constructed from the PrimaryFeedFragment instance found in the graph,
         * and scoping makes every lookup of this key in one component return that same object.
         */
        @Provides
        @ViewModelKey(OneDrawGuideViewModel.class)
        @PerFragment
        @IntoMap
        public ViewModel provideOneDrawGuideViewModel(PrimaryFeedFragment primaryFeedFragment) {
            return new OneDrawGuideViewModel(primaryFeedFragment);
        }

    }

    // Installing this module adds two more entries to the same BlockKey map that DetailBlockModule
    // contributes to, since multibinding contributions merge across modules; graphs without it
    // lack these entries. Sharing a key with another installed module would be a duplicate-key
    // error.
    @Module
    public static class SimpleLiveBlockModule {
        /**
         * Like the other BlockKey entries, this one is unscoped and returns Dagger's generated
         * injector for the block, which fills fields on an existing instance.
         */
        @Provides
        @BlockKey(DetailSimpleLiveBottomBlock.class)
        @IntoMap
        public MembersInjector provideDetailSimpleLiveBottomBlock(MembersInjector<DetailSimpleLiveBottomBlock> block) {
            return block;
        }

        /**
         * Keyed by DetailSimpleLiveRoomBlock, a different class from the bottom block above, so
         * both entries coexist in the map.
         */
        @Provides
        @BlockKey(DetailSimpleLiveRoomBlock.class)
        @IntoMap
        public MembersInjector provideDetailSimpleLiveRoomBlock(MembersInjector<DetailSimpleLiveRoomBlock> block) {
            return block;
        }
    }
}
