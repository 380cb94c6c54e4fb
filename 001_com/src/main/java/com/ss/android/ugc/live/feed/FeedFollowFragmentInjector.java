/*
 * Fills the dependency fields of a FeedFollowFragment from twenty-three stored providers, in the
 * Dagger MembersInjector form. The constructor and create only keep the providers, and nothing is
 * resolved until injectMembers runs. That method calls get() on each provider and hands each
 * result to a static setter. Fields declared higher in the fragment's class chain go through
 * InjectableFragmentMembersInjector, FeedFragmentMembersInjector and
 * BaseTabFeedFragmentMembersInjector, and the fragment's own fields go through the static methods
 * at the end of this class. Two providers are read twice, so one kind of dependency lands in two
 * fields.
 */
package com.ss.android.ugc.live.feed;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.user.IFollowRelationManager;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.community.playback.ScrollPlayController;
import com.ss.android.ugc.live.feed.adapter.BaseTabFeedFragmentMembersInjector;
import com.ss.android.ugc.live.feed.adapter.FollowFeedAdapter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.moc.TabTimeMocService;
import com.ss.android.ugc.live.feed.pendant.PendantService;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowRecAdapter;
import com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserAdapter;
import com.ss.android.ugc.live.hashtag.local.HashTagPresenter;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds only final provider references and no per-fragment state, so one instance can inject any
 * number of fragments, and every call to injectMembers asks the providers afresh.
 */
public final class FeedFollowFragmentInjector implements MembersInjector<FeedFollowFragment> {

    /**
     * Read twice in each injection, once for the general view model factory and once for the
     * common factory field; whether both fields receive the same object depends on how this
     * provider is scoped.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    /**
     * Map from each LightBlock subclass to a provider of its members injector; the whole map is
     * handed to the fragment, and resolving individual entries is left to the receiver.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

    private final Provider<FeedViewModelFactory> feedFactory;
    /**
     * The PreloadCache from this provider is passed to the base-class setter
     * injectBloodlustService.
     */
    private final Provider<PreloadCache> appInitializer;

    /**
     * Also read twice: once for the base tab feed field and once for this fragment's own
     * viewModelFactory2.
     */
    private final Provider<TabViewModelFactory> feedTabViewModelFactory;
    private final Provider<ILaunchMonitor> launchMonitor;
    private final Provider<PendantService> pendantService;
    private final Provider<FeedRefreshListener> feedDataLoadMonitor;
    private final Provider<IUserCenter> userCenter;
    private final Provider<TabTimeMocService> timeMocService;
    private final Provider<RecommendUserAdapter> recommendAdapter;
    private final Provider<FollowRecAdapter> logoutRecommendAdapter;
    private final Provider<FollowFeedAdapter> followFeedAdapter;
    private final Provider<PublishNotifyService> publishNotifyService;
    private final Provider<ShareDialogBuilder> shareDialogHelper;
    private final Provider<HashTagPresenter> hashtagLocalPresenter;
    /**
     * The FeedDataManager from this provider is stored in the fragment's itemRemoveNotifier field.
     */
    private final Provider<FeedDataManager> feedDataManager;
    private final Provider<TabRepository> feedTabRepository;
    /**
     * The ScrollPlayController from this provider ends up in the fragment's recommendPlayer field.
     */
    private final Provider<ScrollPlayController> videoScrollPlayManager;
    private final Provider<IHSLiveService> liveSdkService;
    private final Provider<IHSHostConfig> liveConfig;
    private final Provider<IVcdGrant> vcdGrant;
    private final Provider<IFollowRelationManager> followRelationManager;

