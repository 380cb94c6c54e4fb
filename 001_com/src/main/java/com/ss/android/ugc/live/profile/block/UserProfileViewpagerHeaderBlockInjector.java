/*
 * Sets the single IUserCenter field of a UserProfileViewpagerHeaderBlock. injectMembers resolves
 * the Provider once per call and delegates to a public static setter that can also be used alone.
 */
package com.ss.android.ugc.live.profile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileViewpagerHeaderBlockInjector implements MembersInjector<UserProfileViewpagerHeaderBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    public UserProfileViewpagerHeaderBlockInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    /**
     * Static factory with the same single Provider argument as the constructor.
     */
    public static MembersInjector<UserProfileViewpagerHeaderBlock> create(Provider<IUserCenter> userCenterProvider) {
        return new UserProfileViewpagerHeaderBlockInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(UserProfileViewpagerHeaderBlock instance) {
        injectUserCenter(instance, userCenterProvider.get());
    }

    public static void injectUserCenter(UserProfileViewpagerHeaderBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
