/*
 * Two nested Dagger modules for the detail fragment. DetailModule builds the org-enterprise model
 * and its view model, the pendant and vote view models and the share pop-up helper. It also
 * registers the player blocks' injectors by block class. DetailBlockModule registers the ad
 * blocks' injectors and binds AdaptiveBlockView to AdDetailLayoutBlock. The outer abstract class
 * is empty and includes neither module, so a component must list each nested module on its own. No
 * block or view model class may be keyed in two installed modules, because Dagger rejects
 * duplicate map keys.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.live.ad.detail.ui.block.AdActionGuideBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdBottomNameBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdConvertCardBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdDetailGuideBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdFormCardBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdGoodsCardBlock;
import com.ss.android.ugc.live.ad.detail.view.EmptyViewBlock;
import com.ss.android.ugc.live.detail.api.DetailOrgEntApi;
import com.ss.android.ugc.live.detail.jedi.DetailPlayerJediBlock;
import com.ss.android.ugc.live.detail.jedi.player.DetailPlayerContainerBlock;
import com.ss.android.ugc.live.detail.ui.block.AdDetailLayoutBlock;
import com.ss.android.ugc.live.detail.ui.block.AdHalfWebViewBlock;
import com.ss.android.ugc.live.detail.ui.block.AdaptiveBlockView;
import com.ss.android.ugc.live.detail.ui.block.AutoGoDetailErrorBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerCacheBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerControllerBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerDataBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerNetSpeedReportBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerPreloadBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPolarisTaskProgressBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailProgressBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailTitleBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailUsefulVoteStickerBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailVideoChatBottomBlock;
import com.ss.android.ugc.live.detail.ui.block.SharePopBlock;
import com.ss.android.ugc.live.detail.vm.DetailOrgEntViewModel;
import com.ss.android.ugc.live.detail.vm.DetailVideoPendantViewModel;
import com.ss.android.ugc.live.detail.vm.DetailVoteViewModel;
import com.ss.android.ugc.live.detail.vm.model.DetailOrgEntModel;
import com.ss.android.ugc.live.detail.vm.model.VoteModel2;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.detail.vm.model.VideoPendantModel;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.share.DownloadPopShow;
import com.ss.android.ugc.live.share.SharePopupManager;
import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

/**
 * Detail page bindings: the player blocks, the ad blocks and the view models that the detail fragment injects.
 */
@Module
public abstract class DetailModules {

    /**
     * The providers here are unscoped: each request for one of these types or map entries runs the
     * method again and returns a new object.
     */
    @Module
    public static class DetailModule {

        /**
         * Wraps a DetailOrgEntApi. This module does not create that API, so the component needs
         * another binding for it, or Dagger fails at compile time.
         */
        @Provides
        public DetailOrgEntModel provideDetailOrgEntRepository(DetailOrgEntApi api) {
            return new DetailOrgEntModel(api);
        }

        /**
         * Takes the model from the provider above plus a MediaDetailActionModel. Because neither
         * is scoped here, each view model gets its own DetailOrgEntModel.
         */
        @Provides
        @IntoMap
        @ViewModelKey(DetailOrgEntViewModel.class)
        public ViewModel provideDetailOrgEntViewModel(DetailOrgEntModel model, MediaDetailActionModel actionModel) {
            return new DetailOrgEntViewModel(model, actionModel);
        }

        /**
         * The player block entries follow. Each returns Dagger's injector for its block type
         * unchanged, filed in the block map under the class named in its BlockKey.
         */
        @Provides
        @IntoMap
        @BlockKey(DetailPlayerBlock.class)
        public MembersInjector provideDetailPlayerBlock(MembersInjector<DetailPlayerBlock> injector) {
            return injector;
        }

        @Provides
        @IntoMap
        @BlockKey(DetailPlayerCacheBlock.class)
        public MembersInjector provideDetailPlayerCacheBlock(MembersInjector<DetailPlayerCacheBlock> injector) {
            return injector;
        }

