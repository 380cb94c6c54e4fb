/*
 * Provides the members injector for MyProfileEditBlock by giving ProfileBlockModule that block's
 * injector and returning the module's result. Construction only stores the module and provider.
 * get() performs the lookup afresh each time.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.myprofile.block.MyProfileEditBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyProfileEditBlockFactory implements Factory<MembersInjector> {
    private final ProfileBlockModule module;
    /**
     * Read on every get() call, so whatever the provider returns at that moment is what the module
     * receives.
     */
    private final Provider<MembersInjector<MyProfileEditBlock>> injectorProvider;

    public MyProfileEditBlockFactory(ProfileBlockModule module, Provider<MembersInjector<MyProfileEditBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        return provideMyProfileEditBlock(this.module, this.injectorProvider.get());
    }

    public static MyProfileEditBlockFactory create(ProfileBlockModule module, Provider<MembersInjector<MyProfileEditBlock>> injectorProvider) {
        return new MyProfileEditBlockFactory(module, injectorProvider);
    }

    public static MembersInjector provideMyProfileEditBlock(ProfileBlockModule instance, MembersInjector<MyProfileEditBlock> injector) {
        // Null from provideMyProfileEditBlock is rejected here with a NullPointerException.
        return Preconditions.checkNotNull(instance.provideMyProfileEditBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
