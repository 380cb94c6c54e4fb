/*
 * Dagger members injector for NoticeMainFragment built from four providers. injectMembers passes
 * the ViewModelProvider factory and the LightBlock injector map to
 * InjectableFragmentMembersInjector for the shared fragment fields. It then assigns the IM service
 * and the login service directly. The static setters do plain field writes, usable with or without
 * an injector instance. create and the constructor only keep the providers, so no dependency is
 * fetched until injection.
 */
package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class NoticeMainFragmentMembersInjector implements MembersInjector<NoticeMainFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<IM> imProvider;
    private final Provider<ILogin> loginServiceProvider;

    @Override
    public void injectMembers(NoticeMainFragment instance) {
        // get() runs once per provider from top to bottom, so a throwing provider leaves the
        // fields after it unset.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, this.blockInjectorsProvider.get());
        injectIm(instance, this.imProvider.get());
        injectLoginService(instance, this.loginServiceProvider.get());
    }

    public static void injectIm(NoticeMainFragment instance, IM im) {
        instance.im = im;
    }

    public static void injectLoginService(NoticeMainFragment instance, ILogin loginService) {
        // The ILogin value goes into the field named login.
        instance.login = loginService;
    }

    public static MembersInjector<NoticeMainFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<IM> imProvider, Provider<ILogin> loginServiceProvider) {
        // Same as calling the constructor with these providers in this order.
        return new NoticeMainFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, imProvider, loginServiceProvider);
    }

    public NoticeMainFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<IM> imProvider, Provider<ILogin> loginServiceProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.imProvider = imProvider;
        this.loginServiceProvider = loginServiceProvider;
    }
}
