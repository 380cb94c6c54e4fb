/*
 * Fills the three injected fields of RealNameCheckActivity (the verifier, the user manager and the
 * scheme helper) from Dagger providers. The constructor and create only store the providers. Each
 * injectMembers call takes one value from every provider and passes it to a static setter that
 * writes straight into the activity's field. Those fields must therefore stay non-private and in
 * this package.
 */
package com.ss.android.ugc.verify.ui;

import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;
import com.ss.android.ugc.core.verify.RealNameVerifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealNameCheckMembersInjector implements MembersInjector<RealNameCheckActivity> {
    private final Provider<RealNameVerifier> verifyProvider;
    private final Provider<IUserManager> userManagerProvider;
    private final Provider<UrlSchemeHandler> schemaHelperProvider;

    public RealNameCheckMembersInjector(Provider<RealNameVerifier> verifyProvider, Provider<IUserManager> userManagerProvider, Provider<UrlSchemeHandler> schemaHelperProvider) {
        this.verifyProvider = verifyProvider;
        this.userManagerProvider = userManagerProvider;
        this.schemaHelperProvider = schemaHelperProvider;
    }

    public static MembersInjector<RealNameCheckActivity> create(Provider<RealNameVerifier> verifyProvider, Provider<IUserManager> userManagerProvider, Provider<UrlSchemeHandler> schemaHelperProvider) {
        return new RealNameCheckMembersInjector(verifyProvider, userManagerProvider, schemaHelperProvider);
    }

    @Override
    public void injectMembers(RealNameCheckActivity instance) {
        // Providers are read in this fixed order on every call, so a provider that yields a new
        // object per get gives each injected activity its own instance.
        injectMRealNameVerify(instance, this.verifyProvider.get());
        injectMUserPresent(instance, this.userManagerProvider.get());
        injectSchemaHelper(instance, this.schemaHelperProvider.get());
    }

    /**
     * These static setters can be called on their own to set a single field without reading any
     * provider or touching the other two fields.
     */
    public static void injectMRealNameVerify(RealNameCheckActivity instance, RealNameVerifier VEVerifyImpl) {
        instance.verifier = VEVerifyImpl;
    }

    public static void injectMUserPresent(RealNameCheckActivity instance, IUserManager userManager) {
        instance.userManager = userManager;
    }

    public static void injectSchemaHelper(RealNameCheckActivity instance, UrlSchemeHandler urlSchemeHandler) {
        instance.schemaHelper = urlSchemeHandler;
    }
}
