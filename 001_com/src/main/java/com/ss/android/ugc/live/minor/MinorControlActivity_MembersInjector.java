/*
 * Injects dependencies into MinorControlActivity for Dagger. The constructor stores one Provider
 * per dependency, and injectMembers pulls from those providers when it is handed an activity
 * instance. Injection fills the base-class fields first through ActivityMembersInjector, then the
 * activity's own three fields through the static inject helpers. Some dependencies are resolved at
 * once with get(). Others are wrapped in DoubleCheck.lazy, so they are built only on first use and
 * then cached.
 */
package com.ss.android.ugc.live.minor;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.nav.cell.data.NavCellService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class MinorControlActivity_MembersInjector implements MembersInjector<MinorControlActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;
    private final Provider<IUserCenter> userCenter;
    private final Provider<NavCellService> navCellService;
    private final Provider<MinorStatusManager> minorControlService;

    public MinorControlActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<IUserCenter> userCenter, Provider<NavCellService> navCellService, Provider<MinorStatusManager> minorControlService) {
        this.androidInjector = androidInjector;
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.userCenter = userCenter;
        this.navCellService = navCellService;
        this.minorControlService = minorControlService;
    }

    @Override
    public void injectMembers(MinorControlActivity instance) {
        // The android injector, user center and status manager are fetched eagerly here, so their
        // providers must be able to build them at injection time. The view model factory, block
        // injectors and nav cell service are passed as Lazy wrappers instead, which defers
        // construction until the activity first calls get().
        ActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
        injectUserCenter(instance, userCenter.get());
        injectNavCellService(instance, DoubleCheck.lazy(navCellService));
        injectMinorControlService(instance, minorControlService.get());
    }

    /**
     * Static entry point for component code. It forwards the six providers to the constructor
     * unchanged and does not check them.
     */
    public static MembersInjector<MinorControlActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<IUserCenter> userCenter, Provider<NavCellService> navCellService, Provider<MinorStatusManager> minorControlService) {
        return new MinorControlActivity_MembersInjector(androidInjector, viewModelFactory, blockInjectors, userCenter, navCellService, minorControlService);
    }

    public static void injectUserCenter(MinorControlActivity instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * The Lazy is stored in the field named lazyFactory, not in one named after the service. Code
     * that reads the service must go through that field and call get().
     */
    public static void injectNavCellService(MinorControlActivity instance, Lazy<NavCellService> navCellService) {
        instance.lazyFactory = navCellService;
    }

    /**
     * Stores the manager in the injectedService field. The parameter and field names differ, so
     * search by the field name when tracing its uses.
     */
    public static void injectMinorControlService(MinorControlActivity instance, MinorStatusManager minorControlService) {
        instance.injectedService = minorControlService;
    }
}