        /**
         * DetailPlayerContainerBlock comes from the jedi player package but goes into the same map
         * as the other player blocks.
         */
        @Provides
        @IntoMap
        @BlockKey(DetailPlayerContainerBlock.class)
        public MembersInjector provideDetailPlayerContainerBlock(MembersInjector<DetailPlayerContainerBlock> injector) {
            return injector;
        }

        @Provides
        @IntoMap
        @BlockKey(DetailPlayerControllerBlock.class)
        public MembersInjector provideDetailPlayerControllerBlock(MembersInjector<DetailPlayerControllerBlock> injector) {
            return injector;
        }

        @Provides
        @IntoMap
        @BlockKey(DetailPlayerDataBlock.class)
        public MembersInjector provideDetailPlayerDataBlock(MembersInjector<DetailPlayerDataBlock> injector) {
            return injector;
        }

        @Provides
        @IntoMap
        @BlockKey(DetailPlayerNetSpeedReportBlock.class)
        public MembersInjector provideDetailPlayerNetSpeedReportBlock(MembersInjector<DetailPlayerNetSpeedReportBlock> injector) {
            return injector;
        }

        @Provides
        @IntoMap
        @BlockKey(DetailPlayerPreloadBlock.class)
        public MembersInjector provideDetailPlayerPreloadBlock(MembersInjector<DetailPlayerPreloadBlock> injector) {
            return injector;
        }

        /**
         * Keyed by DetailPolarisTaskProgressBlock; the shorter method name does not change the
         * key.
         */
        @Provides
        @IntoMap
        @BlockKey(DetailPolarisTaskProgressBlock.class)
        public MembersInjector provideDetailPolarisTaskBlock(MembersInjector<DetailPolarisTaskProgressBlock> injector) {
            return injector;
        }

        @Provides
        @IntoMap
        @BlockKey(DetailProgressBlock.class)
        public MembersInjector provideDetailProgressBlock(MembersInjector<DetailProgressBlock> injector) {
            return injector;
        }

        /**
         * Keyed by SharePopBlock; the method name adds "Detail", but the key does not.
         */
        @Provides
        @IntoMap
        @BlockKey(SharePopBlock.class)
        public MembersInjector provideDetailSharePopBlock(MembersInjector<SharePopBlock> injector) {
            return injector;
        }

        @Provides
        @IntoMap
        @BlockKey(DetailTitleBlock.class)
        public MembersInjector provideDetailTitleBlock(MembersInjector<DetailTitleBlock> injector) {
            return injector;
        }

        /**
         * The key is DetailPlayerJediBlock; the word "Transform" in the method name has no effect.
         */
        @Provides
        @IntoMap
        @BlockKey(DetailPlayerJediBlock.class)
        public MembersInjector provideDetailTransformBlock(MembersInjector<DetailPlayerJediBlock> injector) {
            return injector;
        }

        @Provides
        @IntoMap
        @BlockKey(DetailUsefulVoteStickerBlock.class)
        public MembersInjector provideDetailUsefulVoteStickerBlock(MembersInjector<DetailUsefulVoteStickerBlock> injector) {
            return injector;
        }

        @Provides
        @IntoMap
        @BlockKey(DetailVideoChatBottomBlock.class)
        public MembersInjector provideDetailVideoChatBottomBlock(MembersInjector<DetailVideoChatBottomBlock> injector) {
            return injector;
        }

        /**
         * Dagger matches the ISettingService parameter by its type; its name, serviceProvider,
         * plays no part.
         */
        @Provides
        @IntoMap
        @ViewModelKey(DetailVideoPendantViewModel.class)
        public ViewModel provideDetailVideoPendantViewModel(VideoPendantModel model, ISettingService serviceProvider) {
            return new DetailVideoPendantViewModel(model, serviceProvider);
        }

        /**
         * Builds DetailVoteViewModel around a VoteModel2, which the component must bind.
         */
        @Provides
        @IntoMap
        @ViewModelKey(DetailVoteViewModel.class)
        public ViewModel provideDetailVoteViewModel(VoteModel2 model) {
            return new DetailVoteViewModel(model);
        }

