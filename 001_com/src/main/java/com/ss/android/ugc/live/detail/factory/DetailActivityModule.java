/*
 * Declares the bindings for the detail screen: navigation, the finish action, event-reporting
 * services, dislike and bury strategies, feed repositories and the list view-model factory. Most
 * methods build new objects from injected collaborators. The @PerActivity bindings are shared
 * within one activity scope, while provideNoPagingRepository carries no scope. Several bindings
 * feed others: the DetailBuryChecker and DislikeSupport built from TabRepository, the
 * MocVideoTracker and the FollowVideoFeedRepository are all parameters of provideDetailViewModel,
 * and the MocVideoPlayTracker is consumed by provideMocServiceAggregate.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.ad.detail.di.AdModule;
import com.ss.android.ugc.live.detail.dislike.DislikeSupport;
import com.ss.android.ugc.live.detail.dislike.DislikeSupportImpl;
import com.ss.android.ugc.live.detail.moc.CompositeMocVideoPlayTracker;
import com.ss.android.ugc.live.detail.moc.DetailMocServiceHelper;
import com.ss.android.ugc.live.detail.moc.DetailMocServiceImpl;
import com.ss.android.ugc.live.detail.moc.DualMocEventService;
import com.ss.android.ugc.live.detail.moc.FinishActionImpl;
import com.ss.android.ugc.live.detail.moc.IFinishAction;
import com.ss.android.ugc.live.detail.moc.MocVideoFinishTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoPlayTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoReporter;
import com.ss.android.ugc.live.detail.moc.MocVideoReporter2;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker2;
import com.ss.android.ugc.live.detail.moc.ThrottledMocDispatcher;
import com.ss.android.ugc.live.detail.moc.VideoFinishMocService;
import com.ss.android.ugc.live.detail.moc.guest.AdAwareCommentMocRouter;
import com.ss.android.ugc.live.detail.moc.guest.AdAwareVideoActionMocRouter;
import com.ss.android.ugc.live.detail.moc.guest.BasicVideoActionMocService;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.detail.moc.guest.FilteredVideoActionMocService;
import com.ss.android.ugc.live.detail.moc.guest.GuestCommentMocReporter;
import com.ss.android.ugc.live.detail.moc.guest.GuestCommentMocReporter2;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
import com.ss.android.ugc.live.detail.preprofile.ProfilePreloader;
import com.ss.android.ugc.live.detail.preprofile.ProfilePreloaderImpl;
import com.ss.android.ugc.live.detail.tab.DetailBuryChecker;
import com.ss.android.ugc.live.detail.tab.TabSupportBuryProvider;
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory;
import com.ss.android.ugc.live.detail.vm.model.NoPagingRepository;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.diffstream.model.DetailStreamFeedRepository;
import com.ss.android.ugc.live.feed.diffstream.model.cache.LocalItemSource;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.repository.follow.FollowFeedChecker;
import com.ss.android.ugc.live.feed.repository.follow.FollowVideoFeedRepository;
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper;
import com.ss.android.ugc.live.feed.search.SearchLoadMoreFeedRepository;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.preload.DataPreloader;
import com.ss.android.ugc.live.profile.publish.ad.IProfileAdQueryApi;
import com.ss.android.ugc.live.profile.publish.di.ProfileQueryModule;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

/**
 * Listing these modules makes their bindings part of any component that installs this module.
 */
@Module(
	includes = { AdModule.class, ProfileQueryModule.class }
)
public class DetailActivityModule {

	// Scoped per activity, so every consumer within one activity shares this navigator.
	@PerActivity
	@Provides
	DetailNavManager provideDetailNavigator() {

		return new DetailNavManager();
	}

	@PerActivity
	@Provides
	IFinishAction provideFinishAction() {

		return new FinishActionImpl();
	}

	@PerActivity
	@Provides
	IVideoActionMocService provideVideoActionMocService() {

		// Both services are created new and handed to the router when it is constructed; which one
		// handles a given call is decided inside AdAwareVideoActionMocRouter.
		return new AdAwareVideoActionMocRouter(new FilteredVideoActionMocService(), new BasicVideoActionMocService());
	}

	@PerActivity
	@Provides
	CommentMocService provideCommentActionMocService() {

		// Same shape as the video-action router: two new guest reporters wrapped by one comment
		// router.
		return new AdAwareCommentMocRouter(new GuestCommentMocReporter(), new GuestCommentMocReporter2());
	}

	@PerActivity
	@Provides
	FollowFeedChecker provideFollowFeedRepository(FollowVideoFeedRepository repository) {

		// No new object is built here. The scoped FollowVideoFeedRepository from
		// provideFollowVideoFeedRepository is also exposed under the FollowFeedChecker type, so
		// both types reach the same instance within an activity.
		return repository;
	}

	@PerActivity
	@Provides
	DetailBuryChecker provideBuryStrategy(TabRepository tabRepository) {

		// The checker built here and the DislikeSupport built below both use the same
		// TabRepository that the graph supplies.
		return new TabSupportBuryProvider(tabRepository);
	}

	@PerActivity
	@Provides
	DislikeSupport provideDetailStrategy(TabRepository tabRepository) {

		return new DislikeSupportImpl(tabRepository);
	}

