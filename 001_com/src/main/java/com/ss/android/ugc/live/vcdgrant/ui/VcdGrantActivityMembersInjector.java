/*
 * Injects five dependencies into a VcdGrantDialog: a view model factory, a grant strategy, two
 * user centers and a mobile manager. injectMembers pulls each one from its Provider and hands the
 * first four to static setters that belong to DialogViewModelFactoryInjector and
 * VcdGrantStrategyMembersInjector. The dialog therefore shares those fields with
 * VcdGrantBaseFragment. Only the mobile manager is written here, and it is stored as a Lazy.
 */
package com.ss.android.ugc.live.vcdgrant.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.dialog.DialogViewModelFactoryInjector;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class VcdGrantActivityMembersInjector implements MembersInjector<VcdGrantDialog> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<IVcdGrant.Strategy> vcdGrantStrategyProvider;

    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<ITTAccountUserCenter> ttUserCenterProvider;

    private final Provider<IMobileManager> mobileManagerProvider;

    public VcdGrantActivityMembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<IVcdGrant.Strategy> vcdGrantStrategyProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<ITTAccountUserCenter> ttUserCenterProvider,
            Provider<IMobileManager> mobileManagerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.vcdGrantStrategyProvider = vcdGrantStrategyProvider;
        this.userCenterProvider = userCenterProvider;
        this.ttUserCenterProvider = ttUserCenterProvider;
        this.mobileManagerProvider = mobileManagerProvider;
    }

    public static MembersInjector<VcdGrantDialog> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<IVcdGrant.Strategy> vcdGrantStrategyProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<ITTAccountUserCenter> ttUserCenterProvider,
            Provider<IMobileManager> mobileManagerProvider) {
        return new VcdGrantActivityMembersInjector(viewModelFactoryProvider, vcdGrantStrategyProvider, userCenterProvider, ttUserCenterProvider, mobileManagerProvider);
    }

    @Override
    public void injectMembers(VcdGrantDialog instance) {
        DialogViewModelFactoryInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        // Passing the dialog to a setter typed for VcdGrantBaseFragment compiles only because
        // VcdGrantDialog is assignable to that type, so these fields live on the base type.
        VcdGrantStrategyMembersInjector.injectVcdGrantStrategy(instance, vcdGrantStrategyProvider.get());
        VcdGrantStrategyMembersInjector.injectUserCenter(instance, userCenterProvider.get());
        VcdGrantStrategyMembersInjector.injectTtUserCenter(instance, ttUserCenterProvider.get());
        // DoubleCheck.lazy defers the provider call until the dialog first calls get() on
        // mobileManager, then caches that single result. An IMobileManager is never built for a
        // dialog that does not ask for it.
        injectMobileManager(instance, DoubleCheck.lazy(mobileManagerProvider));
    }

    /**
     * Stores the Lazy wrapper itself, not a resolved value, so the dialog must call get() to
     * obtain the manager.
     */
    public static void injectMobileManager(VcdGrantDialog instance,
            Lazy<IMobileManager> mobileManager) {
        instance.mobileManager = mobileManager;
    }
}
