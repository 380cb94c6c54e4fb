/*
 * Fills the dependencies of a VigoUpdateActivity from four Dagger providers. injectMembers sets
 * the Android injector and the update helper from their providers at once. It hands the view-model
 * factory and the block-injector map over as DoubleCheck lazies, so those two are fetched only
 * when first used.
 */
package com.ss.android.ugc.live.vigoupdate;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class VigoUpdateActivityMembersInjector implements MembersInjector<VigoUpdateActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;

    public VigoUpdateActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                             Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                             Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                                             blockInjectorsProvider,
                                             Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
    }

    /**
     * Each call asks the two direct providers again, so whether the activity gets a shared or a
     * fresh instance depends on each provider's scope. The lazy wrappers fetch once on first get
     * and keep that value.
     */
    @Override
    public void injectMembers(VigoUpdateActivity instance) {
        ActivityMembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(this.viewModelFactoryProvider));
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(this.blockInjectorsProvider));
        injectVigoUpdateHelper(instance, this.vigoUpdateHelperProvider.get());
    }

    /**
     * Static factory equivalent to the constructor, taking the same four providers in the same
     * order.
     */
    public static MembersInjector<VigoUpdateActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                                             Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                             Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                                                             blockInjectorsProvider,
                                                             Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
        return new VigoUpdateActivityMembersInjector(androidInjectorProvider, viewModelFactoryProvider,
                blockInjectorsProvider, vigoUpdateHelperProvider);
    }

    /**
     * Writes the field directly, so vigoUpdateHelper on the activity must be visible to this
     * package rather than private; the value is not checked for null.
     */
    public static void injectVigoUpdateHelper(VigoUpdateActivity instance, VigoUpdateHelper
            vigoUpdateHelper) {
        instance.vigoUpdateHelper = vigoUpdateHelper;
    }
}