	@PerActivity
	@Provides
	MocVideoTracker provideDetailMocService(FeedVideoMonitor splashPerformanceSend, IUserCenter userCenter) {

		// One helper is shared by the reporter and the tracker, so both work against the same
		// helper object rather than separate ones.
		DetailMocServiceHelper helper = new DetailMocServiceHelper();
		MocVideoReporter2 mocVideoReporter2 = new MocVideoReporter2(splashPerformanceSend, userCenter, helper);
		MocVideoTracker2 mocVideoTracker2 = new MocVideoTracker2(splashPerformanceSend, userCenter, helper);

		// The dispatcher also receives the helper, which gives one helper instance three users.
		return new ThrottledMocDispatcher(helper, mocVideoReporter2, mocVideoTracker2);
	}

	@PerActivity
	@Provides
	MocVideoPlayTracker provideVideoPlayerMocService(ListenableMediaPlayer mediaPlayer, IUserCenter userCenter) {

		DetailMocServiceHelper helper = new DetailMocServiceHelper();
		DetailMocServiceImpl detailMocServiceImpl = new DetailMocServiceImpl(mediaPlayer, userCenter, helper);
		// Two DetailMocServiceImpl instances are built with identical arguments and one shared
		// helper, and the composite receives both.
		DetailMocServiceImpl detailMocServiceImpl2 = new DetailMocServiceImpl(mediaPlayer, userCenter, helper);

		return new CompositeMocVideoPlayTracker(detailMocServiceImpl, detailMocServiceImpl2);
	}

	@Provides
	NoPagingRepository provideNoPagingRepository(FeedDataManager feedDataManager, FeedItemCache<FeedDataKey, FeedItem> feedItemCache) {

		// This method is not @PerActivity, so every injection point gets its own
		// NoPagingRepository. The SINGLE_WITH_ID key fixes which FeedDataManager key the
		// repository is built with.
		return new NoPagingRepository(feedDataManager, feedItemCache, FeedDataManager.FeedDataKeys.SINGLE_WITH_ID);
	}

	@PerActivity
	@Provides
	public static ProfilePreloader profilePreloader(
		ServiceFactory retrofit,
		MinorStatusManager settings,
		DataPreloader store) {

		// The method is static, so ProfilePreloaderFactory calls it without a module instance.
		// Each call creates a FeedApi from the ServiceFactory.
		return new ProfilePreloaderImpl(retrofit.create(FeedApi.class), settings, store);
	}

	@PerActivity
	@Provides
	MocVideoFinishTracker provideMocServiceAggregate(MocVideoPlayTracker mocVideoPlayTracker, ListenableMediaPlayer mediaPlayer, IUserCenter userCenter) {

		DetailMocServiceHelper helper = new DetailMocServiceHelper();
		// The MocVideoPlayTracker parameter is the composite from provideVideoPlayerMocService.
		// Both finish services receive it along with one helper that they share.
		VideoFinishMocService videoFinishMocService = new VideoFinishMocService(mocVideoPlayTracker, mediaPlayer, userCenter, helper);
		MocVideoReporter mocVideoReporter = new MocVideoReporter(mocVideoPlayTracker, mediaPlayer, userCenter, helper);

		return new DualMocEventService(videoFinishMocService, mocVideoReporter);
	}

	@PerActivity
	@Provides
	FollowVideoFeedRepository provideFollowVideoFeedRepository(
		FeedDataManager feedDataManager,
		FeedVideoMonitor splashPerformanceSend,
		FeedItemCache<FeedDataKey, FeedItem> feedItemCache,
		ExtraCache<FeedDataKey, Extra> extraCache,
		ServiceFactory retrofit) {

		// The injected collaborators are passed straight through, in the same order as the
		// parameters.
		return new FollowVideoFeedRepository(feedDataManager, splashPerformanceSend, feedItemCache, extraCache, retrofit);
	}

	@PerActivity
	@Provides
	DetailListViewModelFactory provideDetailViewModel(
		FeedDataManager feedDataManager,
		NoPagingRepository noPagingRepository,
		DislikeSupport detailDislikeStrategy,
		DetailBuryChecker detailDislikeStrategy2,
		IUserCenter iUserCenter,
		TabRepository tabRepository,
		ILaunchMonitor launchMonitor,
		FeedConfigHelper configHelper,
		DetailStreamFeedRepository detailStreamFeedRepository,
		Lazy<SearchLoadMoreFeedRepository> searchLoadMoreFeedRepositoryLazy,
		DiffStreamConfig diffStreamConfig,
		ListenableMediaPlayer mediaPlayer,
		FollowVideoFeedRepository followVideoFeedRepository,
		LocalItemSource lazy,
		IProfileAdQueryApi profileAdQueryApi,
		MocVideoTracker mocVideoTracker) {

		// The constructor order differs from the parameter order: the DetailBuryChecker comes
		// before the DislikeSupport, and tabRepository comes after configHelper. Keep this list
		// matched to the DetailListViewModelFactory constructor when editing it.
		return new DetailListViewModelFactory(
			feedDataManager,
			detailDislikeStrategy2,
			detailDislikeStrategy,
			noPagingRepository,
			iUserCenter,
			launchMonitor,
			configHelper,
			tabRepository,
			detailStreamFeedRepository,
			searchLoadMoreFeedRepositoryLazy,
			diffStreamConfig,
			mediaPlayer,
			followVideoFeedRepository,
			lazy,
			profileAdQueryApi,
			mocVideoTracker
		);
	}
}
