/*
 * Contributes three map entries. Two are MembersInjector values keyed by block class through
 * BlockKey, and one is a ViewModel keyed through ViewModelKey. The block methods return the typed
 * injector unchanged as a raw MembersInjector, so only the key records which block each entry
 * injects.
 */
package com.ss.android.ugc.live.manager.privacy.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.privacy.IPrivacyService;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.live.manager.privacy.block.PersonalDataContentBlock;
import com.ss.android.ugc.live.manager.privacy.block.PersonalDataDownloadBlock;
import com.ss.android.ugc.live.manager.privacy.vm.PermissionViewModel;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class PersonalDataModule {

    /**
     * The key, not the raw return type, ties this entry to PersonalDataContentBlock.
     */
    @BlockKey(PersonalDataContentBlock.class)
    @Provides
    @IntoMap
    public MembersInjector providePersonalDataContentBlock(
            MembersInjector<PersonalDataContentBlock> block) {
        return block;
    }

    /**
     * The entry is keyed by PersonalDataDownloadBlock and returns the same injector it receives.
     */
    @BlockKey(PersonalDataDownloadBlock.class)
    @Provides
    @IntoMap
    public MembersInjector providePersonalDataDownloadBlock(
            MembersInjector<PersonalDataDownloadBlock> block) {
        return block;
    }

    @ViewModelKey(PermissionViewModel.class)
    @PerActivity
    @Provides
    @IntoMap
    public ViewModel providePermissionViewModel(IPrivacyService privacyService) {
        return new PermissionViewModel(privacyService);
    }
}
