/*
 * Supplies the MembersInjector bound for PersonalDataDownloadBlock. The provider's injector is
 * passed to PersonalDataModule.providePersonalDataDownloadBlock, which returns it as is, so the
 * factory adds only the null check.
 */
package com.ss.android.ugc.live.manager.privacy.di;

import com.ss.android.ugc.live.manager.privacy.block.PersonalDataDownloadBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalDataDownloadBlockFactory implements Factory<MembersInjector> {
    private final PersonalDataModule module;
    private final Provider<MembersInjector<PersonalDataDownloadBlock>> injectorProvider;

    public PersonalDataDownloadBlockFactory(PersonalDataModule module, Provider<MembersInjector<PersonalDataDownloadBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        // Each get re-reads injectorProvider, since no injector is stored here.
        return providePersonalDataDownloadBlock(this.module, this.injectorProvider.get());
    }

    public static PersonalDataDownloadBlockFactory create(PersonalDataModule module, Provider<MembersInjector<PersonalDataDownloadBlock>> injectorProvider) {
        return new PersonalDataDownloadBlockFactory(module, injectorProvider);
    }

    public static MembersInjector providePersonalDataDownloadBlock(PersonalDataModule module, MembersInjector<PersonalDataDownloadBlock> injector) {
        // The module echoes its argument, so a null here can only come from the injector the
        // caller passed in.
        return Preconditions.checkNotNull(module.providePersonalDataDownloadBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
