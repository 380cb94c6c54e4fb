/*
 * Dagger members injector for LiveDetailActivity that holds five providers. On injectMembers, it
 * fills the base members through ActivityMembersInjector and then writes activityMonitor and
 * userCenter straight into the activity's package-private fields. create and the constructor are
 * equivalent ways to build it.
 */
package com.ss.android.ugc.live.live.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class LiveDetailActivityMembersInjector implements MembersInjector<LiveDetailActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

    private final Provider<ActivityMonitor> activityMonitorProvider;

    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs.
     */
    public LiveDetailActivityMembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
            Provider<ActivityMonitor> activityMonitorProvider,
            Provider<IUserCenter> userCenterProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.activityMonitorProvider = activityMonitorProvider;
        this.userCenterProvider = userCenterProvider;
    }

    @Override
    public void injectMembers(LiveDetailActivity instance) {
        // The Android injector, monitor and user center are resolved eagerly with get(). The
        // view-model factory and block injectors are wrapped in DoubleCheck.lazy, so each is
        // resolved on its first get() and then cached by that Lazy.
        ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
        injectActivityMonitor(instance, activityMonitorProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
    }

    /**
     * Static so other generated code can set the field without an instance of this injector; it
     * overwrites any earlier value.
     */
    public static void injectActivityMonitor(
            LiveDetailActivity instance, ActivityMonitor activityMonitor) {
        instance.activityMonitor = activityMonitor;
    }

    /**
     * Same direct field write as injectActivityMonitor, for the user center.
     */
    public static void injectUserCenter(LiveDetailActivity instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * Factory equivalent of the constructor, returned as the MembersInjector interface.
     */
    public static MembersInjector<LiveDetailActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
            Provider<ActivityMonitor> activityMonitorProvider,
            Provider<IUserCenter> userCenterProvider) {
        return new LiveDetailActivityMembersInjector(
                androidInjectorProvider,
                viewModelFactoryProvider,
                blockInjectorsProvider,
                activityMonitorProvider,
                userCenterProvider);
    }
}
