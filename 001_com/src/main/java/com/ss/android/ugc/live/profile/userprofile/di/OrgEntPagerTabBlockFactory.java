/*
 * Produces the members injector for OrgEntPagerTabBlock by passing the block's injector to
 * ProfileBlockModule. The Factory stores two values at construction. Each get() reads the
 * provider, calls the module and null-checks the result, without caching.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.orgentprofile.block.OrgEntPagerTabBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrgEntPagerTabBlockFactory implements Factory<MembersInjector> {
    private final ProfileBlockModule module;
    /**
     * Lazily supplies OrgEntPagerTabBlock's injector, which is read only when get() executes.
     */
    private final Provider<MembersInjector<OrgEntPagerTabBlock>> injectorProvider;

    public OrgEntPagerTabBlockFactory(ProfileBlockModule module, Provider<MembersInjector<OrgEntPagerTabBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        // The provider is resolved first because its value is the argument the module method
        // needs.
        return provideOrgEntPagerTabBlock(this.module, this.injectorProvider.get());
    }

    public static OrgEntPagerTabBlockFactory create(ProfileBlockModule module, Provider<MembersInjector<OrgEntPagerTabBlock>> injectorProvider) {
        return new OrgEntPagerTabBlockFactory(module, injectorProvider);
    }

    public static MembersInjector provideOrgEntPagerTabBlock(ProfileBlockModule instance, MembersInjector<OrgEntPagerTabBlock> injector) {
        // The checkNotNull call converts a null from the module into a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(instance.provideOrgEntPagerTabBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
