/*
 * Turns NewPictureBlock's injector into the MembersInjector bound by ProfileBlockModule, following
 * Dagger's Factory contract. The module and the injector provider are stored at construction.
 * Every get() resolves the provider and calls the module again, with no caching.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.newprofile.NewPictureBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewPictureBlockFactory implements Factory<MembersInjector> {
    private final ProfileBlockModule module;
    private final Provider<MembersInjector<NewPictureBlock>> injectorProvider;

    public NewPictureBlockFactory(ProfileBlockModule module, Provider<MembersInjector<NewPictureBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        // The provider is resolved before the module method runs, because the module needs that
        // injector as its argument.
        return provideNewPictureBlock(this.module, this.injectorProvider.get());
    }

    public static NewPictureBlockFactory create(ProfileBlockModule module, Provider<MembersInjector<NewPictureBlock>> injectorProvider) {
        return new NewPictureBlockFactory(module, injectorProvider);
    }

    public static MembersInjector provideNewPictureBlock(ProfileBlockModule instance, MembersInjector<NewPictureBlock> injector) {
        // A null module result causes a NullPointerException with this message, not a null return.
        return Preconditions.checkNotNull(instance.provideNewPictureBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
