/*
 * Sets the IUserCenter field of a UserProfileUserSignatureBlock, despite the shorter class name.
 * injectMembers resolves the Provider once per call and delegates to the public static setter.
 */
package com.ss.android.ugc.live.profile.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSignatureBlockInjector implements MembersInjector<UserProfileUserSignatureBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    public UserSignatureBlockInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    /**
     * Static factory with the same single Provider argument as the constructor.
     */
    public static MembersInjector<UserProfileUserSignatureBlock> create(Provider<IUserCenter> userCenterProvider) {
        return new UserSignatureBlockInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(UserProfileUserSignatureBlock instance) {
        injectUserCenter(instance, userCenterProvider.get());
    }

    public static void injectUserCenter(UserProfileUserSignatureBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
