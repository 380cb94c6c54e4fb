/*
 * Dagger members injector that fills LiveRecordFragment's injected fields from five providers.
 * create, or the constructor, keeps the providers. injectMembers sets the InjectableFragment base
 * members first and then the fragment's own fields through the static inject methods. Those
 * methods write the package-private fields directly, so the fields cannot be private.
 */
package com.ss.android.ugc.live.profile.liverecord;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.profile.liverecord.a.LiveRecordAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class LiveRecordFragmentMembersInjector implements MembersInjector<LiveRecordFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    /**
     * Map from block classes to their injectors, which only the base InjectableFragment receives.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ILogin> loginProvider;
    private final Provider<LiveRecordAdapter> adapterProvider;

    public LiveRecordFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                             Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
                                             Provider<IUserCenter> userCenterProvider,
                                             Provider<ILogin> loginProvider,
                                             Provider<LiveRecordAdapter> adapterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.userCenterProvider = userCenterProvider;
        this.loginProvider = loginProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<LiveRecordFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                             Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
                                                             Provider<IUserCenter> userCenterProvider,
                                                             Provider<ILogin> loginProvider,
                                                             Provider<LiveRecordAdapter> adapterProvider) {
        // Static entry point that only stores the providers; nothing is fetched until
        // injectMembers runs.
        return new LiveRecordFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider, loginProvider, adapterProvider);
    }

    @Override
    public void injectMembers(LiveRecordFragment instance) {
        // The view model factory provider is read twice, once for the base class member and once
        // for the fragment's own viewModelFactory field. Each get() may return a different
        // instance if the provider is unscoped.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        injectFactory(instance, viewModelFactoryProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectMLogin(instance, loginProvider.get());
        // Every call to injectMembers fetches a new adapter from the provider for the given
        // fragment.
        injectLiveRecordAdapter(instance, adapterProvider.get());
    }

    public static void injectFactory(LiveRecordFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectUserCenter(LiveRecordFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectMLogin(LiveRecordFragment instance, ILogin mLogin) {
        instance.login = mLogin;
    }

    public static void injectLiveRecordAdapter(LiveRecordFragment instance, LiveRecordAdapter recordAdapter) {
        instance.recordAdapter = recordAdapter;
    }
}
