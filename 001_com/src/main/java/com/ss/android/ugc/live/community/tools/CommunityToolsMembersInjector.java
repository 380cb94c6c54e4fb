/*
 * Fills seven fields of a CircleActionsPresenter with dependencies taken from providers given at
 * construction. injectMembers pulls one value from each provider per call and assigns it through
 * static helpers, which can also be called alone to set a single field. create is a static factory
 * that forwards to the constructor and returns the interface type.
 */
package com.ss.android.ugc.live.community.tools;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityToolsMembersInjector implements MembersInjector<CircleActionsPresenter> {
    /**
     * Providers are stored rather than resolved, so nothing is fetched until injectMembers runs.
     * Each call asks them again, and whether that yields a shared or a new object is up to the
     * provider.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<ILogin> loginProvider;

    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<UrlSchemeHandler> schemaHelperProvider;

    private final Provider<ShareDialogBuilder> shareDialogHelperProvider;

    private final Provider<Share> shareProvider;

    private final Provider<IM> imProvider;

    public CommunityToolsMembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ILogin> loginProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<UrlSchemeHandler> schemaHelperProvider,
            Provider<ShareDialogBuilder> shareDialogHelperProvider,
            Provider<Share> shareProvider,
            Provider<IM> imProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.loginProvider = loginProvider;
        this.userCenterProvider = userCenterProvider;
        this.schemaHelperProvider = schemaHelperProvider;
        this.shareDialogHelperProvider = shareDialogHelperProvider;
        this.shareProvider = shareProvider;
        this.imProvider = imProvider;
    }

    @Override
    public void injectMembers(CircleActionsPresenter instance) {
        // Each helper writes one field and reads none, so the order between fields has no effect.
        // A provider that throws ends the call and leaves the later fields unset.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectLogin(instance, loginProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectSchemaHelper(instance, schemaHelperProvider.get());
        injectShareDialogHelper(instance, shareDialogHelperProvider.get());
        injectShare(instance, shareProvider.get());
        injectIm(instance, imProvider.get());
    }

    /**
     * Callers get only the MembersInjector interface, not this concrete class.
     */
    public static MembersInjector<CircleActionsPresenter> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ILogin> loginProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<UrlSchemeHandler> schemaHelperProvider,
            Provider<ShareDialogBuilder> shareDialogHelperProvider,
            Provider<Share> shareProvider,
            Provider<IM> imProvider) {
        return new CommunityToolsMembersInjector(
                viewModelFactoryProvider,
                loginProvider,
                userCenterProvider,
                schemaHelperProvider,
                shareDialogHelperProvider,
                shareProvider,
                imProvider);
    }

    public static void injectViewModelFactory(
            CircleActionsPresenter instance, ViewModelProvider.Factory viewModelFactory) {
        // Each inject helper writes straight to a presenter field. These fields must be visible to
        // this package, and every call replaces the previous value, including with null if a
        // provider returns null.
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectLogin(CircleActionsPresenter instance, ILogin login) {
        instance.login = login;
    }

    public static void injectUserCenter(CircleActionsPresenter instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectSchemaHelper(
            CircleActionsPresenter instance, UrlSchemeHandler schemaHelper) {
        instance.schemaHelper = schemaHelper;
    }

    public static void injectShareDialogHelper(
            CircleActionsPresenter instance, ShareDialogBuilder shareDialogHelper) {
        instance.shareDialogHelper = shareDialogHelper;
    }

    public static void injectShare(CircleActionsPresenter instance, Share share) {
        instance.share = share;
    }

    public static void injectIm(CircleActionsPresenter instance, IM im) {
        instance.im = im;
    }
}
