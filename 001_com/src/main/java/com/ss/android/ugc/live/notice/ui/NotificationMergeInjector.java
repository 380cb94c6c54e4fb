/*
 * Dagger MembersInjector for NotificationMainFragment. It holds three providers and, on
 * injectMembers, first sets the view-model factory and block injectors shared by injectable
 * fragments through InjectableFragmentMembersInjector, then sets the fragment's own userCenter
 * field. The static create and injectUserCenter methods give callers a factory and a direct
 * setter.
 */
package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class NotificationMergeInjector implements MembersInjector<NotificationMainFragment> {

    /**
     * Supplies the base fragment's view-model factory on every injection.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Builds an injector from the three providers without calling any of them.
     */
    public static MembersInjector<NotificationMainFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<IUserCenter> userCenterProvider) {
        return new NotificationMergeInjector(viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider);
    }

    public NotificationMergeInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
            Provider<IUserCenter> userCenterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.userCenterProvider = userCenterProvider;
    }

    @Override
    public void injectMembers(NotificationMainFragment instance) {
        // The base fragment fields are set before userCenter, matching the order used for the
        // other notification fragments.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
    }

    /**
     * Assigns userCenter directly, without a provider. The value is written as given.
     */
    public static void injectUserCenter(NotificationMainFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
