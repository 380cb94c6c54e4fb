/*
 * Dagger member injector that fills the userCenter field of FollowPermissionBlock from one stored
 * provider.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileInfoBlockInjector implements MembersInjector<FollowPermissionBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    public ProfileInfoBlockInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<FollowPermissionBlock> create(Provider<IUserCenter> userCenterProvider) {
        return new ProfileInfoBlockInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(FollowPermissionBlock instance) {
        injectUserCenter(instance, this.userCenterProvider.get());
    }

    public static void injectUserCenter(FollowPermissionBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
