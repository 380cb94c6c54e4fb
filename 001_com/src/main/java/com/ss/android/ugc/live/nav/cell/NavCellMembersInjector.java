/*
 * Fills a NavCellFragment's dependencies from five Providers stored at construction. The
 * view-model factory and block-injector map are resolved at once and handed to the shared
 * InjectableFragmentMembersInjector helpers. The nav cell service, mine cell service and AdPolicy
 * are wrapped with DoubleCheck.lazy, so each is fetched only when the fragment first calls get()
 * and is reused after that. The static inject methods write the fragment's fields directly, and
 * injectMembers calls them in sequence.
 */
package com.ss.android.ugc.live.nav.cell;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.live.nav.cell.data.MineCellService;
import com.ss.android.ugc.live.nav.cell.data.NavCellService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class NavCellMembersInjector implements MembersInjector<NavCellFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

    private final Provider<NavCellService> navCellServiceProvider;

    private final Provider<MineCellService> mineCellServiceProvider;

    /**
     * Supplies an AdPolicy, which ends up in the fragment field navAb.
     */
    private final Provider<AdPolicy> navAbProvider;

    @Override
    public void injectMembers(NavCellFragment instance) {
        // get() runs here, during injection, so a provider that throws stops injection before any
        // of the later fields are assigned.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        // DoubleCheck.lazy delays navCellServiceProvider.get() until the first get() on the
        // wrapper. That call goes to the provider once, thread-safely, and later calls return the
        // same instance.
        injectNavCellService(instance, DoubleCheck.lazy(navCellServiceProvider));
        injectMineCellService(instance, DoubleCheck.lazy(mineCellServiceProvider));
        injectNavAb(instance, DoubleCheck.lazy(navAbProvider));
    }

    public static void injectMineCellService(NavCellFragment instance, Lazy<MineCellService> mineCellService) {
        instance.mineCellService = mineCellService;
    }

    public static void injectNavAb(NavCellFragment instance, Lazy<AdPolicy> navAb) {
        instance.navAb = navAb;
    }

    public static void injectNavCellService(NavCellFragment instance, Lazy<NavCellService> navCellService) {
        instance.navCellService = navCellService;
    }

    public NavCellMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<NavCellService> navCellServiceProvider, Provider<MineCellService> mineCellServiceProvider, Provider<AdPolicy> navAbProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.navCellServiceProvider = navCellServiceProvider;
        this.mineCellServiceProvider = mineCellServiceProvider;
        this.navAbProvider = navAbProvider;
    }

    /**
     * Only stores the providers; no dependency is resolved until injectMembers runs.
     */
    public static MembersInjector<NavCellFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<NavCellService> navCellServiceProvider, Provider<MineCellService> mineCellServiceProvider, Provider<AdPolicy> navAbProvider) {
        return new NavCellMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, navCellServiceProvider, mineCellServiceProvider, navAbProvider);
    }
}
