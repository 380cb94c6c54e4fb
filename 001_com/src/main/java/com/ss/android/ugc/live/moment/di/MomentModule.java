/*
 * Wires the moment detail screen's Dagger graph through two nested modules. FeedViewModelModule
 * builds the fragment-scoped feed model and API and contributes three view models to the ViewModel
 * map, keyed by class. BlockModule includes FeedViewModelModule and CommentModule and contributes
 * eight block injectors to a map keyed by block class, so consumers can look blocks and view
 * models up by class. The outer module itself adds only the CircleJoinDialogModule bindings.
 */
package com.ss.android.ugc.live.moment.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.ban.di.CircleBanModule;
import com.ss.android.ugc.live.community.fragment.di.VideoPlayModule;
import com.ss.android.ugc.live.community.join.di.CircleJoinDialogModule;
import com.ss.android.ugc.live.community.model.CircleFeedModel;
import com.ss.android.ugc.live.community.model.api.CircleFeedApi;
import com.ss.android.ugc.live.community.model.api.MocCircleFeedApi;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.videorecord.di.CircleVideoUploadModule;
import com.ss.android.ugc.live.community.viewmodel.CircleFeedViewModel;
import com.ss.android.ugc.live.community.viewmodel.CommunityItemLikeViewModel;
import com.ss.android.ugc.live.detail.comment.CommentInputBlock;
import com.ss.android.ugc.live.detail.comment.CommentListBlock;
import com.ss.android.ugc.live.detail.comment.factory.CommentModule;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.moment.listener.MomentDetailActivity;
import com.ss.android.ugc.live.moment.block.CircleInfoBlock;
import com.ss.android.ugc.live.moment.block.CommunityLikeCommentBlock;
import com.ss.android.ugc.live.moment.block.FeedDetailBlock;
import com.ss.android.ugc.live.moment.block.FloatWindowBlock;
import com.ss.android.ugc.live.moment.block.MomentCommentBlock;
import com.ss.android.ugc.live.moment.block.MomentHeaderBlock;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module(includes = {CircleJoinDialogModule.class})
public abstract class MomentModule {
    // Feed-level bindings. It also pulls in the video upload, ban and video play modules, so any
    // component installing it gets their bindings too.
    @Module(includes = {CircleVideoUploadModule.class, CircleBanModule.class, VideoPlayModule.class})
    public static class FeedViewModelModule {

        @Provides
        @PerFragment
        public CircleFeedModel provideCircleFeedRepository(MembersInjector<CircleFeedModel> injector) {
            // Per-fragment scope gives one model per subcomponent, and the CircleFeedViewModel
            // provided below receives that same instance.
            CircleFeedModel model = new CircleFeedModel(injector);
            return model;
        }

        // Keyed by ShareRequestViewModel's class in the ViewModel map; @PerFragment keeps one
        // contribution per subcomponent.
        @Provides
        @ViewModelKey(ShareRequestViewModel.class)
        @PerFragment
        @IntoMap
        public ViewModel provideShareRequestViewModel(MediaDetailActionModel model) {
            return new ShareRequestViewModel(model);
        }

        // Creates the CircleFeedApi service through ServiceFactory and wraps it in
        // MocCircleFeedApi, which is what every consumer of CircleFeedApi in this scope receives.
        @Provides
        @PerFragment
        CircleFeedApi provideCircleFeedApi(ServiceFactory apiProvider) {
            return new MocCircleFeedApi(apiProvider.create(CircleFeedApi.class));
        }
        @Provides
        @ViewModelKey(CircleFeedViewModel.class)
        @PerFragment
        @IntoMap
        public ViewModel provideCircleFeedViewModel(
            CircleFeedModel model,
            CommunityMediaRepository repository,
            AccountVerifier config,
            IRecallService recallService
        ) {
            // Within one subcomponent, the model passed here is the scoped instance from
            // provideCircleFeedRepository above.
            return new CircleFeedViewModel(model, repository, config, recallService);
        }

        @Provides
        @ViewModelKey(CommunityItemLikeViewModel.class)
        @PerFragment
        @IntoMap
        public ViewModel provideCommunityItemLikeViewModel(
                MomentDetailActivity activity,
                MediaDetailActionModel model,
                IUserCenter userCenter,
                AccountVerifier accountConfig,
                CommunityMediaRepository repository) {
            // Needs a MomentDetailActivity binding, so only components that can supply the hosting
            // activity can install this module.
            return new CommunityItemLikeViewModel(activity, model, userCenter, accountConfig, repository);
        }
    }

    // Block-level bindings. Including FeedViewModelModule means that installing this one module
    // also brings in all feed bindings and view models.
    @Module(includes = {CommentModule.class, FeedViewModelModule.class})
    public static class BlockModule {

        // Each method below returns its typed injector as a raw MembersInjector so that all eight
        // can share one map value type; the BlockKey names the block class used as the key.
        @Provides
        @BlockKey(MomentHeaderBlock.class)
        @IntoMap
        public MembersInjector provideMomentTitleBlock(MembersInjector<MomentHeaderBlock> injector) {
            return injector;
        }

        @Provides
        @BlockKey(FeedDetailBlock.class)
        @IntoMap
        public MembersInjector provideMomentDetailBlock(MembersInjector<FeedDetailBlock> injector) {
            return injector;
        }

        @Provides
        @BlockKey(CommunityLikeCommentBlock.class)
        @IntoMap
        public MembersInjector provideMomentBottomBlock(MembersInjector<CommunityLikeCommentBlock> injector) {
            // Keyed by CommunityLikeCommentBlock, although the method name refers to a bottom
            // block.
            return injector;
        }

        @Provides
        @BlockKey(MomentCommentBlock.class)
        @IntoMap
        public MembersInjector provideMomentDetailDataBlock(MembersInjector<MomentCommentBlock> injector) {
            // Keyed by MomentCommentBlock, even though the method name says detail data.
            return injector;
        }


        @Provides
        @BlockKey(FloatWindowBlock.class)
        @IntoMap
        public MembersInjector provideMomentFloatWindowBlock(MembersInjector<FloatWindowBlock> injector) {
            return injector;
        }

        @Provides
        @BlockKey(CircleInfoBlock.class)
        @IntoMap
        public MembersInjector provideCircleInfoBlock(MembersInjector<CircleInfoBlock> injector) {
            return injector;
        }

        @Provides
        @BlockKey(CommentInputBlock.class)
        @IntoMap
        public MembersInjector provideCommentInputBlock(MembersInjector<CommentInputBlock> injector) {
            return injector;
        }

        @Provides
        @BlockKey(CommentListBlock.class)
        @IntoMap
        public MembersInjector provideCommentListBlock(MembersInjector<CommentListBlock> injector) {
            return injector;
        }
    }
}
