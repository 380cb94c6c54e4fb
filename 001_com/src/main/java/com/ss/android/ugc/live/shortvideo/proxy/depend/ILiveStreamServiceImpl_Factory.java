/*
 * Dagger Factory that builds ILiveStreamServiceImpl from six Providers, one for each constructor
 * parameter. Every get() asks each provider for a value and constructs a new instance, so any
 * reuse or scoping is decided by whatever holds this factory. create() is the static way to wire
 * the providers. newInstance() builds the service directly from values that are already resolved.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.content.Context;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.privacy.IUserPrivacyRepository;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ILiveStreamServiceImpl_Factory implements Factory<ILiveStreamServiceImpl> {

    /**
     * The providers are kept rather than their values, so dependencies are resolved only when
     * get() is called.
     */
    private final Provider<Context> appContextProvider;
    private final Provider<IUserCenter> userManagerProvider;
    private final Provider<AccountVerifier> safeVerifyCodeServiceProvider;
    private final Provider<IUserPrivacyRepository> userPrivacyRepositoryProvider;
    private final Provider<ITTAccountUserCenter> accountUserCenterProvider;
    private final Provider<IMobileManager> mobileManagerProvider;


    public ILiveStreamServiceImpl_Factory(Provider<Context> appContextProvider, Provider<IUserCenter> userManagerProvider,
                                          Provider<AccountVerifier> safeVerifyCodeServiceProvider,
                                          Provider<IUserPrivacyRepository> userPrivacyRepositoryProvider,
                                          Provider<ITTAccountUserCenter> accountUserCenterProvider,
                                          Provider<IMobileManager> mobileManagerProvider) {
        this.appContextProvider = appContextProvider;
        this.userManagerProvider = userManagerProvider;
        this.safeVerifyCodeServiceProvider = safeVerifyCodeServiceProvider;
        this.userPrivacyRepositoryProvider = userPrivacyRepositoryProvider;
        this.accountUserCenterProvider = accountUserCenterProvider;
        this.mobileManagerProvider = mobileManagerProvider;
    }

    @Override
    public ILiveStreamServiceImpl get() {
        // Providers are read in constructor order: context, user center, verifier, privacy
        // repository, account user center, mobile manager. The values go straight to newInstance.
        return newInstance(
                appContextProvider.get(), userManagerProvider.get(),
                safeVerifyCodeServiceProvider.get(), userPrivacyRepositoryProvider.get(),
                accountUserCenterProvider.get(), mobileManagerProvider.get());
    }

    /**
     * Equivalent to calling the constructor; it gives wiring code a static entry point.
     */
    public static ILiveStreamServiceImpl_Factory create(
            Provider<Context> appContextProvider, Provider<IUserCenter> userManagerProvider,
            Provider<AccountVerifier> safeVerifyCodeServiceProvider,
            Provider<IUserPrivacyRepository> userPrivacyRepositoryProvider,
            Provider<ITTAccountUserCenter> accountUserCenterProvider,
            Provider<IMobileManager> mobileManagerProvider) {
        return new ILiveStreamServiceImpl_Factory(appContextProvider, userManagerProvider,
                safeVerifyCodeServiceProvider, userPrivacyRepositoryProvider, accountUserCenterProvider, mobileManagerProvider);
    }

    /**
     * Plain construction with no providers involved, for callers that already hold each
     * dependency.
     */
    public static ILiveStreamServiceImpl newInstance(Context context, IUserCenter userManager,
                                                     AccountVerifier safeVerifyCodeService, IUserPrivacyRepository userPrivacyRepository,
                                                     ITTAccountUserCenter accountUserCenter, IMobileManager mobileManager) {
        return new ILiveStreamServiceImpl(context, userManager, safeVerifyCodeService, userPrivacyRepository, accountUserCenter, mobileManager);
    }
}
