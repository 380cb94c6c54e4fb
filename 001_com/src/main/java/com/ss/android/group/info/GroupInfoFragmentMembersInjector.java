/*
 * Dagger members injector for GroupInfoFragment, holding eight providers and copying values from
 * them into the fragment on each injectMembers call. The view-model factory and block-injector map
 * go through the shared InjectableFragmentMembersInjector helpers; the session service, user
 * center, share dialog builder, IM, share dialog factory and short-URL service are written by this
 * class's static setters, which assign package-visible fields directly. factoryProvider feeds two
 * separate fields. Building the injector, through create or the constructor, only stores
 * providers; nothing is resolved until injection.
 */
package com.ss.android.group.info;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.chat.session.SessionService;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.share.dialog.ShareDialogFactory;
import com.ss.android.ugc.core.shorturl.ShortUrlService;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class GroupInfoFragmentMembersInjector implements MembersInjector<GroupInfoFragment> {
    /**
     * Read twice during injection: once for the base fragment's view-model factory and once for
     * GroupInfoFragment's own factory field.
     */
    private final Provider<ViewModelProvider.Factory> factoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<SessionService> chatSessionRepositoryProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ShareDialogBuilder> shareDialogHelperProvider;
    private final Provider<IM> imProvider;
    private final Provider<ShareDialogFactory> imShareDialogBuilderProvider;
    private final Provider<ShortUrlService> shortUrlServiceProvider;

    @Override
    public void injectMembers(GroupInfoFragment instance) {
        // Base-fragment fields are set before the fragment's own ones.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, factoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        injectChatSessionRepository(instance, chatSessionRepositoryProvider.get());
        // Calls get() a second time rather than reusing the earlier value, so whether both fields
        // hold the same factory depends on the provider's scope.
        injectFactory(instance, factoryProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectShareDialogHelper(instance, shareDialogHelperProvider.get());
        injectIm(instance, imProvider.get());
        injectImShareDialogBuilder(instance, imShareDialogBuilderProvider.get());
        injectShortUrlService(instance, shortUrlServiceProvider.get());
    }

    /**
     * Each static setter here is a single field assignment with no null check, so a null from a
     * provider ends up in the fragment unchanged; they can also be called without an injector
     * instance.
     */
    public static void injectChatSessionRepository(GroupInfoFragment instance, SessionService chatSessionRepository) {
        instance.chatSessionRepository = chatSessionRepository;
    }

    public static void injectFactory(GroupInfoFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    public static void injectIm(GroupInfoFragment instance, IM im) {
        instance.im = im;
    }

    public static void injectImShareDialogBuilder(GroupInfoFragment instance, ShareDialogFactory imShareDialogBuilder) {
        instance.imShareDialogBuilder = imShareDialogBuilder;
    }

    public static void injectShareDialogHelper(GroupInfoFragment instance, ShareDialogBuilder shareDialogHelper) {
        instance.shareDialogHelper = shareDialogHelper;
    }

    public static void injectShortUrlService(GroupInfoFragment instance, ShortUrlService shortUrlService) {
        instance.shortUrlService = shortUrlService;
    }

    public static void injectUserCenter(GroupInfoFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * Static factory that forwards the eight providers to the constructor in the same order.
     */
    public static MembersInjector<GroupInfoFragment> create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<SessionService> chatSessionRepositoryProvider, Provider<IUserCenter> userCenterProvider, Provider<ShareDialogBuilder> shareDialogHelperProvider, Provider<IM> imProvider, Provider<ShareDialogFactory> imShareDialogBuilderProvider, Provider<ShortUrlService> shortUrlServiceProvider) {

        return new GroupInfoFragmentMembersInjector(factoryProvider, blockInjectorsProvider, chatSessionRepositoryProvider, userCenterProvider, shareDialogHelperProvider, imProvider, imShareDialogBuilderProvider, shortUrlServiceProvider);
    }

    /**
     * Stores the providers without calling get(), so no dependency is created until injectMembers
     * runs.
     */
    public GroupInfoFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<SessionService> chatSessionRepositoryProvider, Provider<IUserCenter> userCenterProvider, Provider<ShareDialogBuilder> shareDialogHelperProvider, Provider<IM> imProvider, Provider<ShareDialogFactory> imShareDialogBuilderProvider, Provider<ShortUrlService> shortUrlServiceProvider) {

                this.factoryProvider = factoryProvider;        this.blockInjectorsProvider = blockInjectorsProvider;        this.chatSessionRepositoryProvider = chatSessionRepositoryProvider;        this.userCenterProvider = userCenterProvider;        this.shareDialogHelperProvider = shareDialogHelperProvider;        this.imProvider = imProvider;        this.imShareDialogBuilderProvider = imShareDialogBuilderProvider;        this.shortUrlServiceProvider = shortUrlServiceProvider;    }
}
