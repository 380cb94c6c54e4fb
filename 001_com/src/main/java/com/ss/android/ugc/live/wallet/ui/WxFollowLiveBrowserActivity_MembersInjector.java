/*
 * Dagger members injector for WxFollowLiveBrowserActivity. It holds eight providers. Seven feed
 * the base LiveBrowserActivity's fields through the static methods of
 * LiveBrowserActivityMembersInjector, and the last fills this class's authorizeManager. Each
 * injectMembers call asks every provider once, in a fixed order.
 */
package com.ss.android.ugc.live.wallet.ui;

import com.ss.android.ugc.browser.live.activity.LiveBrowserActivityMembersInjector;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.wallet.IWalletAuthorizeManager;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.share.dialog.ShareDialogFactory;
import com.ss.android.ugc.core.shorturl.ShortUrlService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WxFollowLiveBrowserActivity_MembersInjector implements MembersInjector<WxFollowLiveBrowserActivity> {
    /**
     * Static factory; the parameters go to the constructor in the same order, and because every
     * provider type differs, a swapped pair fails to compile.
     */
    public static MembersInjector<WxFollowLiveBrowserActivity> create(Provider<ShareDialogBuilder> shareHelperProvider, Provider<Share> shareProvider, Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider, Provider<ShortUrlService> shortUrlServiceProvider, Provider<ICommerceService> commerceServiceProvider, Provider<ShareDialogFactory> imShareDialogBuilderProvider, Provider<IWalletAuthorizeManager> authorizeManagerProvider) {
        return new WxFollowLiveBrowserActivity_MembersInjector(shareHelperProvider, shareProvider, userCenterProvider, loginProvider, shortUrlServiceProvider, commerceServiceProvider, imShareDialogBuilderProvider, authorizeManagerProvider);
    }

    private final Provider<ShareDialogBuilder> shareHelperProvider;

    private final Provider<Share> shareProvider;

    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<ILogin> loginProvider;

    private final Provider<ShortUrlService> shortUrlServiceProvider;

    private final Provider<ICommerceService> commerceServiceProvider;

    private final Provider<ShareDialogFactory> imShareDialogBuilderProvider;

    /**
     * The only provider for a field declared in this class rather than in the base activity.
     */
    private final Provider<IWalletAuthorizeManager> authorizeManagerProvider;

    /**
     * Stores the providers without calling them; no dependency is obtained until injectMembers.
     */
    public WxFollowLiveBrowserActivity_MembersInjector(Provider<ShareDialogBuilder> shareHelperProvider, Provider<Share> shareProvider, Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider, Provider<ShortUrlService> shortUrlServiceProvider, Provider<ICommerceService> commerceServiceProvider, Provider<ShareDialogFactory> imShareDialogBuilderProvider, Provider<IWalletAuthorizeManager> authorizeManagerProvider) {
        this.shareHelperProvider = shareHelperProvider;
        this.shareProvider = shareProvider;
        this.userCenterProvider = userCenterProvider;
        this.loginProvider = loginProvider;
        this.shortUrlServiceProvider = shortUrlServiceProvider;
        this.commerceServiceProvider = commerceServiceProvider;
        this.imShareDialogBuilderProvider = imShareDialogBuilderProvider;
        this.authorizeManagerProvider = authorizeManagerProvider;
    }

    @Override
    public void injectMembers(WxFollowLiveBrowserActivity instance) {
        // Base fields are set first, then authorizeManager; if a provider throws, the fields after
        // it stay unset.
        LiveBrowserActivityMembersInjector.injectShareHelper(instance, shareHelperProvider.get());
        LiveBrowserActivityMembersInjector.injectShareImpl(instance, shareProvider.get());
        LiveBrowserActivityMembersInjector.injectUserCenter(instance, userCenterProvider.get());
        LiveBrowserActivityMembersInjector.injectLoginImpl(instance, loginProvider.get());
        LiveBrowserActivityMembersInjector.injectShortUrlService(instance, shortUrlServiceProvider.get());
        LiveBrowserActivityMembersInjector.injectCommerceService(instance, commerceServiceProvider.get());
        LiveBrowserActivityMembersInjector.injectImShareDialogBuilder(instance, imShareDialogBuilderProvider.get());
        // Uses this class's own static setter, which assigns the field directly.
        injectMAuthorizeManager(instance, authorizeManagerProvider.get());
    }

    public static void injectMAuthorizeManager(WxFollowLiveBrowserActivity instance, IWalletAuthorizeManager authorizeManager) {
        instance.authorizeManager = authorizeManager;
    }
}
