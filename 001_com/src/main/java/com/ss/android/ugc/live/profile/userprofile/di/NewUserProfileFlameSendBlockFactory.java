/*
 * Obtains the members injector that ProfileBlockModule binds for NewUserProfileFlameSendBlock,
 * feeding it that block's own injector. State is limited to the module and the injector provider
 * set at construction. get() combines them each time it is called and keeps nothing between calls.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.newprofile.NewUserProfileFlameSendBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewUserProfileFlameSendBlockFactory implements Factory<MembersInjector> {
    private final ProfileBlockModule module;
    /**
     * Provider of the block's own injector, resolved inside get() rather than when the factory is
     * built.
     */
    private final Provider<MembersInjector<NewUserProfileFlameSendBlock>> injectorProvider;

    public NewUserProfileFlameSendBlockFactory(ProfileBlockModule module, Provider<MembersInjector<NewUserProfileFlameSendBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        // Every call re-enters the provider and the module, so any reuse of the result must be
        // arranged outside this class.
        return provideNewUserProfileFlameSendBlock(this.module, this.injectorProvider.get());
    }

    public static NewUserProfileFlameSendBlockFactory create(ProfileBlockModule module, Provider<MembersInjector<NewUserProfileFlameSendBlock>> injectorProvider) {
        return new NewUserProfileFlameSendBlockFactory(module, injectorProvider);
    }

    public static MembersInjector provideNewUserProfileFlameSendBlock(ProfileBlockModule instance, MembersInjector<NewUserProfileFlameSendBlock> injector) {
        // A null from provideNewUserProfileFlameSendBlock ends in a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(instance.provideNewUserProfileFlameSendBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
