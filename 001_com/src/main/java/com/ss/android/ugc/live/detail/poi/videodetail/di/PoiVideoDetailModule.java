/*
 * Declares the Dagger bindings for the POI video detail screen. BlockModule includes
 * CommentModule, ViewModelModule and AtNetworkModule. It maps seven block classes to their members
 * injectors through BlockKey map entries and builds a fragment-scoped playback chain in which an
 * AutoPlayPolicy strategy is fed to VideoPlayManager. ViewModelModule contributes four
 * fragment-scoped view models to a ViewModelKey map. A component that installs BlockModule
 * therefore receives both maps.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.live.at.di.AtNetworkModule;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;
import com.ss.android.ugc.live.at.vm.ImShareViewModel;
import com.ss.android.ugc.live.community.playback.AutoPlayPolicy;
import com.ss.android.ugc.live.community.playback.VideoPlayManager;
import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;
import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager;
import com.ss.android.ugc.live.detail.comment.CommentInputBlock;
import com.ss.android.ugc.live.detail.comment.CommentListBlock;
import com.ss.android.ugc.live.detail.comment.factory.CommentModule;
import com.ss.android.ugc.live.detail.poi.videodetail.PoiVideoDetailActivity;
import com.ss.android.ugc.live.detail.poi.videodetail.block.PoiFloatVideoBlock;
import com.ss.android.ugc.live.detail.poi.videodetail.block.PoiVideoDetailBlock;
import com.ss.android.ugc.live.detail.poi.videodetail.block.PoiVideoHeaderBlock;
import com.ss.android.ugc.live.detail.poi.videodetail.block.PoiVideoLikeBlock;
import com.ss.android.ugc.live.detail.poi.videodetail.block.VideoDetailCommentBlock;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiItemLikeViewModel;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoModel;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public abstract class PoiVideoDetailModule {

    /**
     * Because ViewModelModule is included here, installing BlockModule alone, as
     * VideoDetailSubcomponentModule does, also brings in the view model bindings.
     */
    @Module(
            includes = {
                    CommentModule.class,
                    PoiVideoDetailModule.ViewModelModule.class,
                    AtNetworkModule.class
            }
    )
    public static class BlockModule {


        // Each IntoMap entry below is keyed by its block class and returns the injector unchanged.
        // Two entries with the same BlockKey would be a duplicate-key error when the graph is
        // built, so every key must stay unique.
        @Provides
        @IntoMap
        @BlockKey(PoiVideoDetailBlock.class)
        public MembersInjector provideMomentDetailBlock(MembersInjector<PoiVideoDetailBlock> block) {
            return block;
        }

        @Provides
        @IntoMap
        @BlockKey(PoiVideoLikeBlock.class)
        public MembersInjector provideMomentBottomBlock(MembersInjector<PoiVideoLikeBlock> block) {
            return block;
        }

        @Provides
        @IntoMap
        @BlockKey(PoiVideoHeaderBlock.class)
        public MembersInjector provideMomentTitleBlock(MembersInjector<PoiVideoHeaderBlock> block) {
            return block;
        }

        @Provides
        @IntoMap
        @BlockKey(CommentInputBlock.class)
        public MembersInjector provideCommentInputBlock(MembersInjector<CommentInputBlock> block) {
            return block;
        }

        @Provides
        @IntoMap
        @BlockKey(VideoDetailCommentBlock.class)
        public MembersInjector provideMomentDetailDataBlock(MembersInjector<VideoDetailCommentBlock> block) {
            return block;
        }

        @Provides
        @IntoMap
        @BlockKey(PoiFloatVideoBlock.class)
        public MembersInjector provideMomentFloatWindowBlock(MembersInjector<PoiFloatVideoBlock> block) {
            return block;
        }

        // Works like its siblings: it passes the CommentListBlock injector through under the
        // CommentListBlock key.
        @Provides
        @IntoMap
        @BlockKey(CommentListBlock.class)
        public MembersInjector provideCommentListBlock(MembersInjector<CommentListBlock> momentBlock) {
            return momentBlock;
        }

        // Creates one strategy per fragment scope from the injected Context. This module does not
        // provide Context, so the binding must come from an enclosing graph.
        @PerFragment
        @Provides
        VideoPlayStrategy provideVideoPlayStrategy(Context context) {
            return new AutoPlayPolicy(context);
        }

        // Receives the scoped strategy above, so within one fragment scope the manager and any
        // other consumer of VideoPlayStrategy share the same AutoPlayPolicy instance.
        @PerFragment
        @Provides
        VideoScrollPlayManager provideVideoScrollPlayManager(VideoPlayStrategy videoPlayStrategy) {
            return new VideoPlayManager(videoPlayStrategy);
        }
    }

    /**
     * Every binding here is both PerFragment and IntoMap, so each view model is created at most
     * once per fragment scope.
     */
    @Module
    public static class ViewModelModule {

        /**
         * Takes no dependencies, which is why its factory holds only the module.
         */
        @Provides
        @PerFragment
        @IntoMap
        @ViewModelKey(PoiVideoModel.class)
        public ViewModel provideCommunityVideoModel() {
            return new PoiVideoModel();
        }

        /**
         * Needs only the MediaDetailActionModel, which the like view model below also receives.
         */
        @Provides
        @PerFragment
        @IntoMap
        @ViewModelKey(ShareRequestViewModel.class)
        public ViewModel provideShareRequestViewModel(MediaDetailActionModel model) {
            return new ShareRequestViewModel(model);
        }
        /**
         * Combines the friend and recent at-user data sources with the user center into one
         * ImShareViewModel.
         */
        @Provides
        @PerFragment
        @IntoMap
        @ViewModelKey(ImShareViewModel.class)
        public ViewModel provideImShareViewModel(AtFriendDataSource repository, RecentAtUserDataSource atUsers, IUserCenter userCenter) {
            return new ImShareViewModel(repository, atUsers, userCenter);
        }

        /**
         * Needs the hosting PoiVideoDetailActivity, so it can only be satisfied in a graph that
         * binds that activity. The parameter named context receives an AccountVerifier.
         */
        @PerFragment
        @IntoMap
        @ViewModelKey(PoiItemLikeViewModel.class)
        @Provides
        public ViewModel provideCommunityItemLikeViewModel(PoiVideoDetailActivity activity,
                                                           MediaDetailActionModel actionVm,
                                                           IUserCenter userCenter,
                                                           AccountVerifier context,
                                                           PoiDetailDataCenter item) {
            return new PoiItemLikeViewModel(activity, actionVm, userCenter, context, item);
        }
    }


}
