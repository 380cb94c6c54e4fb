/*
 * Dagger module for the follow feed. Most methods put a ViewHolderFactory into a map keyed by the
 * layout resource it inflates, and provideFeedAdapter receives that map as providers. Each factory
 * is a lambda taking a parent ViewGroup and a positional args array. It inflates its layout
 * through Xml2Code and reads optional values from args by index, checking length and type first,
 * so a short or differently filled array gives null rather than an exception. The other methods
 * bind fragment-scoped playback strategies, class-keyed ViewModels, the current fragment and the
 * adapter.
 */
package com.ss.android.ugc.live.feed.di;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.cache.Cache;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.core.ui.Xml2Code;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;
import com.ss.android.ugc.live.at.di.AtNetworkModule;
import com.ss.android.ugc.live.at.vm.ImShareViewModel;
import com.ss.android.ugc.live.community.playback.DefaultPlayItemFinder;
import com.ss.android.ugc.live.community.playback.ScrollPlayController;
import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy;
import com.ss.android.ugc.live.community.playback.core.VideoViewStrategy;
import com.ss.android.ugc.live.community.viewmodel.CommunityVideoModel;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.dislike.di.DislikeModule;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.FeedFollowFragment;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter;
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder;
import com.ss.android.ugc.live.feed.adapter.FollowEmptyViewHolder;
import com.ss.android.ugc.live.feed.adapter.FollowVideoViewHolder1;
import com.ss.android.ugc.live.feed.adapter.flash.FollowFlashSupportUserViewHolder;
import com.ss.android.ugc.live.feed.adapter.follow.BaseFeedViewHolder;
import com.ss.android.ugc.live.feed.adapter.follow.FollowFlameViewHolder;
import com.ss.android.ugc.live.feed.adapter.follow.HorFollowLiveFeedViewHolder;
import com.ss.android.ugc.live.feed.adapter.follow.LivingViewHolder;
import com.ss.android.ugc.live.feed.adapter.follow.RecommendUserCardViewHolder;
import com.ss.android.ugc.live.feed.adapter.live.FollowLiveViewHolder;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.market.di.MarketViewHolderModule;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.upload.ShareListViewHolder;
import com.ss.android.ugc.live.feed.upload.ShareVideoUploadViewHolder;
import com.ss.android.ugc.live.follow.model.FollowVideoEventHub;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter;
import com.ss.android.ugc.live.follow.recommend.adapter.FeedCardViewHolder;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowRecUserListHolder;
import com.ss.android.ugc.live.follow.recommend.adapter.UploadItemViewHolder;
import com.ss.android.ugc.live.follow.viewmodel.DeleteVideoViewModel;
import com.ss.android.ugc.live.follow.viewmodel.FollowOperationViewModel;
import com.ss.android.ugc.live.follow.viewmodel.FollowVideoAutoPlay;
import com.ss.android.ugc.live.follow.viewmodel.VideoLikeViewModel;
import com.ss.android.ugc.live.follow.viewmodel.VideoMuteModel;
import com.ss.android.ugc.live.follow.viewmodel.VideoUnfoldViewModel;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import javax.inject.Provider;

/**
 * The included modules' bindings are installed in every component that installs this module.
 */
@Module(
    includes = {
        DislikeModule.class,
        BannerViewHolderModule.class,
        MarketViewHolderModule.class,
        AtNetworkModule.class,
        FeedViewHolderModule3.class
    }
)

public class FeedViewHolderModule {
    @Provides
    @IntKey(R.layout.hpr)
    @IntoMap
    ViewHolderFactory provideLivingHolder() {
        // The lambda is the ViewHolderFactory itself. It runs once per holder created, ignores
        // args, and tags the new root view with 1 under R.id.exs before wrapping it.
        return (viewGroup, args) -> {
            View view = Xml2Code.INSTANCE.getFeedView(viewGroup.getContext(), R.layout.hpr, viewGroup);
            view.setTag(R.id.exs, 1);
            return new LivingViewHolder(view);
        };
    }