        /**
         * Binds the DownloadPopShow interface to a SharePopupManager built with new. Dagger does
         * not inject fields of objects that a provider creates itself, so the manager is handed
         * its own MembersInjector, which it can apply to itself.
         */
        @Provides
        public DownloadPopShow provideDownloadPopShow(MembersInjector<SharePopupManager> injector) {
            return new SharePopupManager(injector);
        }
    }

    /**
     * Registers the ad blocks and binds the ad layout; like DetailModule above, nothing here is
     * scoped.
     */
    @Module
    public static class DetailBlockModule {

        /**
         * Same shape as the player entries: the injector for AdActionGuideBlock, filed under its
         * BlockKey.
         */
        @Provides
        @IntoMap
        @BlockKey(AdActionGuideBlock.class)
        public MembersInjector provideAdActionGuideBlock(MembersInjector<AdActionGuideBlock> adActionGuideBlock) {
            return adActionGuideBlock;
        }

        /**
         * This is not a map entry. Every injection of AdaptiveBlockView gets a new
         * AdDetailLayoutBlock built from the feed fragment, the user center and an AdPolicy, so
         * the installing component must bind PrimaryFeedFragment.
         */
        @Provides
        public AdaptiveBlockView provideAdBottomActionDelegate(PrimaryFeedFragment feed, IUserCenter userCenter, AdPolicy commerce) {
            return new AdDetailLayoutBlock(feed, userCenter, commerce);
        }

        @Provides
        @IntoMap
        @BlockKey(AdBottomNameBlock.class)
        public MembersInjector provideAdBottomNameBlock(MembersInjector<AdBottomNameBlock> adBottomNameBlock) {
            return adBottomNameBlock;
        }

        @Provides
        @IntoMap
        @BlockKey(AdConvertCardBlock.class)
        public MembersInjector provideAdConvertCardBlock(MembersInjector<AdConvertCardBlock> adConvertCardBlock) {
            return adConvertCardBlock;
        }

        @Provides
        @IntoMap
        @BlockKey(AdDetailGuideBlock.class)
        public MembersInjector provideAdDetailGuide(MembersInjector<AdDetailGuideBlock> adDetailGuide) {
            return adDetailGuide;
        }

        @Provides
        @IntoMap
        @BlockKey(AdFormCardBlock.class)
        public MembersInjector provideAdFormCardBlock(MembersInjector<AdFormCardBlock> adFormCardBlock) {
            return adFormCardBlock;
        }

        @Provides
        @IntoMap
        @BlockKey(AdGoodsCardBlock.class)
        public MembersInjector provideAdGoodsCardBlock(MembersInjector<AdGoodsCardBlock> adGoodsCardBlock) {
            return adGoodsCardBlock;
        }

        /**
         * AdHalfWebViewBlock comes from the detail block package, but it is registered here with
         * the ad blocks.
         */
        @Provides
        @IntoMap
        @BlockKey(AdHalfWebViewBlock.class)
        public MembersInjector provideAdHalfWebViewBlock(MembersInjector<AdHalfWebViewBlock> adHalfWebViewBlock) {
            return adHalfWebViewBlock;
        }

        @Provides
        @IntoMap
        @BlockKey(AutoGoDetailErrorBlock.class)
        public MembersInjector provideAutoGoDetailErrorBlock(MembersInjector<AutoGoDetailErrorBlock> autoGoDetailErrorBlock) {
            // Keyed by AutoGoDetailErrorBlock, matching its method name.
            return autoGoDetailErrorBlock;
        }

        /**
         * The key is EmptyViewBlock. The method name speaks of a comment ad bottom block, but
         * lookups go only by the key class.
         */
        @Provides
        @IntoMap
        @BlockKey(EmptyViewBlock.class)
        public MembersInjector provideCommentAdConvertBottomBlock(MembersInjector<EmptyViewBlock> commentAdConvertBottomBlock) {
            return commentAdConvertBottomBlock;
        }
    }
}
