/*
 * Wraps ProfileBlockModule's provider method for NewUserProfileEditBlock's members injector in a
 * Dagger Factory. The factory stores the module and an injector provider. On each get() it takes
 * the injector from the provider, hands it to the module and returns the non-null result.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.newprofile.NewUserProfileEditBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewUserProfileEditBlockFactory implements Factory<MembersInjector> {
    private final ProfileBlockModule module;
    /**
     * The only input besides the module. Its get() is called once per factory get().
     */
    private final Provider<MembersInjector<NewUserProfileEditBlock>> injectorProvider;

    public NewUserProfileEditBlockFactory(ProfileBlockModule module, Provider<MembersInjector<NewUserProfileEditBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        // Delegates to the static method so that the null check applies on this path too.
        return provideNewUserProfileEditBlock(this.module, this.injectorProvider.get());
    }

    public static NewUserProfileEditBlockFactory create(ProfileBlockModule module, Provider<MembersInjector<NewUserProfileEditBlock>> injectorProvider) {
        return new NewUserProfileEditBlockFactory(module, injectorProvider);
    }

    public static MembersInjector provideNewUserProfileEditBlock(ProfileBlockModule instance, MembersInjector<NewUserProfileEditBlock> injector) {
        // If the module gives back null, a NullPointerException with this message is thrown here.
        return Preconditions.checkNotNull(instance.provideNewUserProfileEditBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
