/*
 * Builds the ViewModel bound for PermissionViewModel through PrivacyPermissionModule. It passes an
 * IPrivacyService from serviceProvider to providePermissionViewModel and rejects a null result.
 */
package com.ss.android.ugc.live.manager.privacy.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.privacy.IPrivacyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionViewModelFactory implements Factory<ViewModel> {
    private final PrivacyPermissionModule module;
    private final Provider<IPrivacyService> serviceProvider;

    public PermissionViewModelFactory(PrivacyPermissionModule module, Provider<IPrivacyService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ViewModel get() {
        // The service is fetched on every call and no instance is kept. The module method carries
        // no scope, so each get yields a new PermissionViewModel.
        return providePermissionViewModel(this.module, this.serviceProvider.get());
    }

    public static PermissionViewModelFactory create(PrivacyPermissionModule module, Provider<IPrivacyService> serviceProvider) {
        return new PermissionViewModelFactory(module, serviceProvider);
    }

    public static ViewModel providePermissionViewModel(PrivacyPermissionModule module, IPrivacyService service) {
        // This fails with the quoted message if the module returns null, so callers always receive
        // a ViewModel.
        return Preconditions.checkNotNull(module.providePermissionViewModel(service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
