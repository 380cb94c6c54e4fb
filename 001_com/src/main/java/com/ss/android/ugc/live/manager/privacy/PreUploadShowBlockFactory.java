/*
 * Supplies the MembersInjector bound for PreUploadShowBlock. The provider's injector goes through
 * PrivacyModule2.providePreUploadShowBlock and the result is null-checked. Callers can keep an
 * instance from create, or call the static provide method with a module and injector they already
 * hold.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.PreUploadShowBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreUploadShowBlockFactory implements Factory<MembersInjector> {
    private final PrivacyModule2 module;
    private final Provider<MembersInjector<PreUploadShowBlock>> injectorProvider;

    public PreUploadShowBlockFactory(PrivacyModule2 module, Provider<MembersInjector<PreUploadShowBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        // No value is stored, so each get asks injectorProvider again and calls the module again.
        return providePreUploadShowBlock(this.module, this.injectorProvider.get());
    }

    public static PreUploadShowBlockFactory create(PrivacyModule2 module, Provider<MembersInjector<PreUploadShowBlock>> injectorProvider) {
        return new PreUploadShowBlockFactory(module, injectorProvider);
    }

    public static MembersInjector providePreUploadShowBlock(PrivacyModule2 module, MembersInjector<PreUploadShowBlock> injector) {
        // If the module hands back null, this throws with the quoted message, so the null never
        // reaches the caller.
        return Preconditions.checkNotNull(module.providePreUploadShowBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
