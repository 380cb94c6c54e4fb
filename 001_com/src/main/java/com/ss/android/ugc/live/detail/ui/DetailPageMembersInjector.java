/*
 * Fills the injectable fields of a DrawDetailFragment from four Dagger providers. The providers
 * are stored at construction, whether built directly or through create. Each injectMembers call
 * resolves every provider once and hands the value on. The view model factory and block injector
 * map go through the shared InjectableFragmentMembersInjector helpers. The detail config and feed
 * data manager are written straight into the fragment's fields by this class's own static methods.
 */
package com.ss.android.ugc.live.detail.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class DetailPageMembersInjector implements MembersInjector<DrawDetailFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;
    private final Provider<PrimaryFeedFragment> detailConfig;
    private final Provider<FeedDataManager> feedDataManager;

    @Override
    public void injectMembers(DrawDetailFragment instance) {
        // The two base-fragment fields are set before the detail-specific ones; this is the only
        // ordering the injector imposes.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, this.blockInjectors.get());
        injectDetailConfig(instance, this.detailConfig.get());
        injectFeedDataManager(instance, this.feedDataManager.get());
    }

    /**
     * Static so a caller can set this single field without building the injector; it assigns the
     * fragment field directly, so that field must be reachable from this package.
     */
    public static void injectDetailConfig(DrawDetailFragment instance, PrimaryFeedFragment detailConfig) {
        instance.detailConfig = detailConfig;
    }

    public static void injectFeedDataManager(DrawDetailFragment instance, FeedDataManager feedDataManager) {
        instance.feedDataManager = feedDataManager;
    }

    /**
     * Static factory taking the same arguments in the same order as the constructor and adding
     * nothing else.
     */
    public static MembersInjector<DrawDetailFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<PrimaryFeedFragment> detailConfig, Provider<FeedDataManager> feedDataManager) {
        return new DetailPageMembersInjector(viewModelFactory, blockInjectors, detailConfig, feedDataManager);
    }

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs.
     */
    public DetailPageMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<PrimaryFeedFragment> detailConfig, Provider<FeedDataManager> feedDataManager) {
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.detailConfig = detailConfig;
        this.feedDataManager = feedDataManager;
    }
}