    @Provides
    @IntKey(R.layout.hpx)
    @IntoMap
    ViewHolderFactory provideFollowHolder() {
        // Besides the R.id.exs tag, this view carries "wide_divider" under R.id.fwt. The
        // horizontal live holder below stores "no_divider" under the same key, and the flame
        // holder stores "wide_divider" there too.
        return (viewGroup, args) -> {
            View view = Xml2Code.INSTANCE.getFeedView(viewGroup.getContext(), R.layout.hpx, viewGroup);
            view.setTag(R.id.exs, 1);
            view.setTag(R.id.fwt, "wide_divider");
            return new BaseFeedViewHolder(view);
        };
    }

    @Provides
    @IntKey(R.layout.ieb)
    @IntoMap
    ViewHolderFactory provideFollowEmptyHolder() {
        return (viewGroup, args) -> {
            View view = Xml2Code.INSTANCE.getFeedView(viewGroup.getContext(), R.layout.ieb, viewGroup);
            return new FollowEmptyViewHolder(view);
        };
    }


    @IntKey(R.layout.hm7)
    @IntoMap
    @Provides
    ViewHolderFactory provideFlashUserHolder() {
        return (viewGroup, args) -> {
            View view = Xml2Code.INSTANCE.getFeedView(viewGroup.getContext(), R.layout.hm7, viewGroup);
            return new FollowFlashSupportUserViewHolder(view);

        };
    }

    @IntKey(R.layout.btu)
    @IntoMap
    @Provides
    ViewHolderFactory provideFollowLiveHolder(
            DislikeRepository dislikeRepository,
            FeedDataManager feedDataManager,
            TabRepository tabRepository,
            LiveAudioPreviewPresenter liveAudioPreviewPresenter,
            IHSLiveService hsLiveService,
            IHSHostConfig hsHostConfig,
            DetailIntentFactory intentFactory) {
        // The seven dependencies are captured once, when the module method runs, so every live
        // holder from this factory shares the same repository, presenter and service instances.
        return (viewGroup, args) -> {
            View view = Xml2Code.INSTANCE.getFeedView(viewGroup.getContext(), R.layout.btu, viewGroup);
            // args[0] supplies the feed key only when it is a FeedDataHolder. With an empty array
            // or another type, feedDataKey stays null and is passed on as null.
            FeedDataKey feedDataKey = (args.length > 0 && args[0] instanceof FeedDataHolder) ?
                    ((FeedDataHolder) args[0]).feedDataKey() : null;
            // The instanceof test checks only for PublishSubject, not its element type, so the
            // cast to a Boolean subject is unchecked.
            PublishSubject<Boolean> lifeStateChanged = args.length > 1 && args[1] instanceof PublishSubject ?
                    (PublishSubject<Boolean>) args[1] : null;
            // Index 4 is read without reading 2 or 3. An args array of length 2 to 4 therefore
            // yields a lifecycle subject but a null in-room subject.
            PublishSubject<Long> inRoomValueSubject = args.length > 4 && args[4] instanceof PublishSubject ?
                    (PublishSubject<Long>) args[4] : null;
            return new FollowLiveViewHolder(view, dislikeRepository,
                    feedDataManager, feedDataKey, tabRepository, liveAudioPreviewPresenter,
                    lifeStateChanged, hsLiveService, hsHostConfig, intentFactory,inRoomValueSubject);

        };
    }

