/*
 * Supplies the members injector for MinorUserProfileToolBarBlock as a Dagger Factory. It hands
 * that block's own injector to ProfileBlockModule and returns what the module builds from it. Each
 * get() pulls a fresh injector from the stored provider, and nothing here caches the result.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileToolBarBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinorUserProfileToolBarBlockFactory implements Factory<MembersInjector> {
    private final ProfileBlockModule module;
    private final Provider<MembersInjector<MinorUserProfileToolBarBlock>> injectorProvider;

    public MinorUserProfileToolBarBlockFactory(ProfileBlockModule module, Provider<MembersInjector<MinorUserProfileToolBarBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        // The provider is resolved first and its injector is then passed to the module, so each
        // call reaches the module again.
        return provideMinorUserProfileToolBarBlock(this.module, this.injectorProvider.get());
    }

    public static MinorUserProfileToolBarBlockFactory create(ProfileBlockModule module, Provider<MembersInjector<MinorUserProfileToolBarBlock>> injectorProvider) {
        return new MinorUserProfileToolBarBlockFactory(module, injectorProvider);
    }

    public static MembersInjector provideMinorUserProfileToolBarBlock(ProfileBlockModule instance, MembersInjector<MinorUserProfileToolBarBlock> injector) {
        // A null from the module is not returned: Preconditions.checkNotNull throws a
        // NullPointerException with this message instead.
        return Preconditions.checkNotNull(instance.provideMinorUserProfileToolBarBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
