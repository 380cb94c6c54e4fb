/*
 * Dagger members injector for BindPhoneFragment that holds four providers. injectMembers takes one
 * value from each, in the order user manager, mobile manager, login and account user center. It
 * assigns each through the matching static method, which writes the fragment's package-visible
 * field directly. create is a static factory that builds the same object as the constructor.
 */
package com.ss.android.ugc.livemobile.ui;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneFragmentMembersInjector implements MembersInjector<BindPhoneFragment> {
    private final Provider<IUserManager> userManagerProvider;
    private final Provider<IMobileManager> mobileManagerProvider;
    private final Provider<ILogin> loginImplProvider;
    private final Provider<ITTAccountUserCenter> ttAccountUserCenterProvider;

    /**
     * The providers are stored as given; no value is fetched until injectMembers runs.
     */
    public BindPhoneFragmentMembersInjector(Provider<IUserManager> userManagerProvider,
        Provider<IMobileManager> mobileManagerProvider, Provider<ILogin> loginImplProvider,
        Provider<ITTAccountUserCenter> ttAccountUserCenterProvider) {
        this.userManagerProvider = userManagerProvider;
        this.mobileManagerProvider = mobileManagerProvider;
        this.loginImplProvider = loginImplProvider;
        this.ttAccountUserCenterProvider = ttAccountUserCenterProvider;
    }

    public static MembersInjector<BindPhoneFragment> create(Provider<IUserManager> userManagerProvider,
        Provider<IMobileManager> mobileManagerProvider, Provider<ILogin> loginImplProvider,
        Provider<ITTAccountUserCenter> ttAccountUserCenterProvider) {
        return new BindPhoneFragmentMembersInjector(userManagerProvider, mobileManagerProvider, loginImplProvider, ttAccountUserCenterProvider);
    }

    @Override
    public void injectMembers(BindPhoneFragment instance) {
        // Each call fetches values from the providers again, so injecting twice may assign
        // different instances if the providers are not scoped.
        injectUserManager(instance, this.userManagerProvider.get());
        injectMobileManager(instance, this.mobileManagerProvider.get());
        injectLoginImpl(instance, this.loginImplProvider.get());
        injectTtAccountUserCenter(instance, this.ttAccountUserCenterProvider.get());
    }

    public static void injectUserManager(BindPhoneFragment instance, IUserManager userManager) {
        instance.userManager = userManager;
    }

    public static void injectMobileManager(BindPhoneFragment instance, IMobileManager mobileManager) {
        instance.mobileManager = mobileManager;
    }

    public static void injectLoginImpl(BindPhoneFragment instance, ILogin loginImpl) {
        instance.login = loginImpl;
    }

    /**
     * The value goes into the field userCenter, not a field named after this method.
     */
    public static void injectTtAccountUserCenter(BindPhoneFragment instance, ITTAccountUserCenter ttAccountUserCenter) {
        instance.userCenter = ttAccountUserCenter;
    }
}
