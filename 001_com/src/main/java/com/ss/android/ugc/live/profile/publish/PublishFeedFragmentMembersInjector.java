/*
 * Dagger members injector for PublishFeedFragment. It holds one provider per dependency, and
 * injectMembers pulls a value from each provider and assigns it. Base-class fields are set first
 * through the injectable-fragment, feed-fragment and base-profile-feed injectors, then this
 * fragment's five fields through the static inject methods. get() is called on every injection, so
 * the providers decide whether the values are shared or new. The static methods write the
 * fragment's package-private fields directly, which is why those fields cannot be private.
 */
package com.ss.android.ugc.live.profile.publish;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.detail.preprofile.PreProfileMonitor;
import com.ss.android.ugc.live.feed.FeedFragmentMembersInjector;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.profile.feed.ui.BaseProfileFeedFragmentMembersInjector;
import com.ss.android.ugc.live.profile.feed.vm.ProfileFeedViewModelFactory;
import com.ss.android.ugc.live.profile.publish.adapter.PublishVideoAdapter;
import com.ss.android.ugc.live.profile.publish.live.LiveStatus;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class PublishFeedFragmentMembersInjector implements MembersInjector<PublishFeedFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    /**
     * Maps each block class to a provider of its injector; it is handed to injectBlockInjectors.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

    private final Provider<FeedViewModelFactory> feedViewModelFactory;

    /**
     * Provides the PreloadCache passed to FeedFragmentMembersInjector.injectBloodlustService.
     */
    private final Provider<PreloadCache> appInitializer;

    private final Provider<ProfileFeedViewModelFactory> profileFeedVmFactory;

    private final Provider<PublishVideoAdapter> publishFeedAdapter;

    private final Provider<IUserCenter> userCenter;

    private final Provider<PreProfileMonitor> preProfileMonitor;

    private final Provider<IHSLiveService> liveService;

    private final Provider<LiveStatus> profileLiveMonitor;

    /**
     * Only stores the providers; no get() is called, so nothing is built until injectMembers runs.
     */
    public PublishFeedFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedViewModelFactory> feedViewModelFactory, Provider<PreloadCache> appInitializer, Provider<ProfileFeedViewModelFactory> profileFeedVmFactory, Provider<PublishVideoAdapter> publishFeedAdapter, Provider<IUserCenter> userCenter, Provider<PreProfileMonitor> preProfileMonitor, Provider<IHSLiveService> liveService, Provider<LiveStatus> profileLiveMonitor) {
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.feedViewModelFactory = feedViewModelFactory;
        this.appInitializer = appInitializer;
        this.profileFeedVmFactory = profileFeedVmFactory;
        this.publishFeedAdapter = publishFeedAdapter;
        this.userCenter = userCenter;
        this.preProfileMonitor = preProfileMonitor;
        this.liveService = liveService;
        this.profileLiveMonitor = profileLiveMonitor;
    }

    /**
     * Arguments are passed to the constructor in the same order, so callers must keep this
     * parameter order.
     */
    public static MembersInjector<PublishFeedFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedViewModelFactory> feedViewModelFactory, Provider<PreloadCache> appInitializer, Provider<ProfileFeedViewModelFactory> profileFeedVmFactory, Provider<PublishVideoAdapter> publishFeedAdapter, Provider<IUserCenter> userCenter, Provider<PreProfileMonitor> preProfileMonitor, Provider<IHSLiveService> liveService, Provider<LiveStatus> profileLiveMonitor) {
        return new PublishFeedFragmentMembersInjector(viewModelFactory, blockInjectors, feedViewModelFactory, appInitializer, profileFeedVmFactory, publishFeedAdapter, userCenter, preProfileMonitor, liveService, profileLiveMonitor);
    }

    @Override
    public void injectMembers(PublishFeedFragment instance) {
        // Base-class members are injected before the fragment's own, in order from the topmost
        // injector down.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
        FeedFragmentMembersInjector.injectFactory(instance, feedViewModelFactory.get());
        FeedFragmentMembersInjector.injectBloodlustService(instance, appInitializer.get());
        BaseProfileFeedFragmentMembersInjector.injectProfileFeedViewModelFactory(instance, profileFeedVmFactory.get());
        // PublishFeedFragment.onCreate dereferences publishFeedAdapter and userCenter, so this
        // injection must finish before onCreate runs.
        injectPublishFeedAdapter(instance, publishFeedAdapter.get());
        injectUserCenter(instance, userCenter.get());
        injectPreProfileMonitor(instance, preProfileMonitor.get());
        injectLiveService(instance, liveService.get());
        injectProfileLiveMonitor(instance, profileLiveMonitor.get());
    }

    /**
     * Static so each field can also be set one at a time without building the whole injector.
     */
    public static void injectPublishFeedAdapter(PublishFeedFragment instance, PublishVideoAdapter publishFeedAdapter) {
        instance.publishFeedAdapter = publishFeedAdapter;
    }

    public static void injectUserCenter(PublishFeedFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectPreProfileMonitor(PublishFeedFragment instance, PreProfileMonitor preProfileMonitor) {
        instance.preProfileMonitor = preProfileMonitor;
    }

    public static void injectLiveService(PublishFeedFragment instance, IHSLiveService liveService) {
        instance.liveService = liveService;
    }

    public static void injectProfileLiveMonitor(PublishFeedFragment instance, LiveStatus profileLiveMonitor) {
        // profileLiveMonitor is later set to live or not live by the fragment's live preview and
        // cleared in onDestroy.
        instance.profileLiveMonitor = profileLiveMonitor;
    }
}
