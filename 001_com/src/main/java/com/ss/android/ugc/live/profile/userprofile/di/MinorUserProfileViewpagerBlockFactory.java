/*
 * Exposes ProfileBlockModule's members injector for MinorUserProfileViewpagerBlock through
 * Dagger's Factory interface. create() and the constructor only store the module and an injector
 * provider. The work happens in get(), which feeds the provider's injector to the module on each
 * call.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileViewpagerBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinorUserProfileViewpagerBlockFactory implements Factory<MembersInjector> {
    private final ProfileBlockModule module;
    private final Provider<MembersInjector<MinorUserProfileViewpagerBlock>> injectorProvider;

    public MinorUserProfileViewpagerBlockFactory(ProfileBlockModule module, Provider<MembersInjector<MinorUserProfileViewpagerBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        // Nothing is memoised, so two calls to get() fetch the provider twice and invoke the
        // module twice.
        return provideMinorUserProfileViewpagerBlock(this.module, this.injectorProvider.get());
    }

    public static MinorUserProfileViewpagerBlockFactory create(ProfileBlockModule module, Provider<MembersInjector<MinorUserProfileViewpagerBlock>> injectorProvider) {
        return new MinorUserProfileViewpagerBlockFactory(module, injectorProvider);
    }

    public static MembersInjector provideMinorUserProfileViewpagerBlock(ProfileBlockModule instance, MembersInjector<MinorUserProfileViewpagerBlock> injector) {
        // If provideMinorUserProfileViewpagerBlock yields null, checkNotNull raises a
        // NullPointerException with this text, so a non-null value is the only possible return.
        return Preconditions.checkNotNull(instance.provideMinorUserProfileViewpagerBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
