/*
 * Dagger members injector for FullScreenLoginFragment. It keeps six providers and, on each
 * injectMembers call, takes one value from every provider and writes it into the matching fragment
 * field. Each public static inject method sets a single field, so callers can use them without an
 * injector instance, and injectMembers calls all six in turn. The fragment fields must be visible
 * from this package for these assignments to compile.
 */
package com.ss.android.ugc.login.phone;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.mobile.ICaptchaManager;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FullScreenLoginFragmentInjector implements MembersInjector<FullScreenLoginFragment> {
    /**
     * The providers are stored unresolved and nothing is fetched until injectMembers runs, so each
     * injection receives whatever a provider yields at that moment.
     */
    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<ITTAccountUserCenter> accountUserCenterProvider;

    private final Provider<IMobileManager> mobileManagerProvider;

    private final Provider<IUserSession> userSessionProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<ICaptchaManager> captchaManagerProvider;

    /**
     * The value is assigned without a check, so a null argument leaves the field null.
     */
    public static void injectAccountUserCenter(FullScreenLoginFragment instance, ITTAccountUserCenter accountUserCenter) {
        instance.accountUserCenter = accountUserCenter;
    }

    public static void injectFactory(FullScreenLoginFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectMCaptchaManager(FullScreenLoginFragment instance, ICaptchaManager mCaptchaManager) {
        instance.captchaManager = mCaptchaManager;
    }

    public static void injectMobileManager(FullScreenLoginFragment instance, IMobileManager mobileManager) {
        instance.mobileManager = mobileManager;
    }

    public static void injectUserCenter(FullScreenLoginFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectUserSession(FullScreenLoginFragment instance, IUserSession userSession) {
        instance.userSession = userSession;
    }

    public FullScreenLoginFragmentInjector(Provider<IUserCenter> userCenterProvider, Provider<ITTAccountUserCenter> accountUserCenterProvider, Provider<IMobileManager> mobileManagerProvider, Provider<IUserSession> userSessionProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ICaptchaManager> captchaManagerProvider) {
        this.userCenterProvider = userCenterProvider;
        this.accountUserCenterProvider = accountUserCenterProvider;
        this.mobileManagerProvider = mobileManagerProvider;
        this.userSessionProvider = userSessionProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.captchaManagerProvider = captchaManagerProvider;
    }

    /**
     * Used in place of the constructor; it does nothing beyond wrapping the six providers.
     */
    public static MembersInjector<FullScreenLoginFragment> create(Provider<IUserCenter> userCenterProvider, Provider<ITTAccountUserCenter> accountUserCenterProvider, Provider<IMobileManager> mobileManagerProvider, Provider<IUserSession> userSessionProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ICaptchaManager> captchaManagerProvider) {
        return new FullScreenLoginFragmentInjector(userCenterProvider, accountUserCenterProvider, mobileManagerProvider, userSessionProvider, viewModelFactoryProvider, captchaManagerProvider);
    }

    /**
     * Calls get on each provider once per fragment, in the order user center, account user center,
     * mobile manager, session, view-model factory, captcha manager. If one provider throws, the
     * fields after it are left unset.
     */
    @Override
    public void injectMembers(FullScreenLoginFragment instance) {
        injectUserCenter(instance, userCenterProvider.get());
        injectAccountUserCenter(instance, accountUserCenterProvider.get());
        injectMobileManager(instance, mobileManagerProvider.get());
        injectUserSession(instance, userSessionProvider.get());
        injectFactory(instance, viewModelFactoryProvider.get());
        injectMCaptchaManager(instance, captchaManagerProvider.get());
    }
}
