/*
 * Fills the five dependency fields of a NormalTopViewContainer from Dagger providers: login, user
 * center, IM, view-model factory and VigoUpdateHelper. The constructor and create only keep the
 * providers. injectMembers resolves each one eagerly with get() and writes it through the matching
 * static setter, in a fixed order. MainFragment receives a MembersInjector<NormalTopViewContainer>
 * through its normalTopViewInjector field.
 */
package com.ss.android.ugc.live.main.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps only providers, so one instance can inject any number of containers, asking the providers
 * again for each.
 */
public final class NormalTopViewContainerMembersInjector implements MembersInjector<NormalTopViewContainer> {
    private final Provider<ILogin> loginProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<IM> imProvider;
    private final Provider<ViewModelProvider.Factory> factoryProvider;
    private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;

    public NormalTopViewContainerMembersInjector(Provider<ILogin> loginProvider, Provider<IUserCenter> userCenterProvider, Provider<IM> imProvider, Provider<ViewModelProvider.Factory> factoryProvider, Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
        this.loginProvider = loginProvider;
        this.userCenterProvider = userCenterProvider;
        this.imProvider = imProvider;
        this.factoryProvider = factoryProvider;
        this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
    }

    /**
     * No provider is wrapped in Lazy here, so all five objects exist once this returns. A provider
     * that throws leaves the later fields unset. A null instance throws at the first setter.
     */
    @Override
    public void injectMembers(NormalTopViewContainer instance) {
        injectLogin(instance, this.loginProvider.get());
        injectUserCenter(instance, this.userCenterProvider.get());
        injectIm(instance, this.imProvider.get());
        injectFactory(instance, this.factoryProvider.get());
        injectVigoUpdateHelper(instance, this.vigoUpdateHelperProvider.get());
    }

    /**
     * Each setter assigns without checks, so it can also be used alone to set one field on an
     * existing container.
     */
    public static void injectLogin(NormalTopViewContainer instance, ILogin login) {
        instance.login = login;
    }

    public static void injectUserCenter(NormalTopViewContainer instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectIm(NormalTopViewContainer instance, IM im) {
        instance.im = im;
    }

    public static void injectFactory(NormalTopViewContainer instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    public static void injectVigoUpdateHelper(NormalTopViewContainer instance, VigoUpdateHelper vigoUpdateHelper) {
        instance.vigoUpdateHelper = vigoUpdateHelper;
    }

    /**
     * Returns a new injector on each call, typed as the MembersInjector interface.
     */
    public static MembersInjector<NormalTopViewContainer> create(Provider<ILogin> loginProvider, Provider<IUserCenter> userCenterProvider, Provider<IM> imProvider, Provider<ViewModelProvider.Factory> factoryProvider, Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
        return new NormalTopViewContainerMembersInjector(loginProvider, userCenterProvider, imProvider, factoryProvider, vigoUpdateHelperProvider);
    }
}