    @IntKey(R.layout.hpv)
    @IntoMap
    @Provides
    ViewHolderFactory provideFollowVideoHolder1(
            final FeedDataManager feedDataManager,
            final DislikeRepository dislikeRepository,
            final TabRepository tabRepository,
            final DetailIntentFactory detailIntentFactory,
            final IPreloadService preloadService,
            final FeedVideoMonitor mFeedVideoMonitor,
            final IUserCenter userCenter) {
        return (viewGroup, args) -> {
            View view = Xml2Code.INSTANCE.getFeedView(viewGroup.getContext(), R.layout.hpv, viewGroup);
            FeedDataKey feedDataKey = null;
            String category = null;
            // category becomes "moment" only together with a feed key. When args[0] is missing or
            // not a FeedDataHolder, both stay null.
            if (args.length > 0 && args[0] instanceof FeedDataHolder) {
                feedDataKey = ((FeedDataHolder) args[0]).feedDataKey();
                category = "moment";
            }
            PublishSubject<Boolean> lifeStateChanged = null;
            // args[1] is optional in the same way: an array of length 1, or a non-subject at index
            // 1, leaves lifeStateChanged null.
            if (args.length > 1 && (args[1] instanceof PublishSubject)) {
                lifeStateChanged = (PublishSubject<Boolean>) args[1];
            }
            return new FollowVideoViewHolder1(view, dislikeRepository,
                    feedDataManager, feedDataKey, category, lifeStateChanged, tabRepository,
                    detailIntentFactory, preloadService, mFeedVideoMonitor,userCenter);
        };
    }


    @Provides
    @IntKey(R.layout.byg)
    @IntoMap
    ViewHolderFactory provideFollowVideoHolder(final MembersInjector<RecommendUserCardViewHolder> membersInjector,
                                               final DislikeRepository dislikeRepository,
                                               final FeedDataManager feedDataManager,
                                               final TabRepository tabRepository) {
        return (parent, args) -> {
            View view = Xml2Code.INSTANCE.getFeedView(parent.getContext(), R.layout.byg, parent);
            // Here args is also checked for null, so a null array, like an empty one, yields a
            // null feed key.
            FeedDataKey feedDataKey = (args != null && args.length > 0 && args[0] instanceof FeedDataHolder)
                    ? ((FeedDataHolder) args[0]).feedDataKey()
                    : null;
            // membersInjector is not applied in this lambda; it is handed to the holder as a
            // constructor argument.
            return new RecommendUserCardViewHolder(
                    view, membersInjector, dislikeRepository, feedDataManager, feedDataKey, tabRepository);
        };
    }


    @Provides
    @IntKey(R.layout.hry)
    @IntoMap
    ViewHolderFactory provideFollowUploadHolder(final PublishNotifyService publishNotifyService,
                                                final ShortVideoClient shortVideoClient,
                                                final FollowPublishPresenter followPublishPresenter,
                                                final Share share,
                                                final FeedDataManager feedDataManager,
                                                final IUserCenter userCenter,
                                                final ViewModelProvider.Factory factory) {
        return (viewGroup, args) -> {
            View followUploadView = Xml2Code.INSTANCE.getFeedView(viewGroup.getContext(), R.layout.hry, viewGroup);
            // Only args[0] is consulted. The presenter, client and ViewModel factory captured from
            // the module go to the holder unchanged.
            FeedDataKey feedDataKey = (args.length > 0 && args[0] instanceof FeedDataHolder) ?
                    ((FeedDataHolder) args[0]).feedDataKey() : null;
            return new ShareVideoUploadViewHolder(followUploadView,
                    publishNotifyService, feedDataKey, shortVideoClient, followPublishPresenter, share, userCenter, factory,
                    feedDataManager);
        };
    }

    @Provides
    @IntKey(R.layout.hrz)
    @IntoMap
    ViewHolderFactory provideUploadHolder(final PublishNotifyService publishNotifyService,
                                          final FragmentActivity fragmentActivity,
                                          final DetailIntentFactory detailIntentFactory,
                                          final Share share,
                                          final ViewModelProvider.Factory factory,
                                          final FeedDataManager feedDataManager) {
        return (viewGroup, args) -> {
            View horView = Xml2Code.INSTANCE.getFeedView(viewGroup.getContext(), R.layout.hrz, viewGroup);
            // ViewModelProviders.of with the activity returns the ShareRequestViewModel stored for
            // that activity, creating it through factory only the first time. All upload holders
            // in one activity therefore share one instance, and it outlives any single holder.
            ShareRequestViewModel viewModel = ViewModelProviders.of(fragmentActivity, factory).get(ShareRequestViewModel.class);
            return new ShareListViewHolder(horView, viewModel, share, publishNotifyService, detailIntentFactory,
                    feedDataManager);
        };
    }

