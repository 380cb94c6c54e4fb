/*
 * Fills a NearbyActivity's injected members from six providers it keeps from construction.
 * injectMembers first runs the base activity helpers in ActivityMembersInjector, then the
 * SingleFragmentActivity helper for the empty injector, then this class's own setters for the
 * activity monitor and the tab repository. Four providers are resolved at once with get(). The
 * view-model factory and the block injector map are handed over as DoubleCheck lazies, so those
 * two are built only when the activity first asks for them.
 */
package com.ss.android.ugc.live.feed.discovery;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.EmptyInjector;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.ui.SingleFragmentActivity_MembersInjector;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class NearbyActivity_MembersInjector implements MembersInjector<NearbyActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
            blockInjectorsProvider;

    private final Provider<EmptyInjector> emptyInjectorProvider;

    private final Provider<ActivityMonitor> activityMonitorProvider;

    private final Provider<TabRepository> feedTabRepositoryProvider;

    /**
     * Only keeps references; no provider is called until injectMembers runs.
     */
    public NearbyActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
            Provider<EmptyInjector> emptyInjectorProvider,
            Provider<ActivityMonitor> activityMonitorProvider,
            Provider<TabRepository> feedTabRepositoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.emptyInjectorProvider = emptyInjectorProvider;
        this.activityMonitorProvider = activityMonitorProvider;
        this.feedTabRepositoryProvider = feedTabRepositoryProvider;
    }

    /**
     * Static factory that passes its six providers to the constructor in the same order.
     */
    public static MembersInjector<NearbyActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
            Provider<EmptyInjector> emptyInjectorProvider,
            Provider<ActivityMonitor> activityMonitorProvider,
            Provider<TabRepository> feedTabRepositoryProvider) {
        return new NearbyActivity_MembersInjector(
                androidInjectorProvider,
                viewModelFactoryProvider,
                blockInjectorsProvider,
                emptyInjectorProvider,
                activityMonitorProvider,
                feedTabRepositoryProvider);
    }

    @Override
    public void injectMembers(NearbyActivity instance) {
        ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        // DoubleCheck.lazy memoizes: the first Lazy.get() calls the provider once, and later calls
        // return that same value even if the provider itself would create a new one.
        ActivityMembersInjector.injectViewModelFactory(
                instance, DoubleCheck.lazy(viewModelFactoryProvider));
        ActivityMembersInjector.injectBlockInjectors(
                instance, DoubleCheck.lazy(blockInjectorsProvider));
        // The empty injector comes from the SingleFragmentActivity helper, so this step runs after
        // the ActivityMembersInjector steps and is separate from them.
        SingleFragmentActivity_MembersInjector.injectEmptyInjector(
                instance, emptyInjectorProvider.get());
        injectActivityMonitor(instance, activityMonitorProvider.get());
        injectFeedTabRepository(instance, feedTabRepositoryProvider.get());
    }

    /**
     * Public static setters let these two fields be assigned without building a full injector;
     * each one just writes the field on the given activity.
     */
    public static void injectActivityMonitor(
            NearbyActivity instance, ActivityMonitor activityMonitor) {
        instance.activityMonitor = activityMonitor;
    }

    public static void injectFeedTabRepository(
            NearbyActivity instance, TabRepository feedTabRepository) {
        instance.feedTabRepository = feedTabRepository;
    }
}
