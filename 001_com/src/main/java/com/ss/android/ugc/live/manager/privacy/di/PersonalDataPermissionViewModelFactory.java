/*
 * Builds the ViewModel from PersonalDataModule.providePermissionViewModel, using an
 * IPrivacyService taken from serviceProvider and requiring a non-null result.
 */
package com.ss.android.ugc.live.manager.privacy.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.privacy.IPrivacyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalDataPermissionViewModelFactory implements Factory<ViewModel> {
    private final PersonalDataModule module;
    private final Provider<IPrivacyService> serviceProvider;

    public PersonalDataPermissionViewModelFactory(PersonalDataModule module, Provider<IPrivacyService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ViewModel get() {
        // This class stores nothing, so each direct get builds a new PermissionViewModel, even
        // though the module method is marked @PerActivity.
        return providePermissionViewModel(this.module, this.serviceProvider.get());
    }

    public static PersonalDataPermissionViewModelFactory create(PersonalDataModule module, Provider<IPrivacyService> serviceProvider) {
        return new PersonalDataPermissionViewModelFactory(module, serviceProvider);
    }

    public static ViewModel providePermissionViewModel(PersonalDataModule module, IPrivacyService service) {
        // The module always constructs a new object, so this throws only if the module is changed
        // to return null.
        return Preconditions.checkNotNull(module.providePermissionViewModel(service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
