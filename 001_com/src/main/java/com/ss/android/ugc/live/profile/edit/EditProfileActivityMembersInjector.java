/*
 * Dagger members injector for EditProfileActivity that holds seven providers. injectMembers first
 * fills the three members shared by activities through ActivityMembersInjector, then the
 * activity's own fields through the static setters below. The ViewModelProvider.Factory provider
 * feeds two members: a DoubleCheck.lazy wrapper for the shared member, and an eager get() for
 * viewModelFactory. So the factory is requested at injection time as well as on the lazy wrapper's
 * first use. The static setters can also be called directly with ready values.
 */
package com.ss.android.ugc.live.profile.edit;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class EditProfileActivityMembersInjector implements MembersInjector<EditProfileActivity> {

    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Supplies a map from each LightBlock subclass to a provider of its raw MembersInjector. It is
     * handed to the activity only as a lazy wrapper.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

    private final Provider<IAntiSpam> antiSpamProvider;

    private final Provider<IUserManager> userManagerProvider;

    private final Provider<IMobileManager> mobileManagerProvider;

    /**
     * Supplies the AccountVerifier, whose value is stored in the activity's errorReporter field.
     */
    private final Provider<AccountVerifier> safeVerifyCodeServiceProvider;

    public EditProfileActivityMembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
            Provider<IAntiSpam> antiSpamProvider,
            Provider<IUserManager> userManagerProvider,
            Provider<IMobileManager> mobileManagerProvider,
            Provider<AccountVerifier> safeVerifyCodeServiceProvider) {

        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.antiSpamProvider = antiSpamProvider;
        this.userManagerProvider = userManagerProvider;
        this.mobileManagerProvider = mobileManagerProvider;
        this.safeVerifyCodeServiceProvider = safeVerifyCodeServiceProvider;
    }

    public static MembersInjector<EditProfileActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
            Provider<IAntiSpam> antiSpamProvider,
            Provider<IUserManager> userManagerProvider,
            Provider<IMobileManager> mobileManagerProvider,
            Provider<AccountVerifier> safeVerifyCodeServiceProvider) {

        return new EditProfileActivityMembersInjector(androidInjectorProvider,
                viewModelFactoryProvider, blockInjectorsProvider,
                antiSpamProvider,
                userManagerProvider,
                mobileManagerProvider,
                safeVerifyCodeServiceProvider);
    }

    @Override
    public void injectMembers(EditProfileActivity instance) {

        // The dispatching injector is fetched eagerly. The next two members receive
        // DoubleCheck.lazy wrappers, which call their provider only on the first get() and return
        // the cached result after that.
        ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
        // A second, eager request to the same factory provider. Whether it yields the same
        // instance as the lazy wrapper above depends on that provider's scope.
        injectFactory(instance, viewModelFactoryProvider.get());
        injectAntiSpam(instance, antiSpamProvider.get());
        injectUserManager(instance, userManagerProvider.get());
        injectMobileManager(instance, mobileManagerProvider.get());
        injectSafeVISafeVerifyCodeService(instance, safeVerifyCodeServiceProvider.get());

    }

    /**
     * Assigns an already built factory, unlike the Lazy handed to ActivityMembersInjector.
     */
    public static void injectFactory(
            EditProfileActivity instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectAntiSpam(EditProfileActivity instance,
            IAntiSpam antiSpam) {
        instance.antiSpam = antiSpam;
    }

    public static void injectUserManager(EditProfileActivity instance,
            IUserManager userManager) {
        instance.userManager = userManager;
    }

    public static void injectMobileManager(EditProfileActivity instance,
            IMobileManager mobileManager) {
        instance.mobileManager = mobileManager;
    }

    /**
     * Stores the AccountVerifier in errorReporter, with no null check.
     */
    public static void injectSafeVISafeVerifyCodeService(EditProfileActivity instance,
            AccountVerifier safeVerifyCodeService) {
        instance.errorReporter = safeVerifyCodeService;
    }
}
