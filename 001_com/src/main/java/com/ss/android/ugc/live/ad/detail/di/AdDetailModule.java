/*
 * Declares the Dagger bindings for the ad detail fragment: a fragment-scoped FullScreenManager, a
 * fragment-scoped VideoAdFragmentViewModel, an AdaptiveBlockView built as AdDetailLayoutBlock, and
 * a map of MembersInjector entries keyed by block class. Each map method returns its typed
 * injector unchanged, so code holding the map can look up a block class and inject that block's
 * fields. The outer abstract class only pulls in DislikeModule, and the nested AdBlockModule holds
 * every binding. AdDetailSubcomponentModule installs AdBlockModule in the fragment's subcomponent,
 * and the per-block factory classes call these methods on a module instance.
 */
package com.ss.android.ugc.live.ad.detail.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.live.ad.detail.ui.block.AdActionGuideBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdBottomActionNewBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdBottomNameBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdBottomVideoDescBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdGestureBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdTitleBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdVideoTrackingBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyAuthorBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyDescBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonySdkMediaBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyTitleBlock;
import com.ss.android.ugc.live.ad.detail.vm.VideoAdFragmentViewModel;
import com.ss.android.ugc.live.detail.comment.CommentInputBlock;
import com.ss.android.ugc.live.detail.comment.CommentListBlock;
import com.ss.android.ugc.live.detail.ui.FullScreenManager;
import com.ss.android.ugc.live.detail.ui.block.AdDetailLayoutBlock;
import com.ss.android.ugc.live.detail.ui.block.AdBottomPaddingBlock;
import com.ss.android.ugc.live.detail.ui.block.AdaptiveBlockView;
import com.ss.android.ugc.live.detail.ui.block.DetailCommentViewBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailDownloadPopBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerCacheBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerControllerBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerDataBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerNetSpeedReportBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerPreloadBlock;
import com.ss.android.ugc.live.detail.ui.block.GuideBlock;
import com.ss.android.ugc.live.dislike.di.DislikeModule;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

/**
 * The includes clause brings DislikeModule's bindings into any component that installs this
 * module; the outer class declares no bindings itself.
 */
@Module(includes = DislikeModule.class)
public abstract class AdDetailModule {

    /**
     * A static nested module with instance methods, so Dagger needs an AdBlockModule object; the
     * factories in this package receive it as their module argument.
     */
    @Module
    public static class AdBlockModule {
        /**
         * PerFragment scoping means all blocks injected within one fragment component share a
         * single FullScreenManager.
         */
        @PerFragment
        @Provides
        public FullScreenManager provideDetailFullScreenViewManager() {
            return new FullScreenManager();
        }

