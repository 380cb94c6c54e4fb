/*
 * Supplies a CheckPopupRepository to Dagger by taking a CheckPopupApi from its provider on each
 * get() and passing it to the held CheckPopupModule's provideCheckPopupRepository.
 */
package com.ss.android.ugc.live.ug;

import com.ss.android.ugc.live.ug.api.CheckPopupApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckPopupRepositoryFactory implements Factory<CheckPopupRepository> {
    private final CheckPopupModule module;
    private final Provider<CheckPopupApi> api;

    @Override
    public CheckPopupRepository get() {
        // The API is resolved first, so any failure in building it surfaces here before the module
        // is called.
        return provideCheckPopupRepository(module, api.get());
    }

    public CheckPopupRepositoryFactory(CheckPopupModule module, Provider<CheckPopupApi> api) {
        this.module = module;
        this.api = api;
    }

    public static CheckPopupRepositoryFactory create(CheckPopupModule module, Provider<CheckPopupApi> api) {
        return new CheckPopupRepositoryFactory(module, api);
    }

    public static CheckPopupRepository provideCheckPopupRepository(CheckPopupModule instance, CheckPopupApi api) {
        // If the module returns a null repository, this throws a NullPointerException instead of
        // returning it.
        return Preconditions.checkNotNull(instance.provideCheckPopupRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
