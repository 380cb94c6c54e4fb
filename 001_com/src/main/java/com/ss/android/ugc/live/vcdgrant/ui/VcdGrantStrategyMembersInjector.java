/*
 * Injects a VcdGrantBaseFragment with a view model factory, an IVcdGrant.Strategy and two user
 * center services, each taken eagerly from its own Provider. VcdGrantActivityMembersInjector also
 * calls the three static setters here. Renaming or retyping a field on VcdGrantBaseFragment
 * therefore affects both injectors.
 */
package com.ss.android.ugc.live.vcdgrant.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.dialog.DialogViewModelFactoryInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VcdGrantStrategyMembersInjector implements MembersInjector<VcdGrantBaseFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<IVcdGrant.Strategy> vcdGrantStrategyProvider;

    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<ITTAccountUserCenter> ttUserCenterProvider;

    public VcdGrantStrategyMembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<IVcdGrant.Strategy> vcdGrantStrategyProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<ITTAccountUserCenter> ttUserCenterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.vcdGrantStrategyProvider = vcdGrantStrategyProvider;
        this.userCenterProvider = userCenterProvider;
        this.ttUserCenterProvider = ttUserCenterProvider;
    }

    public static MembersInjector<VcdGrantBaseFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<IVcdGrant.Strategy> vcdGrantStrategyProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<ITTAccountUserCenter> ttUserCenterProvider) {
        return new VcdGrantStrategyMembersInjector(viewModelFactoryProvider, vcdGrantStrategyProvider, userCenterProvider, ttUserCenterProvider);
    }

    @Override
    public void injectMembers(VcdGrantBaseFragment instance) {
        // The view model factory is set through DialogViewModelFactoryInjector rather than a
        // setter in this class. The remaining three fields follow in a fixed order, with one
        // provider call each per injection.
        DialogViewModelFactoryInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectVcdGrantStrategy(instance, vcdGrantStrategyProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectTtUserCenter(instance, ttUserCenterProvider.get());
    }

    /**
     * A direct field write with no null check or side effect; a null argument is stored as it is.
     */
    public static void injectVcdGrantStrategy(VcdGrantBaseFragment instance,
            IVcdGrant.Strategy vcdGrantStrategy) {
        instance.vcdGrantStrategy = vcdGrantStrategy;
    }

    public static void injectUserCenter(VcdGrantBaseFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * ttUserCenter holds the ITTAccountUserCenter. It is a separate field from the IUserCenter set
     * by injectUserCenter, and each is written independently.
     */
    public static void injectTtUserCenter(VcdGrantBaseFragment instance,
            ITTAccountUserCenter ttUserCenter) {
        instance.ttUserCenter = ttUserCenter;
    }
}
