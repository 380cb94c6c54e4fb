/*
 * Dagger factory that supplies ViewModelProvider.Factory through
 * ViewModelModule.provideViewModelFactory, not by constructing ViewModelFactory itself. Callers
 * therefore get whatever the module method returns. get reads the creator map from
 * creatorsProvider on every call and passes it, with the module, to the static
 * provideViewModelFactory. That method rejects a null result through Preconditions.checkNotNull.
 */
package com.ss.android.ugc.core.viewmodel.di;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvisionFactory implements Factory<ViewModelProvider.Factory> {
    private final ViewModelModule module;
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    public ViewModelFactoryProvisionFactory(ViewModelModule module, Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        this.module = module;
        this.creatorsProvider = creatorsProvider;
    }

    public static ViewModelFactoryProvisionFactory create(ViewModelModule module, Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        return new ViewModelFactoryProvisionFactory(module, creatorsProvider);
    }

    public static ViewModelProvider.Factory provideViewModelFactory(ViewModelModule instance, Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        return Preconditions.checkNotNull(instance.provideViewModelFactory(creators), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        // Each call fetches the map again and asks the module for a new factory, which the module
        // builds as a new ViewModelFactory over that map.
        return provideViewModelFactory(module, creatorsProvider.get());
    }
}
