/*
 * Dagger member injector that fills the userCenter field of CommentPermissionBlock from one
 * provider; the constructor and create only keep the provider.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentPermissionBlockInjector implements MembersInjector<CommentPermissionBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    public CommentPermissionBlockInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<CommentPermissionBlock> create(Provider<IUserCenter> userCenterProvider) {
        return new CommentPermissionBlockInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(CommentPermissionBlock instance) {
        injectUserCenter(instance, this.userCenterProvider.get());
    }

    public static void injectUserCenter(CommentPermissionBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
