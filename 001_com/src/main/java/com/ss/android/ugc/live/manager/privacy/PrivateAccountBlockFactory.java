/*
 * Supplies the MembersInjector bound for PrivateAccountBlock. The injector from injectorProvider
 * goes through PrivacyModule2.providePrivateAccountBlock and the result must be non-null. The
 * class holds only the module and provider given to create, and it keeps no state between calls.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.PrivateAccountBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivateAccountBlockFactory implements Factory<MembersInjector> {
    private final PrivacyModule2 module;
    private final Provider<MembersInjector<PrivateAccountBlock>> injectorProvider;

    public PrivateAccountBlockFactory(PrivacyModule2 module, Provider<MembersInjector<PrivateAccountBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        // Each call pulls a new value from the provider and runs the module method again, because
        // this class caches nothing.
        return providePrivateAccountBlock(this.module, this.injectorProvider.get());
    }

    public static PrivateAccountBlockFactory create(PrivacyModule2 module, Provider<MembersInjector<PrivateAccountBlock>> injectorProvider) {
        return new PrivateAccountBlockFactory(module, injectorProvider);
    }

    public static MembersInjector providePrivateAccountBlock(PrivacyModule2 module, MembersInjector<PrivateAccountBlock> injector) {
        // A null return from the module fails here with the quoted message.
        return Preconditions.checkNotNull(module.providePrivateAccountBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
