/*
 * Dagger factory for the AndroidViewModel map entry. get fetches the Application from
 * applicationProvider and passes it, with the module, to the static provideViewModel. That method
 * calls ViewModelModule.provideViewModel and throws through Preconditions.checkNotNull if the
 * result is null. Each get therefore yields a new AndroidViewModel.
 */
package com.ss.android.ugc.core.viewmodel.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelProvisionFactory implements Factory<ViewModel> {
    private final ViewModelModule module;
    private final Provider<Application> applicationProvider;

    public ViewModelProvisionFactory(ViewModelModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ViewModelProvisionFactory create(ViewModelModule module, Provider<Application> applicationProvider) {
        return new ViewModelProvisionFactory(module, applicationProvider);
    }

    public static ViewModel provideViewModel(ViewModelModule instance, Application application) {
        return Preconditions.checkNotNull(instance.provideViewModel(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModel get() {
        // The application is fetched from the provider on every call, not once at construction.
        return provideViewModel(module, applicationProvider.get());
    }
}
