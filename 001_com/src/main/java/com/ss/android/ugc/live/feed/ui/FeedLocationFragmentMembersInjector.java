/*
 * Dagger members injector that fills the injectable fields of a FeedLocationFragment from fifteen
 * providers. The constructor and the static create factory only store the providers, so no
 * dependency is resolved until injectMembers runs. injectMembers calls get on each provider and
 * passes the results first to static setters on the InjectableFragment, FeedFragment and
 * BaseTabFeedFragment injectors, then to this class's own setters for the adapter, live service,
 * live config, city service and data manager. Each setter writes one field of the fragment
 * directly and can be called on its own with an already built value.
 */
package com.ss.android.ugc.live.feed.ui;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.feed.FeedFragmentMembersInjector;
import com.ss.android.ugc.live.feed.adapter.BaseTabFeedFragmentMembersInjector;
import com.ss.android.ugc.live.feed.adapter.LocationFeedAdapter;
import com.ss.android.ugc.live.feed.city.data.CityService;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.moc.TabTimeMocService;
import com.ss.android.ugc.live.feed.pendant.PendantService;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class FeedLocationFragmentMembersInjector implements MembersInjector<FeedLocationFragment> {
    /**
     * Read twice per injection, once for the view-model factory and once for the tab fragment's
     * common factory; the two get calls can yield two different factories unless the provider
     * returns a shared instance.
     */
    private final Provider<android.arch.lifecycle.ViewModelProvider.Factory> viewModelFactory;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
            blockInjectors;
    private final Provider<FeedViewModelFactory> feedViewModel;
    /**
     * Supplies the PreloadCache that injectMembers passes to injectBloodlustService.
     */
    private final Provider<PreloadCache> bloodlustInitializer;
    private final Provider<TabViewModelFactory> feedTabViewModel;
    private final Provider<ILaunchMonitor> launchMonitor;
    private final Provider<PendantService> pendantService;
    private final Provider<FeedRefreshListener> feedDataLoadMonitor;
    private final Provider<IUserCenter> userCenter;
    private final Provider<TabTimeMocService> timeMocService;
    /**
     * Resolved on each injectMembers call, so a new fragment gets whatever instance this provider
     * returns at that moment.
     */
    private final Provider<LocationFeedAdapter> locationFeedAdapter;
    private final Provider<IHSLiveService> liveSdkService;
    private final Provider<IHSHostConfig> liveConfig;
    private final Provider<CityService> cityInfoRepository;
    private final Provider<FeedDataManager> feedDataManager;

    /**
     * Only assigns the providers; none is called here, so building the injector triggers no
     * dependency creation.
     */
    public FeedLocationFragmentMembersInjector(Provider<android.arch.lifecycle.ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
            blockInjectors, Provider<FeedViewModelFactory> feedViewModel, Provider<PreloadCache> bloodlustInitializer, Provider<TabViewModelFactory> feedTabViewModel, Provider<ILaunchMonitor> launchMonitor, Provider<PendantService> pendantService, Provider<FeedRefreshListener> feedDataLoadMonitor, Provider<IUserCenter> userCenter, Provider<TabTimeMocService> timeMocService, Provider<LocationFeedAdapter> locationFeedAdapter
            , Provider<IHSLiveService> liveSdkService, Provider<IHSHostConfig> liveConfig, Provider<CityService> cityInfoRepository, Provider<FeedDataManager> feedDataManager) {
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.feedViewModel = feedViewModel;
        this.bloodlustInitializer = bloodlustInitializer;
        this.feedTabViewModel = feedTabViewModel;
        this.launchMonitor = launchMonitor;
        this.pendantService = pendantService;
        this.feedDataLoadMonitor = feedDataLoadMonitor;
        this.userCenter = userCenter;
        this.timeMocService = timeMocService;
        this.locationFeedAdapter = locationFeedAdapter;
        this.liveSdkService = liveSdkService;
        this.liveConfig = liveConfig;
        this.cityInfoRepository = cityInfoRepository;
        this.feedDataManager = feedDataManager;
    }

    /**
     * Builds the same injector as the constructor, forwarding the providers in identical order;
     * because Provider is invariant and every parameter has a distinct type argument, a mixed-up
     * argument fails to compile.
     */
    public static MembersInjector<FeedLocationFragment> create(Provider<android.arch.lifecycle.ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
            blockInjectors, Provider<FeedViewModelFactory> feedViewModel, Provider<PreloadCache> bloodlustInitializer, Provider<TabViewModelFactory> feedTabViewModel, Provider<ILaunchMonitor> launchMonitor, Provider<PendantService> pendantService, Provider<FeedRefreshListener> feedDataLoadMonitor, Provider<IUserCenter> userCenter, Provider<TabTimeMocService> timeMocService, Provider<LocationFeedAdapter> locationFeedAdapter
            , Provider<IHSLiveService> liveSdkService, Provider<IHSHostConfig> liveConfig, Provider<CityService> cityInfoRepository, Provider<FeedDataManager> feedDataManager) {
        return new FeedLocationFragmentMembersInjector(viewModelFactory, blockInjectors, feedViewModel, bloodlustInitializer, feedTabViewModel, launchMonitor, pendantService, feedDataLoadMonitor, userCenter, timeMocService, locationFeedAdapter, liveSdkService, liveConfig, cityInfoRepository, feedDataManager);
    }

    @Override
    public void injectMembers(FeedLocationFragment instance) {
        // Setters run in groups by the injector class that owns them; each provider is read once
        // here except viewModelFactory, which is read again below.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
        FeedFragmentMembersInjector.injectFactory(instance, feedViewModel.get());
        FeedFragmentMembersInjector.injectBloodlustService(instance, bloodlustInitializer.get());
        BaseTabFeedFragmentMembersInjector.injectFeedTabViewModelFactory(instance, feedTabViewModel.get());
        // A separate get on the same provider as the first line, not a reuse of that earlier
        // value.
        BaseTabFeedFragmentMembersInjector.injectCommonFactory(instance, viewModelFactory.get());
        BaseTabFeedFragmentMembersInjector.injectMLaunchMonitor(instance, launchMonitor.get());
        BaseTabFeedFragmentMembersInjector.injectPendantService(instance, pendantService.get());
        BaseTabFeedFragmentMembersInjector.injectFeedDataLoadMonitor(instance, feedDataLoadMonitor.get());
        BaseTabFeedFragmentMembersInjector.injectUserCenter(instance, userCenter.get());
        BaseTabFeedFragmentMembersInjector.injectTimeMocService(instance, timeMocService.get());
        // The location-specific fields come last, through the static setters of this class.
        injectLocationFeedAdapter(instance, locationFeedAdapter.get());
        injectLiveSDKService(instance, liveSdkService.get());
        injectLiveConfig(instance, liveConfig.get());
        injectCityInfoRepository(instance, cityInfoRepository.get());
        injectFeedDataManager(instance, feedDataManager.get());
    }

    /**
     * Writes the fragment field directly, so that field must be visible from this package.
     */
    public static void injectCityInfoRepository(FeedLocationFragment instance, CityService cityInfoRepository) {
        instance.cityInfoRepository = cityInfoRepository;
    }

    /**
     * The FeedDataManager is stored in the field feedItemHelper.
     */
    public static void injectFeedDataManager(FeedLocationFragment instance, FeedDataManager feedDataManager) {
        instance.feedItemHelper = feedDataManager;
    }

    /**
     * Takes the value from the liveConfig provider and stores it as hostConfig.
     */
    public static void injectLiveConfig(FeedLocationFragment instance, IHSHostConfig hostConfig) {
        instance.hostConfig = hostConfig;
    }

    /**
     * Takes the value from the liveSdkService provider and stores it as liveService.
     */
    public static void injectLiveSDKService(FeedLocationFragment instance, IHSLiveService liveService) {
        instance.liveService = liveService;
    }

    /**
     * The adapter ends up in the field feedAdapter.
     */
    public static void injectLocationFeedAdapter(FeedLocationFragment instance, LocationFeedAdapter locationFeedAdapter) {
        instance.feedAdapter = locationFeedAdapter;
    }
}
