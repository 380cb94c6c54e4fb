/*
 * Dagger module for the sync feature. It builds SyncApi from the shared ServiceFactory and wraps
 * that API in SyncRepositoryImpl, so the repository depends on the API binding. It also adds the
 * member injector of the sync dialog block to a map keyed by block class.
 */
package com.ss.android.ugc.live.manager.bind.di;

import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.manager.bind.GuideExchangeDialog;
import com.ss.android.ugc.live.manager.bind.api.SyncApi;
import com.ss.android.ugc.live.manager.bind.repository.SyncRepository;
import com.ss.android.ugc.live.manager.bind.repository.SyncRepositoryImpl;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class BindModule {

    @Provides
    public SyncRepository provideBindRepository(SyncApi api) {
        return new SyncRepositoryImpl(api);
    }

    @Provides
    public SyncApi provideBindApi(ServiceFactory factory) {
        return factory.create(SyncApi.class);
    }

    /**
     * IntoMap with BlockKey puts this injector into the map under the SyncAwemeDialogBlock class,
     * so lookups by that class get it.
     */
    @IntoMap
    @BlockKey(GuideExchangeDialog.SyncAwemeDialogBlock.class)
    @Provides
    public MembersInjector provideShareWithAvatarBlock(MembersInjector<GuideExchangeDialog.SyncAwemeDialogBlock> injector) {
        return injector;
    }
}
