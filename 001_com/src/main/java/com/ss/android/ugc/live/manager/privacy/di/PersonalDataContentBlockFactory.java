/*
 * Supplies the MembersInjector bound for PersonalDataContentBlock.
 * PersonalDataModule.providePersonalDataContentBlock returns its argument unchanged, so get in
 * effect hands back the provider's injector after a null check.
 */
package com.ss.android.ugc.live.manager.privacy.di;

import com.ss.android.ugc.live.manager.privacy.block.PersonalDataContentBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalDataContentBlockFactory implements Factory<MembersInjector> {
    private final PersonalDataModule module;
    private final Provider<MembersInjector<PersonalDataContentBlock>> injectorProvider;

    public PersonalDataContentBlockFactory(PersonalDataModule module, Provider<MembersInjector<PersonalDataContentBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        // The provider is asked on every call. The module adds nothing, so the result is whatever
        // injector the provider gives.
        return providePersonalDataContentBlock(this.module, this.injectorProvider.get());
    }

    public static PersonalDataContentBlockFactory create(PersonalDataModule module, Provider<MembersInjector<PersonalDataContentBlock>> injectorProvider) {
        return new PersonalDataContentBlockFactory(module, injectorProvider);
    }

    public static MembersInjector providePersonalDataContentBlock(PersonalDataModule module, MembersInjector<PersonalDataContentBlock> injector) {
        // Because the module passes the injector straight through, this check fails exactly when
        // the provider itself supplied null.
        return Preconditions.checkNotNull(module.providePersonalDataContentBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
