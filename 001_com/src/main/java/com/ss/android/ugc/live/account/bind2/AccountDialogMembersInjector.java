/*
 * Dagger members injector for BindAccountDialog. It keeps four providers. injectMembers takes one
 * value from each and writes it into the dialog: the view model factory through
 * DialogViewModelFactoryInjector, and login, user center and mobile manager through the static
 * setters below. The static setters also allow a single field to be injected into an existing
 * instance.
 */
package com.ss.android.ugc.live.account.bind2;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.dialog.DialogViewModelFactoryInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDialogMembersInjector implements MembersInjector<BindAccountDialog> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<ILogin> loginProvider;

    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<IMobileManager> mobileManagerProvider;

    @Override
    public void injectMembers(BindAccountDialog instance) {
        // Each get() runs on every injection, so whether instances are shared depends only on how
        // each provider is scoped.
        DialogViewModelFactoryInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectLogin(instance, loginProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectMobileManager(instance, mobileManagerProvider.get());
    }

    public static void injectLogin(BindAccountDialog instance, ILogin login) {
        // These setters assign fields directly, so the target fields must stay visible within the
        // package.
        instance.login = login;
    }

    public static void injectMobileManager(BindAccountDialog instance, IMobileManager mobileManager) {
        instance.mobileManager = mobileManager;
    }

    public static void injectUserCenter(BindAccountDialog instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * Static factory that does the same as calling the constructor, with the providers kept in the
     * same order.
     */
    public static MembersInjector<BindAccountDialog> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ILogin> loginProvider, Provider<IUserCenter> userCenterProvider, Provider<IMobileManager> mobileManagerProvider) {
        return new AccountDialogMembersInjector(viewModelFactoryProvider, loginProvider, userCenterProvider, mobileManagerProvider);
    }

    public AccountDialogMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ILogin> loginProvider, Provider<IUserCenter> userCenterProvider, Provider<IMobileManager> mobileManagerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.loginProvider = loginProvider;
        this.userCenterProvider = userCenterProvider;
        this.mobileManagerProvider = mobileManagerProvider;
    }
}
