/*
 * Dagger members injector for BindPhoneDialogFragment: injectMembers asks each provider for a
 * value and writes it into the fragment's package-visible web and login fields. The static inject
 * methods each set one field and can be called on their own.
 */
package com.ss.android.ugc.livemobile.ui;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.web.WebHostService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneDialogMembersInjector implements MembersInjector<BindPhoneDialogFragment> {
    private final Provider<WebHostService> mWebProvider;
    private final Provider<ILogin> loginImplProvider;

    public BindPhoneDialogMembersInjector(Provider<WebHostService> mWebProvider,
        Provider<ILogin> loginImplProvider) {
        this.mWebProvider = mWebProvider;
        this.loginImplProvider = loginImplProvider;
    }

    public static MembersInjector<BindPhoneDialogFragment> create(Provider<WebHostService> mWebProvider,
        Provider<ILogin> loginImplProvider) {
        return new BindPhoneDialogMembersInjector(mWebProvider, loginImplProvider);
    }

    @Override
    public void injectMembers(BindPhoneDialogFragment instance) {
        // The providers are asked on every call, so each injection may receive new instances,
        // depending on how they are scoped.
        injectMWeb(instance, this.mWebProvider.get());
        injectLoginImpl(instance, this.loginImplProvider.get());
    }

    public static void injectMWeb(BindPhoneDialogFragment instance, WebHostService mWeb) {
        instance.web = mWeb;
    }

    public static void injectLoginImpl(BindPhoneDialogFragment instance, ILogin loginImpl) {
        instance.login = loginImpl;
    }
}
