/*
 * Supplies LandingPageAdDetailActivity's dependencies from Dagger providers. create and the
 * constructor only store the six providers. injectMembers pulls from them each time an activity is
 * injected, filling the base activity's members first and then this activity's three fields. The
 * static inject methods are single-field setters that can also be called on their own.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class LandingPageAdDetailActivityMembersInjector implements MembersInjector<LandingPageAdDetailActivity> {
    /**
     * Held as providers, so values are fetched at injection time rather than at construction.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;
    private final Provider<FeedDataManager> feedDataManager;
    private final Provider<ListenableMediaPlayer> playerManager;
    private final Provider<MocVideoTracker> detailMocService;

    public LandingPageAdDetailActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedDataManager> feedDataManager, Provider<ListenableMediaPlayer> playerManager, Provider<MocVideoTracker> detailMocService) {
        this.androidInjector = androidInjector;
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.feedDataManager = feedDataManager;
        this.playerManager = playerManager;
        this.detailMocService = detailMocService;
    }

    public static MembersInjector<LandingPageAdDetailActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedDataManager> feedDataManager, Provider<ListenableMediaPlayer> playerManager, Provider<MocVideoTracker> detailMocService) {
        return new LandingPageAdDetailActivityMembersInjector(androidInjector, viewModelFactory, blockInjectors, feedDataManager, playerManager, detailMocService);
    }

    @Override
    public void injectMembers(LandingPageAdDetailActivity instance) {
        ActivityMembersInjector.injectAndroidInjector(instance, this.androidInjector.get());
        // DoubleCheck.lazy defers the factory and the block-injector map until first use, after
        // which that Lazy returns the same value; the other dependencies are fetched at once with
        // get().
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(this.viewModelFactory));
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(this.blockInjectors));
        injectFeedDataManager(instance, this.feedDataManager.get());
        injectPlayerManager(instance, this.playerManager.get());
        injectDetailMocService(instance, this.detailMocService.get());
    }

    /**
     * Assigns directly, which works because the activity field is package-private and this class
     * shares its package.
     */
    public static void injectFeedDataManager(LandingPageAdDetailActivity instance, FeedDataManager feedDataManager) {
        instance.feedDataManager = feedDataManager;
    }

    public static void injectPlayerManager(LandingPageAdDetailActivity instance, ListenableMediaPlayer playerManager) {
        instance.playerManager = playerManager;
    }

    public static void injectDetailMocService(LandingPageAdDetailActivity instance, MocVideoTracker detailMocService) {
        instance.detailMocService = detailMocService;
    }
}
