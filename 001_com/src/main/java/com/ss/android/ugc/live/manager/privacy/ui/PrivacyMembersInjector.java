/*
 * Fills a BasePermissionFragment's dependencies. The view-model factory and the LightBlock
 * injector map go in through the InjectableFragmentMembersInjector helpers, and the user center is
 * written straight into its field. Each provider's get() is called on every injectMembers call, so
 * whether instances are shared depends on how the providers are scoped. The create method and the
 * public constructor are interchangeable, and both only store the three providers.
 */
package com.ss.android.ugc.live.manager.privacy.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class PrivacyMembersInjector implements MembersInjector<BasePermissionFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

    private final Provider<IUserCenter> userCenterProvider;

    @Override
    public void injectMembers(BasePermissionFragment instance) {
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
    }

    /**
     * Static so a caller that already holds an IUserCenter can set the field without building an
     * injector. It assigns the field directly, so userCenter must stay non-private in
     * BasePermissionFragment.
     */
    public static void injectUserCenter(BasePermissionFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static MembersInjector<BasePermissionFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<IUserCenter> userCenterProvider) {
        return new PrivacyMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider);
    }

    public PrivacyMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<IUserCenter> userCenterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.userCenterProvider = userCenterProvider;
    }
}
