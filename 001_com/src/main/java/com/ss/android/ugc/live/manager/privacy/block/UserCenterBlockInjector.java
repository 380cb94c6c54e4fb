/*
 * Dagger member injector that fills the userCenter field of FavoritePermissionBlock from one
 * stored provider.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterBlockInjector implements MembersInjector<FavoritePermissionBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    public UserCenterBlockInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<FavoritePermissionBlock> create(Provider<IUserCenter> userCenterProvider) {
        return new UserCenterBlockInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(FavoritePermissionBlock instance) {
        injectUserCenter(instance, this.userCenterProvider.get());
    }

    public static void injectUserCenter(FavoritePermissionBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
