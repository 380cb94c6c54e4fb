/*
 * Builds the members injector bound for MinorUserProfileUserSignatureBlock by passing that block's
 * injector through ProfileBlockModule. The module and the injector provider are fixed at
 * construction. get() joins them on every call without keeping any result.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileUserSignatureBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinorUserProfileUserSignatureBlockFactory implements Factory<MembersInjector> {
    private final ProfileBlockModule module;
    /**
     * The source of the block's own injector. It is read lazily inside get(), not in the
     * constructor.
     */
    private final Provider<MembersInjector<MinorUserProfileUserSignatureBlock>> injectorProvider;

    public MinorUserProfileUserSignatureBlockFactory(ProfileBlockModule module, Provider<MembersInjector<MinorUserProfileUserSignatureBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        // The static provide method is shared with callers that already hold an injector and only
        // need the module step.
        return provideMinorUserProfileUserSignatureBlock(this.module, this.injectorProvider.get());
    }

    public static MinorUserProfileUserSignatureBlockFactory create(ProfileBlockModule module, Provider<MembersInjector<MinorUserProfileUserSignatureBlock>> injectorProvider) {
        return new MinorUserProfileUserSignatureBlockFactory(module, injectorProvider);
    }

    public static MembersInjector provideMinorUserProfileUserSignatureBlock(ProfileBlockModule instance, MembersInjector<MinorUserProfileUserSignatureBlock> injector) {
        // The module's result is null-checked here, so a null return fails at this point with a
        // NullPointerException rather than reaching the caller.
        return Preconditions.checkNotNull(instance.provideMinorUserProfileUserSignatureBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
