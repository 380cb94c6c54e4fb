/*
 * Sets the single IUserCenter field of a UserProfileRotateHeadBlock. injectMembers resolves the
 * Provider once per call, and the public static setter can also be called on its own.
 */
package com.ss.android.ugc.live.profile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileRotateHeadBlockInjector implements MembersInjector<UserProfileRotateHeadBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    public UserProfileRotateHeadBlockInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    /**
     * Static factory with the same single Provider argument as the constructor.
     */
    public static MembersInjector<UserProfileRotateHeadBlock> create(Provider<IUserCenter> userCenterProvider) {
        return new UserProfileRotateHeadBlockInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(UserProfileRotateHeadBlock instance) {
        injectUserCenter(instance, userCenterProvider.get());
    }

    public static void injectUserCenter(UserProfileRotateHeadBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