    @Provides
    @IntKey(R.layout.hr5)
    @IntoMap
    ViewHolderFactory provideFollowNoDividerHolder(
            LiveAudioPreviewPresenter presenter,
            IHSLiveService liveService) {
        return (viewGroup, args) -> {
            View view = Xml2Code.INSTANCE.getFeedView(viewGroup.getContext(), R.layout.hr5, viewGroup);
            view.setTag(R.id.fwt, "no_divider");
            // This holder reads index 2 for the in-room subject, whereas the live holder above
            // reads index 4 for it. Here index 4 is the click subject, so the args layout differs
            // between these two layouts.
            PublishSubject<Long> inRoomValueSubject = args.length > 2 && args[2] instanceof PublishSubject ?
                    (PublishSubject<Long>) args[2] : null;
            PublishSubject<Long> clickSubject = args.length > 4 && args[4] instanceof PublishSubject ?
                    (PublishSubject<Long>) args[4] : null;
            return new HorFollowLiveFeedViewHolder(view, presenter, liveService, inRoomValueSubject,clickSubject);
        };
    }

    @Provides
    @IntKey(R.layout.hlg)
    @IntoMap
    ViewHolderFactory provideFollowWideHolder(final FeedFollowFragment followFragment,
                                              final ViewModelProvider.Factory factory) {
        return (viewGroup, args) -> {
            View view = Xml2Code.INSTANCE.getFeedView(viewGroup.getContext(), R.layout.hlg, viewGroup);
            view.setTag(R.id.fwt, "wide_divider");
            return new FollowFlameViewHolder(view);
        };
    }

    @Provides
    @IntKey(R.layout.hh9)
    @IntoMap
    ViewHolderFactory provideRecommendUserHolder(final PublishNotifyService publishNotifyService) {
        return (viewGroup, args) -> {
            View view = Xml2Code.INSTANCE.getFeedView(viewGroup.getContext(), R.layout.hh9, viewGroup);
            return new UploadItemViewHolder(view, publishNotifyService);
        };
    }

    // Both strategies are @PerFragment, so this controller and any other consumer in the same
    // fragment component see the same instances. The constructor takes the play strategy first,
    // the reverse of this method's parameter order.
    @Provides
    @PerFragment
    ScrollPlayController provideCommunityPresenter(VideoViewStrategy viewStrategy, VideoPlayStrategy
        playStrategy) {
        return new ScrollPlayController(playStrategy, viewStrategy);
    }

    @Provides
    @PerFragment
    VideoPlayStrategy provideCommunityRepository() {
        return new FollowVideoAutoPlay();
    }

    @Provides
    @PerFragment
    VideoViewStrategy provideCommunityDataSource() {
        return new DefaultPlayItemFinder();
    }

