/*
 * Populates a CircleDiscoveryActivity with six dependencies in one injectMembers pass. The Android
 * injector, view model factory and block injector map go through the static helpers of
 * ActivityMembersInjector, and the empty injector goes through
 * SingleFragmentActivity_MembersInjector. The user center and login service go through this
 * class's own setters. Each value comes from a Provider held since construction, and create just
 * forwards to the constructor.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.EmptyInjector;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.ui.SingleFragmentActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class CircleDiscoveryActivityMembersInjector implements MembersInjector<CircleDiscoveryActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Maps each LightBlock subclass to a provider of its MembersInjector, and is handed to the
     * activity lazily.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

    private final Provider<EmptyInjector> emptyInjectorProvider;

    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<ILogin> loginProvider;

    @Override
    public void injectMembers(CircleDiscoveryActivity instance) {
        ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        // DoubleCheck.lazy wraps the provider, so the factory is not obtained until the activity
        // first calls get on the Lazy. Later calls return that same value.
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
        // The same deferral applies to the block injector map: building the map waits until it is
        // first read.
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
        SingleFragmentActivity_MembersInjector.injectEmptyInjector(instance, emptyInjectorProvider.get());
        // The activity's own fields come after the shared helper fields. If an earlier provider
        // throws, userCenter and login stay unset.
        injectUserCenter(instance, userCenterProvider.get());
        injectLogin(instance, loginProvider.get());
    }

    public static void injectUserCenter(CircleDiscoveryActivity instance, IUserCenter userCenter) {
        // Direct assignment requires userCenter, and likewise login, to be non-private fields of
        // CircleDiscoveryActivity.
        instance.userCenter = userCenter;
    }

    public static void injectLogin(CircleDiscoveryActivity instance, ILogin login) {
        instance.login = login;
    }

    public static MembersInjector<CircleDiscoveryActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<EmptyInjector> emptyInjectorProvider, Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
        return new CircleDiscoveryActivityMembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, emptyInjectorProvider, userCenterProvider, loginProvider);
    }

    public CircleDiscoveryActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<EmptyInjector> emptyInjectorProvider, Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.emptyInjectorProvider = emptyInjectorProvider;
        this.userCenterProvider = userCenterProvider;
        this.loginProvider = loginProvider;
    }
}
