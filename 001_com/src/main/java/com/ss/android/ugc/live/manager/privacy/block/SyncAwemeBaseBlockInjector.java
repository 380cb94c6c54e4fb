/*
 * Fills the userCenter and bindRepository fields of an AwemeSyncBlock from an IUserCenter provider
 * and a SyncRepository provider. Its static setters are public and take any AwemeSyncBlock, so
 * other injectors reuse them for subtypes instead of writing the fields themselves.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.bind.repository.SyncRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class  SyncAwemeBaseBlockInjector  implements MembersInjector<AwemeSyncBlock> {

    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<SyncRepository> syncRepositoryProvider;

    public static MembersInjector<AwemeSyncBlock> create(Provider<IUserCenter> userCenterProvider, Provider<SyncRepository> syncRepositoryProvider) {
        return new SyncAwemeBaseBlockInjector( userCenterProvider,  syncRepositoryProvider);
    }

    @Override
    public void injectMembers(AwemeSyncBlock instance) {
        injectUserCenter(instance, userCenterProvider.get());
        // The SyncRepository is stored in the block's bindRepository field; it is fetched after
        // userCenter, so a failing user-center provider leaves it unset.
        injectRepository(instance, syncRepositoryProvider.get());
    }

    public SyncAwemeBaseBlockInjector(Provider<IUserCenter> userCenterProvider,  Provider<SyncRepository> syncRepositoryProvider) {
        this.userCenterProvider = userCenterProvider;
        this.syncRepositoryProvider = syncRepositoryProvider;
    }

    public static void injectUserCenter(AwemeSyncBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectRepository(AwemeSyncBlock instance, SyncRepository bindRepository) {
        instance.bindRepository = bindRepository;
    }

}
