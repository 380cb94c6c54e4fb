/*
 * Supplies the ViewHolderFactory for the video-with-follow card by calling
 * VideoWithFollowCardModule.provideVideoWithFollowCard with nine dependencies. create and the
 * constructor only store the module and its nine providers. get() resolves all nine eagerly each
 * time it runs and passes them to the static provideVideoVithFollowCard, which rejects a null
 * module result with a NullPointerException. The returned factory captures those resolved objects,
 * so every view holder it later builds shares the instances fetched during that single get() call.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoWithFollowCardFactory implements Factory<ViewHolderFactory> {
    private final VideoWithFollowCardModule videoCardModule;
    private final Provider<FeedDataManager> feedDataCenter;
    private final Provider<DislikeRepository> dislikeManager;
    private final Provider<TabRepository> tabHelper;
    private final Provider<FeedVideoMonitor> feedMonitor;
    private final Provider<DetailIntentFactory> detailRouter;
    private final Provider<ILaunchMonitor> launchMonitor;
    private final Provider<IPreloadService> preloadService;
    private final Provider<ILogin> login;
    private final Provider<IUserCenter> userCenter;

    @Override
    public ViewHolderFactory get() {
        // Here feed data comes first and dislike second, unlike the circle and community card
        // factories, where dislike leads. The order must follow the module method's own parameter
        // list, and no dependency is deferred through Lazy here.
        return provideVideoVithFollowCard(this.videoCardModule, this.feedDataCenter.get(), this.dislikeManager.get(), this.tabHelper.get(), this.feedMonitor.get(), this.detailRouter.get(), this.launchMonitor.get(), this.preloadService.get(), this.login.get(), this.userCenter.get());
    }

    /**
     * Static form for callers with already resolved values. It is referred to by this exact name,
     * which differs in spelling from the module method it wraps. A null result from the module
     * throws NullPointerException with the quoted message.
     */
    public static ViewHolderFactory provideVideoVithFollowCard(VideoWithFollowCardModule instance, FeedDataManager feedDataCenter, DislikeRepository dislikeManager, TabRepository tabHelper, FeedVideoMonitor feedMonitor, DetailIntentFactory detailRouter, ILaunchMonitor launchMonitor, IPreloadService preloadService, ILogin login, IUserCenter userCenter) {
        return Preconditions.checkNotNull(instance.provideVideoWithFollowCard(feedDataCenter, dislikeManager, tabHelper, feedMonitor, detailRouter, launchMonitor, preloadService, login, userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    public VideoWithFollowCardFactory(VideoWithFollowCardModule videoCardModule, Provider<FeedDataManager> feedDataCenter, Provider<DislikeRepository> dislikeManager, Provider<TabRepository> tabHelper, Provider<FeedVideoMonitor> feedMonitor, Provider<DetailIntentFactory> detailRouter, Provider<ILaunchMonitor> launchMonitor, Provider<IPreloadService> preloadService, Provider<ILogin> login, Provider<IUserCenter> userCenter) {
        this.videoCardModule = videoCardModule;
        this.feedDataCenter = feedDataCenter;
        this.dislikeManager = dislikeManager;
        this.tabHelper = tabHelper;
        this.feedMonitor = feedMonitor;
        this.detailRouter = detailRouter;
        this.launchMonitor = launchMonitor;
        this.preloadService = preloadService;
        this.login = login;
        this.userCenter = userCenter;
    }

    /**
     * Static counterpart of the constructor, taking the same ten arguments in the same order and
     * storing them without resolving any provider.
     */
    public static VideoWithFollowCardFactory create(VideoWithFollowCardModule videoCardModule, Provider<FeedDataManager> feedDataCenter, Provider<DislikeRepository> dislikeManager, Provider<TabRepository> tabHelper, Provider<FeedVideoMonitor> feedMonitor, Provider<DetailIntentFactory> detailRouter, Provider<ILaunchMonitor> launchMonitor, Provider<IPreloadService> preloadService, Provider<ILogin> login, Provider<IUserCenter> userCenter) {
        return new VideoWithFollowCardFactory(videoCardModule, feedDataCenter, dislikeManager, tabHelper, feedMonitor, detailRouter, launchMonitor, preloadService, login, userCenter);
    }
}
