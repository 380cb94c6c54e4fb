/*
 * Injects a SyncAwemeBlock using the two setters of SyncAwemeBaseBlockInjector, so the userCenter
 * and bindRepository fields it writes are the ones declared for AwemeSyncBlock.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.bind.repository.SyncRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class  SyncAwemeBlockInjector  implements MembersInjector<SyncAwemeBlock> {

    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<SyncRepository> syncRepositoryProvider;

    public static MembersInjector<SyncAwemeBlock> create(Provider<IUserCenter> userCenterProvider, Provider<SyncRepository> syncRepositoryProvider) {
        return new SyncAwemeBlockInjector( userCenterProvider,  syncRepositoryProvider);
    }

    @Override
    public void injectMembers(SyncAwemeBlock instance) {
        // Passing a SyncAwemeBlock where an AwemeSyncBlock is expected compiles only because
        // SyncAwemeBlock is a subtype of it; changing that hierarchy breaks these two calls.
        SyncAwemeBaseBlockInjector.injectUserCenter(instance, userCenterProvider.get());
        SyncAwemeBaseBlockInjector.injectRepository(instance, syncRepositoryProvider.get());
    }

    public SyncAwemeBlockInjector(Provider<IUserCenter> userCenterProvider,  Provider<SyncRepository> syncRepositoryProvider) {
        this.userCenterProvider = userCenterProvider;
        this.syncRepositoryProvider = syncRepositoryProvider;
    }

}
