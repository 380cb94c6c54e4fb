/*
 * Produces the MembersInjector that ProfileBlockModule derives from
 * MinorUserProfileViewpagerHeaderBlock's own injector. The factory holds two pieces of state, the
 * module and an injector provider. Resolution runs provider, then module, then null check, and it
 * is repeated on each get().
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.minor.profile.block.MinorUserProfileViewpagerHeaderBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinorUserProfileViewpagerHeaderBlockFactory implements Factory<MembersInjector> {
    private final ProfileBlockModule module;
    /**
     * Supplies the header block's injector. This is the only dependency beyond the module.
     */
    private final Provider<MembersInjector<MinorUserProfileViewpagerHeaderBlock>> injectorProvider;

    public MinorUserProfileViewpagerHeaderBlockFactory(ProfileBlockModule module, Provider<MembersInjector<MinorUserProfileViewpagerHeaderBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        // The provider is queried here rather than at construction, so the injector is obtained
        // only when a value is requested.
        return provideMinorUserProfileViewpagerHeaderBlock(this.module, this.injectorProvider.get());
    }

    public static MinorUserProfileViewpagerHeaderBlockFactory create(ProfileBlockModule module, Provider<MembersInjector<MinorUserProfileViewpagerHeaderBlock>> injectorProvider) {
        return new MinorUserProfileViewpagerHeaderBlockFactory(module, injectorProvider);
    }

    public static MembersInjector provideMinorUserProfileViewpagerHeaderBlock(ProfileBlockModule instance, MembersInjector<MinorUserProfileViewpagerHeaderBlock> injector) {
        // A null from the module surfaces as a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideMinorUserProfileViewpagerHeaderBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
