/*
 * Supplies the DialogShower built by CheckPopupModule's provideMaterialAuthService, feeding it a
 * CheckPopupRepository and a PrivacyManager resolved from providers on each get(). A null
 * DialogShower from the module is turned into a NullPointerException.
 */
package com.ss.android.ugc.live.ug;

import com.ss.android.ugc.core.nav.DialogShower;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MaterialAuthServiceFactory implements Factory<DialogShower> {
    private final CheckPopupModule module;
    private final Provider<CheckPopupRepository> repository;
    private final Provider<PrivacyManager> privacyManager;

    @Override
    public DialogShower get() {
        // The repository and the privacy manager are fetched in that order, matching the module
        // method's parameter order.
        return provideMaterialAuthService(module, repository.get(), privacyManager.get());
    }

    public static MaterialAuthServiceFactory create(CheckPopupModule module, Provider<CheckPopupRepository> repository, Provider<PrivacyManager> privacyManager) {
        return new MaterialAuthServiceFactory(module, repository, privacyManager);
    }

    public MaterialAuthServiceFactory(CheckPopupModule module, Provider<CheckPopupRepository> repository, Provider<PrivacyManager> privacyManager) {
        this.module = module;
        this.repository = repository;
        this.privacyManager = privacyManager;
    }

    /**
     * Static entry point that skips the providers, for callers that already hold the dependencies.
     */
    public static DialogShower provideMaterialAuthService(CheckPopupModule instance, CheckPopupRepository repository, PrivacyManager privacyManager) {
        return Preconditions.checkNotNull(instance.provideMaterialAuthService(repository, privacyManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
