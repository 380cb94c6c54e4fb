/*
 * Delivers the members injector for NewTitleBarBlock that ProfileBlockModule builds from the
 * block's own injector. Only the module and the injector provider are held. Each get() call chains
 * them in that order and returns the checked result.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.newprofile.NewTitleBarBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewTitleBarBlockFactory implements Factory<MembersInjector> {
    private final ProfileBlockModule module;
    /**
     * The injector for NewTitleBarBlock, fetched lazily so it is created only when get() runs.
     */
    private final Provider<MembersInjector<NewTitleBarBlock>> injectorProvider;

    public NewTitleBarBlockFactory(ProfileBlockModule module, Provider<MembersInjector<NewTitleBarBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        // No state changes between calls, so the outcome depends only on what the provider and
        // module return each time.
        return provideNewTitleBarBlock(this.module, this.injectorProvider.get());
    }

    public static NewTitleBarBlockFactory create(ProfileBlockModule module, Provider<MembersInjector<NewTitleBarBlock>> injectorProvider) {
        return new NewTitleBarBlockFactory(module, injectorProvider);
    }

    public static MembersInjector provideNewTitleBarBlock(ProfileBlockModule instance, MembersInjector<NewTitleBarBlock> injector) {
        // checkNotNull turns a null from the module into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideNewTitleBarBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
