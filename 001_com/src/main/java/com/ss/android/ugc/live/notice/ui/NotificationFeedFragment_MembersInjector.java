/*
 * Dagger MembersInjector for NotificationFeedFragment. It keeps one provider per dependency and,
 * on injectMembers, first fills the fields shared by injectable fragments through
 * InjectableFragmentMembersInjector, then the fragment's own view-model factory, factory, user
 * center and adapter fields. The static inject methods let callers set a single field directly
 * without providers.
 */
package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class NotificationFeedFragment_MembersInjector implements MembersInjector<NotificationFeedFragment> {

    /**
     * Read twice per injection: once for the base fragment's factory and once for this fragment's
     * factory field.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Maps each block class to a provider of its injector, and is handed to the base fragment.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

    private final Provider<NotificationViewModelFactory> viewModelProvider;

    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<NotificationAdapter> adapterProvider;

    /**
     * The providers are only stored here. No value is requested until injectMembers.
     */
    public NotificationFeedFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
            Provider<NotificationViewModelFactory> viewModelProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<NotificationAdapter> adapterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.viewModelProvider = viewModelProvider;
        this.userCenterProvider = userCenterProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<NotificationFeedFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<NotificationViewModelFactory> viewModelProvider, Provider<IUserCenter> userCenterProvider, Provider<NotificationAdapter> adapterProvider) {
        return new NotificationFeedFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, viewModelProvider, userCenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(NotificationFeedFragment instance) {
        // The base fields are filled before the fragment's own fields, so by the time the own
        // fields are set, the base view-model factory and block injectors are already present.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        injectNotificationViewModelFactory(instance, viewModelProvider.get());
        // This is a second get on the same provider, so the two factory fields hold the same
        // object only if the provider returns a shared instance.
        injectFactory(instance, viewModelFactoryProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        // A new adapter is requested on each injection, unless the provider is scoped.
        injectNotificationAdapter(instance, adapterProvider.get());
    }

    /**
     * Writes the package-visible field directly. Null is not checked.
     */
    public static void injectFactory(NotificationFeedFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    public static void injectNotificationViewModelFactory(NotificationFeedFragment instance,
            NotificationViewModelFactory notificationViewModelFactory) {
        instance.notificationViewModelFactory = notificationViewModelFactory;
    }

    public static void injectUserCenter(NotificationFeedFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectNotificationAdapter(NotificationFeedFragment instance,
            NotificationAdapter notificationAdapter) {
        instance.notificationAdapter = notificationAdapter;
    }
}