    /**
     * Only assigns each argument to the field of the same name; no provider is called and no
     * argument is checked, so a null provider surfaces later as a NullPointerException inside
     * injectMembers rather than here.
     */
    public FeedFollowFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedViewModelFactory> feedFactory, Provider<PreloadCache> appInitializer, Provider<TabViewModelFactory> feedTabViewModelFactory, Provider<ILaunchMonitor> launchMonitor, Provider<PendantService> pendantService, Provider<FeedRefreshListener> feedDataLoadMonitor, Provider<IUserCenter> userCenter, Provider<TabTimeMocService> timeMocService, Provider<RecommendUserAdapter> recommendAdapter, Provider<FollowRecAdapter> logoutRecommendAdapter, Provider<FollowFeedAdapter> followFeedAdapter, Provider<PublishNotifyService> publishNotifyService, Provider<ShareDialogBuilder> shareDialogHelper, Provider<HashTagPresenter> hashtagLocalPresenter, Provider<FeedDataManager> feedDataManager, Provider<TabRepository> feedTabRepository, Provider<ScrollPlayController> videoScrollPlayManager, Provider<IHSLiveService> liveSdkService, Provider<IHSHostConfig> liveConfig, Provider<IVcdGrant> vcdGrant, Provider<IFollowRelationManager> followRelationManager) {
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.feedFactory = feedFactory;
        this.appInitializer = appInitializer;
        this.feedTabViewModelFactory = feedTabViewModelFactory;
        this.launchMonitor = launchMonitor;
        this.pendantService = pendantService;
        this.feedDataLoadMonitor = feedDataLoadMonitor;
        this.userCenter = userCenter;
        this.timeMocService = timeMocService;
        this.recommendAdapter = recommendAdapter;
        this.logoutRecommendAdapter = logoutRecommendAdapter;
        this.followFeedAdapter = followFeedAdapter;
        this.publishNotifyService = publishNotifyService;
        this.shareDialogHelper = shareDialogHelper;
        this.hashtagLocalPresenter = hashtagLocalPresenter;
        this.feedDataManager = feedDataManager;
        this.feedTabRepository = feedTabRepository;
        this.videoScrollPlayManager = videoScrollPlayManager;
        this.liveSdkService = liveSdkService;
        this.liveConfig = liveConfig;
        this.vcdGrant = vcdGrant;
        this.followRelationManager = followRelationManager;
    }

    /**
     * Forwards to the constructor with the same argument order and returns the MembersInjector
     * interface type, so callers need not know this class.
     */
    public static MembersInjector<FeedFollowFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedViewModelFactory> feedFactory, Provider<PreloadCache> appInitializer, Provider<TabViewModelFactory> feedTabViewModelFactory, Provider<ILaunchMonitor> launchMonitor, Provider<PendantService> pendantService, Provider<FeedRefreshListener> feedDataLoadMonitor, Provider<IUserCenter> userCenter, Provider<TabTimeMocService> timeMocService, Provider<RecommendUserAdapter> recommendAdapter, Provider<FollowRecAdapter> logoutRecommendAdapter, Provider<FollowFeedAdapter> followFeedAdapter, Provider<PublishNotifyService> publishNotifyService, Provider<ShareDialogBuilder> shareDialogHelper, Provider<HashTagPresenter> hashtagLocalPresenter, Provider<FeedDataManager> feedDataManager, Provider<TabRepository> feedTabRepository, Provider<ScrollPlayController> videoScrollPlayManager, Provider<IHSLiveService> liveSdkService, Provider<IHSHostConfig> liveConfig, Provider<IVcdGrant> vcdGrant, Provider<IFollowRelationManager> followRelationManager){
        return new FeedFollowFragmentInjector(viewModelFactory, blockInjectors, feedFactory, appInitializer, feedTabViewModelFactory, launchMonitor, pendantService, feedDataLoadMonitor, userCenter, timeMocService, recommendAdapter, logoutRecommendAdapter, followFeedAdapter, publishNotifyService, shareDialogHelper, hashtagLocalPresenter, feedDataManager, feedTabRepository, videoScrollPlayManager, liveSdkService, liveConfig, vcdGrant, followRelationManager);
    }

    /**
     * Sets the fields from the most general base-class setters down to the fragment's own, calling
     * get() on the matching provider for each. Every setter writes a different field, so
     * reordering the calls changes nothing unless a provider's get() has side effects. The setters
     * of this class dereference the instance directly, so a null fragment fails there with a
     * NullPointerException.
     */
    @Override
    public void injectMembers(FeedFollowFragment instance){
        // These first two calls fill the fields handled by InjectableFragmentMembersInjector.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
        // The next two calls go through FeedFragmentMembersInjector.
        FeedFragmentMembersInjector.injectFactory(instance, feedFactory.get());
        FeedFragmentMembersInjector.injectBloodlustService(instance, appInitializer.get());
        // Starts the group handled by BaseTabFeedFragmentMembersInjector.
        BaseTabFeedFragmentMembersInjector.injectFeedTabViewModelFactory(instance, feedTabViewModelFactory.get());
        // A second get() on the same provider used for the view model factory above, this time for
        // a separate base-class field.
        BaseTabFeedFragmentMembersInjector.injectCommonFactory(instance, viewModelFactory.get());
        BaseTabFeedFragmentMembersInjector.injectMLaunchMonitor(instance, launchMonitor.get());
        BaseTabFeedFragmentMembersInjector.injectPendantService(instance, pendantService.get());
        BaseTabFeedFragmentMembersInjector.injectFeedDataLoadMonitor(instance, feedDataLoadMonitor.get());
        BaseTabFeedFragmentMembersInjector.injectUserCenter(instance, userCenter.get());
        BaseTabFeedFragmentMembersInjector.injectTimeMocService(instance, timeMocService.get());
        // From here on the fields belong to FeedFollowFragment itself and are written by the
        // static methods of this class.
        injectRecommendAdapter(instance, recommendAdapter.get());
        injectLogoutRecommendAdapter(instance, logoutRecommendAdapter.get());
        // The tab view model factory already went to a base-class field above; this second get()
        // fills the fragment's viewModelFactory2.
        injectFeedTabViewModelFactory(instance, feedTabViewModelFactory.get());
        injectFollowFeedAdapter(instance, followFeedAdapter.get());
        injectPublishNotifyService(instance, publishNotifyService.get());
        injectShareDialogHelper(instance, shareDialogHelper.get());
        injectHashtagLocalPresenter(instance, hashtagLocalPresenter.get());
        injectFeedDataManager(instance, feedDataManager.get());
        injectFeedTabRepository(instance, feedTabRepository.get());
        injectVideoScrollPlayManager(instance, videoScrollPlayManager.get());
        injectLiveSDKService(instance, liveSdkService.get());
        injectLiveConfig(instance, liveConfig.get());
        injectVcdGrant(instance, vcdGrant.get());
        // Last field written; once this returns, each listed provider has been asked at least
        // once.
        injectFollowRelationManager(instance, followRelationManager.get());
    }

    /**
     * Public static setters usable without an injector instance; each writes one field directly
     * and overwrites any earlier value, so the target fields must stay non-private and visible
     * from this package.
     */
    public static void injectRecommendAdapter(FeedFollowFragment instance, RecommendUserAdapter recommendAdapter) {
        instance.recommendAdapter = recommendAdapter;
    }

    /**
     * The FollowRecAdapter parameter is stored as logoutRecommendAdapter, kept apart from the
     * RecommendUserAdapter set just above.
     */
    public static void injectLogoutRecommendAdapter(FeedFollowFragment instance, FollowRecAdapter logoutRecommendAdapter) {
        instance.logoutRecommendAdapter = logoutRecommendAdapter;
    }

    public static void injectFeedTabViewModelFactory(FeedFollowFragment instance, TabViewModelFactory feedTabViewModelFactory) {
        // Writes viewModelFactory2, a field on the fragment separate from the base-class tab
        // factory field.
        instance.viewModelFactory2 = feedTabViewModelFactory;
    }

    public static void injectFollowFeedAdapter(FeedFollowFragment instance, FollowFeedAdapter followFeedAdapter) {
        // The FollowFeedAdapter is stored as feedAdapter.
        instance.feedAdapter = followFeedAdapter;
    }

    public static void injectPublishNotifyService(FeedFollowFragment instance, PublishNotifyService publishNotifyService) {
        // The PublishNotifyService is stored in the field videoPublishEvents.
        instance.videoPublishEvents = publishNotifyService;
    }

    public static void injectShareDialogHelper(FeedFollowFragment instance, ShareDialogBuilder shareDialogHelper) {
        // The ShareDialogBuilder is stored as shareHelper.
        instance.shareHelper = shareDialogHelper;
    }

    public static void injectHashtagLocalPresenter(FeedFollowFragment instance, HashTagPresenter hashtagLocalPresenter) {
        // The HashTagPresenter is stored as hashTagHelper.
        instance.hashTagHelper = hashtagLocalPresenter;
    }

    public static void injectFeedDataManager(FeedFollowFragment instance, FeedDataManager feedDataManager) {
        // The FeedDataManager is stored as itemRemoveNotifier, so the field's type decides which
        // of its methods the fragment can reach.
        instance.itemRemoveNotifier = feedDataManager;
    }

    public static void injectFeedTabRepository(FeedFollowFragment instance, TabRepository feedTabRepository) {
        // The TabRepository is stored as tabManager.
        instance.tabManager = feedTabRepository;
    }

    public static void injectVideoScrollPlayManager(FeedFollowFragment instance, ScrollPlayController videoScrollPlayManager) {
        // The ScrollPlayController is stored as recommendPlayer.
        instance.recommendPlayer = videoScrollPlayManager;
    }

    public static void injectLiveSDKService(FeedFollowFragment instance, IHSLiveService liveSdkService) {
        // The IHSLiveService is stored as liveService.
        instance.liveService = liveSdkService;
    }

    public static void injectLiveConfig(FeedFollowFragment instance, IHSHostConfig liveConfig) {
        // The IHSHostConfig is stored as liveHostConfig.
        instance.liveHostConfig = liveConfig;
    }

    public static void injectVcdGrant(FeedFollowFragment instance, IVcdGrant vcdGrant) {
        // The IVcdGrant is stored as vcdGrantManager.
        instance.vcdGrantManager = vcdGrant;
    }

    public static void injectFollowRelationManager(FeedFollowFragment instance, IFollowRelationManager followRelationManager) {
        // Here the parameter and the field share a name, unlike most setters above.
        instance.followRelationManager = followRelationManager;
    }
}
