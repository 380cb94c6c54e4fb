/*
 * Supplies ProfileBlockModule's members injector for NewUserProfileFollowBlock. create() and the
 * constructor just keep the module and the injector provider. get() later uses them in the order
 * provider first, then module.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.newprofile.NewUserProfileFollowBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewUserProfileFollowBlockFactory implements Factory<MembersInjector> {
    private final ProfileBlockModule module;
    /**
     * Yields the NewUserProfileFollowBlock injector that the module method takes as its only
     * argument.
     */
    private final Provider<MembersInjector<NewUserProfileFollowBlock>> injectorProvider;

    public NewUserProfileFollowBlockFactory(ProfileBlockModule module, Provider<MembersInjector<NewUserProfileFollowBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        // The injector fetched here goes straight into the module call. A fresh one is requested
        // on each invocation.
        return provideNewUserProfileFollowBlock(this.module, this.injectorProvider.get());
    }

    public static NewUserProfileFollowBlockFactory create(ProfileBlockModule module, Provider<MembersInjector<NewUserProfileFollowBlock>> injectorProvider) {
        return new NewUserProfileFollowBlockFactory(module, injectorProvider);
    }

    public static MembersInjector provideNewUserProfileFollowBlock(ProfileBlockModule instance, MembersInjector<NewUserProfileFollowBlock> injector) {
        // A null module result triggers a NullPointerException with this text, so only non-null
        // values leave this method.
        return Preconditions.checkNotNull(instance.provideNewUserProfileFollowBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