    // The map entry under the CommunityVideoModel key is a VideoMuteModel, so a lookup by
    // CommunityVideoModel.class receives that instance. @PerFragment keeps one per fragment
    // component.
    @ViewModelKey(CommunityVideoModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideCommunityVideoModel() {
        return new VideoMuteModel();
    }

    @ViewModelKey(FollowOperationViewModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideFollowOperationViewModel() {
        return new FollowOperationViewModel();
    }

    @ViewModelKey(VideoUnfoldViewModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideVideoUnfoldModel() {
        return new VideoUnfoldViewModel();
    }


    // Exposes the follow fragment under the plain Fragment type, so anything in this scope that
    // asks for a Fragment gets the FeedFollowFragment instance.
    @Provides
    @PerFragment
    public Fragment provideCurrentFragment(FeedFollowFragment feedFragment) {
        return feedFragment;
    }


    // The IUserCenter captured here is shared by every list holder this factory creates; args is
    // ignored.
    @Provides
    @IntKey(R.layout.hps)
    @IntoMap
    ViewHolderFactory provideRecUserListHolder(IUserCenter userCenter) {
        return (viewGroup, args) -> {
            View view = Xml2Code.INSTANCE.getFeedView(viewGroup.getContext(), R.layout.hps, viewGroup);
            return new FollowRecUserListHolder(view, userCenter);
        };

    }

    // Scoped per activity rather than per fragment, so this binding yields one
    // ShareRequestViewModel for the whole activity component.
    @Provides
    @PerActivity
    public ShareRequestViewModel provideShareRequestViewModel(MediaDetailActionModel actionModel) {
        return new ShareRequestViewModel(actionModel);
    }

    // Like the other class-keyed ViewModel entries, this is @PerFragment, so repeated lookups
    // within one fragment component return the same instance.
    @Provides
    @PerFragment
    @ViewModelKey(ShareToCopyLinkViewModel.class)
    @IntoMap
    public ViewModel provideShareToShortUrlViewModel(IUserCenter uc, ShortUrlService service) {
        return new ShareToCopyLinkViewModel(uc, service);
    }

    // The adapter receives the holder map as providers, so a layout's factory is created only when
    // the adapter calls that provider. The preload service comes as a Lazy, created on first use.
    @PerFragment
    @Provides
    public FeedAdapter provideFeedAdapter(Map<Integer, Provider<ViewHolderFactory>> holderProvider, Lazy<IPreloadService> preloadService, FeedDataManager manager) {
        return new FeedAdapter(holderProvider, preloadService, manager);
    }

    @Provides
    @PerFragment
    @ViewModelKey(ImShareViewModel.class)
    @IntoMap
    public ViewModel provideImShareViewModel(
        AtFriendDataSource atFriendDataSource,
        RecentAtUserDataSource recentAtUserDataSource,
        IUserCenter userCenter) {
        return new ImShareViewModel(atFriendDataSource, recentAtUserDataSource, userCenter);
    }

    @Provides
    @PerFragment
    @ViewModelKey(DeleteVideoViewModel.class)
    @IntoMap
    public ViewModel provideVideoDeleteViewModel(MediaDetailActionModel mediaDetailActionModel, IUserCenter
        userCenter, AccountVerifier verifier) {
        return new DeleteVideoViewModel(mediaDetailActionModel, userCenter, verifier);
    }

    @Provides
    @PerFragment
    @ViewModelKey(VideoLikeViewModel.class)
    @IntoMap
    public ViewModel provideVideoLikeViewModel(
        MediaDetailActionModel mediaDetailActionModel,
        IUserCenter userCenter,
        AccountVerifier verifier,
        FollowVideoEventHub hub) {
        return new VideoLikeViewModel(mediaDetailActionModel, userCenter, verifier, hub);
    }

    @Provides
    @IntKey(R.layout.hpt)
    @IntoMap
    ViewHolderFactory provideRecommendHolder(
            final DetailIntentFactory detailIntentFactory,
            final IUserCenter userCenter,
            final ShareDialogBuilder shareDialogBuilder,
            final FeedDataManager feedDataManager,
            final IPreloadService mPreloadService,
            final Cache<FeedDataKey, Extra> mExtraCache) {
        // The full args array is passed on to FeedCardViewHolder, so this holder, not the factory,
        // decides which positions it reads.
        return (parent, args) -> {
            View view = Xml2Code.INSTANCE.getFeedView(parent.getContext(), R.layout.hpt, parent);
            return new FeedCardViewHolder(view, detailIntentFactory, feedDataManager, mPreloadService, userCenter, shareDialogBuilder, mExtraCache, args);
        };
    }

}
