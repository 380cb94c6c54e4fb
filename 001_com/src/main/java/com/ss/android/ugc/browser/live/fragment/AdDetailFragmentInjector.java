/*
 * Dagger members injector for AdDetailFragment. It keeps five providers and, on each injectMembers
 * call, fetches one value from each and writes it into the matching @Inject field. Each static
 * inject method does a single field write, so the fields must stay visible to this package. create
 * is the factory that builds the injector from the providers.
 */
package com.ss.android.ugc.browser.live.fragment;

import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.share.dialog.ShareDialogFactory;
import com.ss.android.ugc.core.shorturl.ShortUrlService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdDetailFragmentInjector implements MembersInjector<AdDetailFragment> {
    private final Provider<ShareDialogBuilder> shareHelperProvider;

    private final Provider<Share> shareProvider;

    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<ShortUrlService> shortUrlServiceProvider;

    private final Provider<ShareDialogFactory> imShareDialogBuilderProvider;




    @Override
    public void injectMembers(AdDetailFragment instance) {
        // The providers are asked in this order on every call; any failure in a provider stops
        // injection and leaves the later fields unset.
        injectShareHelper(instance, shareHelperProvider.get());
        injectShareImpl(instance, shareProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectShortUrlService(instance, shortUrlServiceProvider.get());
        injectImShareDialogBuilder(instance, imShareDialogBuilderProvider.get());
    }

    /**
     * Sets imShareDialogBuilder, which openShare passes on to the share controller.
     */
    public static void injectImShareDialogBuilder(AdDetailFragment instance, ShareDialogFactory imShareDialogBuilder) {
        instance.imShareDialogBuilder = imShareDialogBuilder;
    }

    public static void injectShareHelper(AdDetailFragment instance, ShareDialogBuilder shareHelper) {
        instance.shareHelper = shareHelper;
    }

    /**
     * Named injectShareImpl, but it writes the share field.
     */
    public static void injectShareImpl(AdDetailFragment instance, Share share) {
        instance.share = share;
    }

    public static void injectShortUrlService(AdDetailFragment instance, ShortUrlService shortUrlService) {
        instance.shortUrlService = shortUrlService;
    }

    /**
     * userCenter must be set before onActivityCreated subscribes to its state changes.
     */
    public static void injectUserCenter(AdDetailFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * Only stores the providers; none of them is called until injectMembers runs.
     */
    public AdDetailFragmentInjector(Provider<ShareDialogBuilder> shareHelperProvider, Provider<Share> shareProvider, Provider<IUserCenter> userCenterProvider, Provider<ShortUrlService> shortUrlServiceProvider, Provider<ShareDialogFactory> imShareDialogBuilderProvider) {
        this.shareHelperProvider = shareHelperProvider;
        this.shareProvider = shareProvider;
        this.userCenterProvider = userCenterProvider;
        this.shortUrlServiceProvider = shortUrlServiceProvider;
        this.imShareDialogBuilderProvider = imShareDialogBuilderProvider;
    }

    public static MembersInjector<AdDetailFragment> create(Provider<ShareDialogBuilder> shareHelperProvider, Provider<Share> shareProvider, Provider<IUserCenter> userCenterProvider, Provider<ShortUrlService> shortUrlServiceProvider, Provider<ShareDialogFactory> imShareDialogBuilderProvider) {
        return new AdDetailFragmentInjector(shareHelperProvider, shareProvider, userCenterProvider, shortUrlServiceProvider, imShareDialogBuilderProvider);
    }
}
