/*
 * Fills a SearchResultActivity from nine Providers. injectMembers first passes the share helper,
 * share, user center, login, short URL, commerce and IM share dialog values to
 * LiveBrowserActivityMembersInjector, then sets commonFactory and androidInjector itself. Each
 * Provider is read exactly once per injectMembers call, in that order, and none is wrapped lazily.
 * The constructor and create take the Providers in that same injection order, which is not the
 * order in which the fields are declared.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.browser.live.activity.LiveBrowserActivityMembersInjector;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.share.dialog.ShareDialogFactory;
import com.ss.android.ugc.core.shorturl.ShortUrlService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SearchResultActivity_MembersInjector implements MembersInjector<SearchResultActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private final Provider<ViewModelProvider.Factory> commonFactory;
    private final Provider<ICommerceService> commerceService;
    private final Provider<ILogin> loginImpl;
    /**
     * Typed as ShareDialogFactory; its value goes to injectImShareDialogBuilder.
     */
    private final Provider<ShareDialogFactory> imShareDialogBuilder;
    private final Provider<Share> shareImpl;
    /**
     * Supplies the ShareDialogBuilder passed to injectShareHelper.
     */
    private final Provider<ShareDialogBuilder> shareHelper;
    private final Provider<ShortUrlService> shortUrlService;
    private final Provider<IUserCenter> userCenter;

    /**
     * Static and field-assigning, so it works on any SearchResultActivity without an injector
     * instance.
     */
    public static void injectAndroidInjector(SearchResultActivity searchResultActivity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        searchResultActivity.androidInjector = dispatchingAndroidInjector;
    }

    /**
     * commonFactory receives the Factory object itself, not a Lazy wrapper.
     */
    public static void injectCommonFactory(SearchResultActivity searchResultActivity, ViewModelProvider.Factory factory) {
        searchResultActivity.commonFactory = factory;
    }

    public SearchResultActivity_MembersInjector(Provider<ShareDialogBuilder> shareHelper, Provider<Share> shareImpl, Provider<IUserCenter> userCenter, Provider<ILogin> loginImpl, Provider<ShortUrlService> shortUrlService, Provider<ICommerceService> commerceService, Provider<ShareDialogFactory> imShareDialogBuilder, Provider<ViewModelProvider.Factory> commonFactory, Provider<DispatchingAndroidInjector<Object>> androidInjector) {
        this.shareHelper = shareHelper;
        this.shareImpl = shareImpl;
        this.userCenter = userCenter;
        this.loginImpl = loginImpl;
        this.shortUrlService = shortUrlService;
        this.commerceService = commerceService;
        this.imShareDialogBuilder = imShareDialogBuilder;
        this.commonFactory = commonFactory;
        this.androidInjector = androidInjector;
    }

    /**
     * Arguments follow constructor order; the Providers are only stored here, and none is read.
     */
    public static MembersInjector<SearchResultActivity> create(Provider<ShareDialogBuilder> shareHelper, Provider<Share> shareImpl, Provider<IUserCenter> userCenter, Provider<ILogin> loginImpl, Provider<ShortUrlService> shortUrlService, Provider<ICommerceService> commerceService, Provider<ShareDialogFactory> imShareDialogBuilder, Provider<ViewModelProvider.Factory> commonFactory, Provider<DispatchingAndroidInjector<Object>> androidInjector) {
        return new SearchResultActivity_MembersInjector(shareHelper, shareImpl, userCenter, loginImpl, shortUrlService, commerceService, imShareDialogBuilder, commonFactory, androidInjector);
    }

    @Override
    public void injectMembers(SearchResultActivity instance) {
        // The seven browser-activity fields are injected first; the two fields of this class
        // follow once those calls return.
        LiveBrowserActivityMembersInjector.injectShareHelper(instance, this.shareHelper.get());
        LiveBrowserActivityMembersInjector.injectShareImpl(instance, this.shareImpl.get());
        LiveBrowserActivityMembersInjector.injectUserCenter(instance, this.userCenter.get());
        LiveBrowserActivityMembersInjector.injectLoginImpl(instance, this.loginImpl.get());
        LiveBrowserActivityMembersInjector.injectShortUrlService(instance, this.shortUrlService.get());
        LiveBrowserActivityMembersInjector.injectCommerceService(instance, this.commerceService.get());
        LiveBrowserActivityMembersInjector.injectImShareDialogBuilder(instance, this.imShareDialogBuilder.get());
        injectCommonFactory(instance, this.commonFactory.get());
        injectAndroidInjector(instance, this.androidInjector.get());
    }
}
