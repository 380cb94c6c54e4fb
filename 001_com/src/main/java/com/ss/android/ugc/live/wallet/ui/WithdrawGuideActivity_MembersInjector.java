/*
 * Dagger members injector that writes an ILogin from its provider into WithdrawGuideActivity's
 * loginService field.
 */
package com.ss.android.ugc.live.wallet.ui;

import com.ss.android.ugc.core.depend.ILogin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawGuideActivity_MembersInjector
        implements MembersInjector<WithdrawGuideActivity> {
    private final Provider<ILogin> loginServiceProvider;

    @Override
    public void injectMembers(WithdrawGuideActivity instance) {
        // get() runs on every injectMembers call; the provider's binding decides whether the same
        // instance is returned.
        injectLoginService(instance, loginServiceProvider.get());
    }

    public static void injectLoginService(WithdrawGuideActivity instance,
            ILogin loginService) {
        // Plain field write with no null check, so a null service is stored as is.
        instance.loginService = loginService;
    }

    public WithdrawGuideActivity_MembersInjector(Provider<ILogin> loginServiceProvider) {
        this.loginServiceProvider = loginServiceProvider;
    }

    /**
     * Static factory, same as calling the constructor.
     */
    public static MembersInjector<WithdrawGuideActivity> create(
            Provider<ILogin> loginServiceProvider) {
        return new WithdrawGuideActivity_MembersInjector(loginServiceProvider);
    }
}