        /**
         * Each BlockKey plus IntoMap pair adds one entry keyed by the block class; giving two
         * methods the same key in one component is a duplicate-key error in Dagger.
         */
        @BlockKey(AdTitleBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideAdTitleBlock(MembersInjector<AdTitleBlock> block) {
            return block;
        }

        @BlockKey(SymphonyTitleBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideSymphonyTitleBlock(MembersInjector<SymphonyTitleBlock> block) {
            return block;
        }

        @BlockKey(SymphonyDescBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideSymphonyDescBlock(MembersInjector<SymphonyDescBlock> block) {
            return block;
        }

        @BlockKey(SymphonyAuthorBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideSymphonyAuthorBlock(MembersInjector<SymphonyAuthorBlock> block) {
            return block;
        }

        /**
         * Adds the view model to the ViewModelKey map; because of PerFragment, every lookup in the
         * same fragment component returns one instance built with the component's
         * DislikeRepository.
         */
        @IntoMap
        @ViewModelKey(VideoAdFragmentViewModel.class)
        @PerFragment
        @Provides
        public ViewModel provideVideoAdViewModel(DislikeRepository dislikeManager) {
            return new VideoAdFragmentViewModel(dislikeManager);
        }

        @BlockKey(SymphonySdkMediaBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideSymphonySdkMediaBlock(MembersInjector<SymphonySdkMediaBlock> block) {
            return block;
        }

        /**
         * Despite the method name, this entry is keyed by AdVideoTrackingBlock and returns that
         * block's injector.
         */
        @BlockKey(AdVideoTrackingBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideSymphonyHelperBlock(MembersInjector<AdVideoTrackingBlock> block) {
            return block;
        }


        /**
         * The bottom-area entries for action, name and description follow; each maps its own block
         * class to its injector.
         */
        @BlockKey(AdBottomActionNewBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideAdBottomActionNewBlock(MembersInjector<AdBottomActionNewBlock> block) {
            return block;
        }

        @BlockKey(AdBottomNameBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideAdBottomNameBlock(MembersInjector<AdBottomNameBlock> block) {
            return block;
        }

        @BlockKey(AdBottomVideoDescBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideAdBottomVideoDescBlock(MembersInjector<AdBottomVideoDescBlock> block) {
            return block;
        }

        @BlockKey(AdGestureBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideAdGestureBlock(MembersInjector<AdGestureBlock> block) {
            return block;
        }

        /**
         * Comment, player, download pop and guide blocks from the general detail packages are
         * registered here too, so the ad detail fragment can inject them through the same map.
         */
        @BlockKey(CommentInputBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideCommentInputBlock(MembersInjector<CommentInputBlock> block) {
            return block;
        }

        @BlockKey(CommentListBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideCommentListBlock(MembersInjector<CommentListBlock> block) {
            return block;
        }

        @BlockKey(DetailCommentViewBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideDetailCommentViewBlock(MembersInjector<DetailCommentViewBlock> block) {
            return block;
        }

        @BlockKey(DetailDownloadPopBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideDetailDownloadPopBlock(MembersInjector<DetailDownloadPopBlock> block) {
            return block;
        }

        @BlockKey(DetailPlayerBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideDetailPlayerBlock(MembersInjector<DetailPlayerBlock> block) {
            return block;
        }

        /**
         * Player-related blocks each get their own key, so each can be looked up and injected
         * separately.
         */
        @BlockKey(DetailPlayerCacheBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideDetailPlayerCacheBlock(MembersInjector<DetailPlayerCacheBlock> block) {
            return block;
        }

        @BlockKey(DetailPlayerControllerBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideDetailPlayerControllerBlock(MembersInjector<DetailPlayerControllerBlock> block) {
            return block;
        }

        @BlockKey(DetailPlayerDataBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideDetailPlayerDataBlock(MembersInjector<DetailPlayerDataBlock> block) {
            return block;
        }

        @BlockKey(DetailPlayerNetSpeedReportBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideDetailPlayerNetSpeedReportBlock(MembersInjector<DetailPlayerNetSpeedReportBlock> block) {
            return block;
        }

        @BlockKey(DetailPlayerPreloadBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideDetailPlayerPreloadBlock(MembersInjector<DetailPlayerPreloadBlock> block) {
            return block;
        }

        @BlockKey(GuideBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideGuideBlock(MembersInjector<GuideBlock> block) {
            return block;
        }

        @BlockKey(AdActionGuideBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideAdActionGuideBlock(MembersInjector<AdActionGuideBlock> block) {
            return block;
        }

        /**
         * The method name mentions a bottom block group, but the entry is keyed by
         * AdBottomPaddingBlock.
         */
        @BlockKey(AdBottomPaddingBlock.class)
        @IntoMap
        @Provides
        public MembersInjector provideDetailBottomBlockGroupBlock(MembersInjector<AdBottomPaddingBlock> block) {
            return block;
        }

        /**
         * The three arguments go to AdDetailLayoutBlock's constructor in the same order, with the
         * AdPolicy becoming its coreConfig; PerFragment keeps one instance per fragment component.
         */
        @PerFragment
        @Provides
        public AdaptiveBlockView provideAdBottomActionDelegate(PrimaryFeedFragment feedItem, IUserCenter userCenter, AdPolicy coreConfig) {
            return new AdDetailLayoutBlock(feedItem, userCenter, coreConfig);
        }
    }
}
