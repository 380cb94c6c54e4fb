/*
 * Fills the @Inject fields of UserProfileActivity from a fixed set of providers. injectMembers
 * first runs the base-class injections (Android injector, view-model factory, block injectors,
 * empty injector), then sets the three fields this activity declares. Each static inject method
 * writes a package-private field directly, which is why this class sits in the same package.
 * Activity code that reads userCenter, minorControlService or recallService relies on
 * injectMembers having run first.
 */
package com.ss.android.ugc.live.profile.userprofile;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.EmptyInjector;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.ui.SingleFragmentActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<EmptyInjector> emptyInjectorProvider;
    private final Provider<MinorStatusManager> minorControlServiceProvider;
    private final Provider<IRecallService> recallServiceProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * create passes its arguments through in this same order, which differs from the field
     * declaration order.
     */
    public UserProfileActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                                Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
                                                Provider<EmptyInjector> emptyInjectorProvider,
                                                Provider<IUserCenter> userCenterProvider,
                                                Provider<MinorStatusManager> minorControlServiceProvider,
                                                Provider<IRecallService> recallServiceProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.emptyInjectorProvider = emptyInjectorProvider;
        this.userCenterProvider = userCenterProvider;
        this.minorControlServiceProvider = minorControlServiceProvider;
        this.recallServiceProvider = recallServiceProvider;
    }

    /**
     * Builds a new injector on each call and returns it as the MembersInjector interface.
     */
    public static MembersInjector<UserProfileActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                                               Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                               Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
                                                               Provider<EmptyInjector> emptyInjectorProvider,
                                                               Provider<IUserCenter> userCenterProvider,
                                                               Provider<MinorStatusManager> minorControlServiceProvider,
                                                               Provider<IRecallService> recallServiceProvider) {
        return new UserProfileActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, emptyInjectorProvider, userCenterProvider, minorControlServiceProvider, recallServiceProvider);
    }

    @Override
    public void injectMembers(UserProfileActivity instance) {
        // The Android injector and empty injector are fetched at once, while the view-model
        // factory and block injector map are wrapped in DoubleCheck.lazy, so each is taken from
        // its provider on the first get() and cached for later calls.
        ActivityMembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(this.viewModelFactoryProvider));
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(this.blockInjectorsProvider));
        SingleFragmentActivity_MembersInjector.injectEmptyInjector(instance, this.emptyInjectorProvider.get());
        // Each value is pulled from its provider at injection time; whether two activities get the
        // same instance depends on the provider's scope.
        injectUserCenter(instance, this.userCenterProvider.get());
        injectMinorControlService(instance, this.minorControlServiceProvider.get());
        injectRecallService(instance, this.recallServiceProvider.get());
    }

    /**
     * Public and static so the field can be set without a full injectMembers pass; injectMembers
     * calls it for each activity it injects.
     */
    public static void injectUserCenter(UserProfileActivity instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectMinorControlService(UserProfileActivity instance, MinorStatusManager minorControlService) {
        instance.minorControlService = minorControlService;
    }

    public static void injectRecallService(UserProfileActivity instance, IRecallService recallService) {
        instance.recallService = recallService;
    }
}
