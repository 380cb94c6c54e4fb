/*
 * Supplies a ShareDialogProvider to Dagger. Each get() call pulls a ServiceFactory, IUserCenter,
 * ILogin and UrlSchemeHandler from their providers and hands them, with the held CheckPopupModule,
 * to that module's provideActivitiesShareService. The static helper turns a null result into a
 * NullPointerException, so a module that returns null fails when the dependency is injected rather
 * than later.
 */
package com.ss.android.ugc.live.ug;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.ag.a.a.ShareDialogProvider;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivitiesShareServiceFactory implements Factory<ShareDialogProvider> {
    private final CheckPopupModule module;
    private final Provider<ServiceFactory> appService;
    private final Provider<IUserCenter> userCenter;
    private final Provider<ILogin> login;
    private final Provider<UrlSchemeHandler> utils;

    @Override
    public ShareDialogProvider get() {
        // Each call asks every provider afresh and this factory keeps no instance, so whether the
        // dependencies are shared or new depends on their own scopes.
        return provideActivitiesShareService(module, appService.get(), userCenter.get(), login.get(), utils.get());
    }

    public ActivitiesShareServiceFactory(CheckPopupModule module, Provider<ServiceFactory> appService, Provider<IUserCenter> userCenter, Provider<ILogin> login, Provider<UrlSchemeHandler> utils) {
        this.module = module;
        this.appService = appService;
        this.userCenter = userCenter;
        this.login = login;
        this.utils = utils;
    }

    public static ActivitiesShareServiceFactory create(CheckPopupModule module, Provider<ServiceFactory> appService, Provider<IUserCenter> userCenter, Provider<ILogin> login, Provider<UrlSchemeHandler> utils) {
        return new ActivitiesShareServiceFactory(module, appService, userCenter, login, utils);
    }

    /**
     * Usable without a factory instance; if the module method returns null, the call throws a
     * NullPointerException carrying the message below.
     */
    public static ShareDialogProvider provideActivitiesShareService(CheckPopupModule instance, ServiceFactory appService, IUserCenter userCenter, ILogin login, UrlSchemeHandler utils) {
        return Preconditions.checkNotNull(instance.provideActivitiesShareService(appService, userCenter, login, utils), "Cannot return null from a non-@Nullable @Provides method");
    }
}
